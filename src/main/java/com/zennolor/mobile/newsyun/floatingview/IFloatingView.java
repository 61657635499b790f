/*
 * Fluent contract for a floating magnet view: add or remove it, supply a custom view, set its
 * listener and layout params, and attach it to or detach it from an Activity or a FrameLayout;
 * each method except getView returns FloatingView for chaining.
 */
package com.zennolor.mobile.newsyun.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface IFloatingView {

    FloatingView add();

    FloatingView remove();

    FloatingMagnetView getView();

    /**
     * 提供自己的FloatingMagnetView
     */
    FloatingView customView(FloatingMagnetView customView);

    FloatingView listener(MagnetViewListener magnetViewListener);

    FloatingView layoutParams(ViewGroup.LayoutParams params);

    FloatingView attach(Activity activity);

    FloatingView detach(Activity activity);

    FloatingView attach(FrameLayout frameLayout);

    FloatingView detach(FrameLayout frameLayout);
}
