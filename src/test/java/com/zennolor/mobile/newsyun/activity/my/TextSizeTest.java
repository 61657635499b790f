/*
 * Robolectric tests, run against the seeded test server, showing that a chosen text size is stored
 * and is then followed by the settings label, list rows, an open detail page and a reopened size
 * screen. The first test goes from an author's list into a detail page, then picks the largest
 * size on the size screen and checks each follower. The second drives the sheet's bar with
 * synthetic touches and reads the stored factor after each one.
 */
package com.zennolor.mobile.newsyun.activity.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.activity.HanAuthorActivity;
import com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivity;
import com.zennolor.mobile.newsyun.dialog.share.TextSizeDialog;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Text size: the settings screen and the detail page's sheet store a step that lists and the page follow. */
@RunWith(RobolectricTestRunner.class)
public class TextSizeTest extends ServerTest {
    /**
     * Passed as the "channelId" extra to open this author's list.
     */
    private static final long QINGSHAN = 910000000000000001L; // an author of the seed

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSettingsSizeIsKeptAndTheListsAndTheDetailPageFollowIt() {
        HanAuthorActivity author = Robolectric.buildActivity(HanAuthorActivity.class,
                new Intent().putExtra("channelId", QINGSHAN)).setup().get();
        RecyclerView list = author.findViewById(R.id.recy);
        // The list fills from the server later, so the test waits for more than one row before
        // clicking the first.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(author).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.findViewById(R.id.web) != null && ((WebView) detail.findViewById(R.id.web)).getUrl() != null);
        WebView page = detail.findViewById(R.id.web);
        // The regex drops everything up to the last "fontsize=", leaving the default step "small".
        assertEquals("small", page.getUrl().replaceAll(".*fontsize=", ""));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_textsize).performClick();
        TextSizeActivity sizes = Robolectric.buildActivity(TextSizeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        sizes.findViewById(R.id.ll_extralarge).performClick();
        // Runs the main looper so the posted change reaches the settings label, the list already
        // built and the open page.
        shadowOf(getMainLooper()).idle();

        assertEquals("特大", ((TextView) settings.findViewById(R.id.tv_textsize)).getText().toString());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_title);
        // Row titles are 17sp times the stored factor: 17 × 1.5625 = 26.5625sp, converted to
        // pixels with the same display metrics, within 0.01px.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17 * 1.5625f, app.getResources().getDisplayMetrics()),
                title.getTextSize(), 0.01f);
        // The open page is not reloaded; the new size reaches it as a JavaScript call, in which
        // the largest step is named 'big'.
        assertEquals("javascript:setFontSize('big')", shadowOf(page).getLastLoadedUrl());
        TextSizeActivity again = Robolectric.buildActivity(TextSizeActivity.class).setup().get();
        // A newly built size screen marks the stored step, so the choice outlives the screen that
        // made it.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_extralarge).getVisibility());
    }

    @Test
    public void theSheetsBarSnapsToItsThreeStepsAndOpensAtTheStoredOne() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView label = settings.findViewById(R.id.tv_textsize);
        TextSizeDialog sheet = new TextSizeDialog(settings);
        sheet.show();
        shadowOf(getMainLooper()).idle();
        View bar = sheet.findViewById(R.id.selectBar);

        // Taps at 0.1, 0.4 and 0.9 of the width pick the first, middle and last steps, which store
        // 1, 1.25 and 1.5625 and relabel the settings screen.
        touch(bar, 0.4f);
        assertEquals(1.25f, MySpUtils.getFontSize(app), 0);
        assertEquals("大", label.getText().toString());
        touch(bar, 0.9f);
        assertEquals(1.5625f, MySpUtils.getFontSize(app), 0);
        touch(bar, 0.1f);
        assertEquals(1f, MySpUtils.getFontSize(app), 0);
        assertEquals("标准", label.getText().toString());

        // Opened at the stored middle step, the bar moves (and stores) when the first step is tapped.
        MySpUtils.setFontSize(app, 1.25f);
        // Showing the sheet again lets it open at the factor just stored rather than at the last
        // one touched.
        sheet.dismiss();
        sheet.show();
        touch(bar, 0.1f);
        assertEquals(1f, MySpUtils.getFontSize(app), 0);
    }

    /** A finger's tap on the bar at that share of its width. */
    private static void touch(View bar, float at) {
        // x is the given share of the bar's width and y its vertical middle, both relative to the
        // bar, because the events go straight to it.
        float x = bar.getWidth() * at;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the bar's listener posted, such as storing and relabelling, before the
        // caller asserts.
        shadowOf(getMainLooper()).idle();
    }
}
