/*
 * Keeps one FloatingMagnetView and a weak link to the screen root it should sit in. add() makes
 * the view on first use and sets mShown, and attach() records a container. Whichever of the two
 * comes second places the view, because addToContainer needs both a shown view and a live
 * container. detach() drops the view and the link only for the container it names, so a newly
 * attached screen keeps the view. remove() hides the view without forgetting it.
 */
package com.zennolor.mobile.newsyun.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennolor.mobile.newsyun.floatingview.utils.EnContext;

import java.lang.ref.WeakReference;

/**
 * The one floating player: shown by add() until remove(), on whichever screen is attached. The
 * view is made once, on the application, and moves from screen to screen.
 */
public class FloatingView implements IFloatingView {

    /**
     * Made lazily by get(); synchronized keeps two threads from making two instances.
     */
    private static FloatingView instance;

    private FloatingMagnetView mEnFloatingView;
    private boolean mShown;
    /**
     * Weak, so the singleton does not keep a closed activity's views in memory. Once they are
     * collected, get() returns null and addToContainer does nothing.
     */
    private WeakReference<FrameLayout> mContainer;
    /**
     * Applied to every view set here, including a later customView, so the placement survives a
     * swap.
     */
    private ViewGroup.LayoutParams mLayoutParams;

    private FloatingView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        // Margins are in pixels: 13 from the left and 300 above the bottom. The 13 matches
        // FloatingMagnetView's default MARGIN_EDGE, so the first snap to the left edge does not
        // jump sideways.
        params.setMargins(13, 0, 0, 300);
        mLayoutParams = params;
    }

    public static synchronized FloatingView get() {
        if (instance == null) {
            instance = new FloatingView();
        }
        return instance;
    }

    @Override
    public FloatingView add() {
        if (mEnFloatingView == null) {
            // Built on the context from EnContext rather than on an activity, so the view can move
            // between screens without holding on to any one of them.
            mEnFloatingView = new AudioFloatingView(EnContext.get());
            mEnFloatingView.setLayoutParams(mLayoutParams);
        }
        // Set before addToContainer, which will not place the view while this is false.
        mShown = true;
        addToContainer();
        return this;
    }

    @Override
    public FloatingView remove() {
        mShown = false;
        // Removes the view from its actual parent, not from mContainer, so this also covers a view
        // left in a container that was later replaced.
        if (mEnFloatingView != null && mEnFloatingView.getParent() != null) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
        return this;
    }

    @Override
    public FloatingMagnetView getView() {
        return mEnFloatingView;
    }

    @Override
    public FloatingView customView(FloatingMagnetView customView) {
        // Saves the shown state first, because remove() clears it; the new view is put back only
        // if the old one was showing.
        boolean shown = mShown;
        remove();
        // The old view's listener is not carried over, so call listener() again after swapping.
        mEnFloatingView = customView;
        mEnFloatingView.setLayoutParams(mLayoutParams);
        if (shown) {
            add();
        }
        return this;
    }

    @Override
    public FloatingView listener(MagnetViewListener magnetViewListener) {
        // Does nothing until add() or customView() has made a view, so set the listener after one
        // of them.
        if (mEnFloatingView != null) {
            mEnFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mEnFloatingView != null) {
            mEnFloatingView.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public FloatingView attach(Activity activity) {
        return attach(getActivityRoot(activity));
    }

    @Override
    public FloatingView detach(Activity activity) {
        return detach(getActivityRoot(activity));
    }

    @Override
    public FloatingView attach(FrameLayout frameLayout) {
        // Replaces any earlier container without touching it; addToContainer then moves the view
        // across.
        mContainer = new WeakReference<>(frameLayout);
        addToContainer();
        return this;
    }

    @Override
    public FloatingView detach(FrameLayout frameLayout) {
        if (mEnFloatingView != null && frameLayout != null && mEnFloatingView.getParent() == frameLayout) {
            frameLayout.removeView(mEnFloatingView);
        }
        // Forgets the container only if it is the one being detached, so a late detach from an old
        // screen does not undo a newer attach.
        if (mContainer != null && mContainer.get() == frameLayout) {
            mContainer = null;
        }
        return this;
    }

    private void addToContainer() {
        FrameLayout container = mContainer == null ? null : mContainer.get();
        // Returns early if the view is hidden, not made yet, has no live container, or is already
        // in the container; the last check avoids adding the same child twice.
        if (!mShown || mEnFloatingView == null || container == null || mEnFloatingView.getParent() == container) {
            return;
        }
        // A view can have only one parent and addView throws otherwise, so the view is taken off
        // the previous screen first.
        if (mEnFloatingView.getParent() != null) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
        container.addView(mEnFloatingView);
    }

    private FrameLayout getActivityRoot(Activity activity) {
        // android.R.id.content is the FrameLayout holding the activity's content, so the view
        // floats above that content.
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
