// Stand-in for BRVAH 2.x LoadMoreView (not served): the load-more row, its layout and the views of its states.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {

    /** The row's layout. */
    public abstract int getLayoutId();

    /** Shown while more is loaded. */
    public abstract int getLoadingViewId();

    /** Shown when loading more failed; a tap on it tries again. */
    public abstract int getLoadFailViewId();

    /** Shown when there is no more to load. */
    public abstract int getLoadEndViewId();
}
