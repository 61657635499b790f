package com.zennolor.mobile.newsyun.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the content of a full-screen (edge-to-edge) dialog above the soft keyboard: whatever the
 * keyboard covers beyond the system bars becomes bottom padding of the content.
 */
public class ActivityShowAreaControler {

    private final Activity activity;
    private final View content;
    // Height of the screen that the system bars take (status bar + navigation bar).
    private int offset;

    public ActivityShowAreaControler(Activity activity, View content) {
        this.activity = activity;
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fit();
            }
        });
    }

    public void setOffset(int offset) {
        this.offset = offset;
        fit();
    }

    private void fit() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int screen = activity.getWindow().getDecorView().getHeight();
        if (screen == 0 || visible.height() == 0) {
            return;
        }
        int keyboard = Math.max(0, screen - visible.height() - offset);
        if (keyboard != content.getPaddingBottom()) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), keyboard);
        }
    }
}
