// Stand-in for the maker's pull-to-refresh PtrUIHandler (not served): a view that follows the pull and refresh phases.
package cn.lyh.spa.ptr;

public interface PtrUIHandler {

    /** The header is back at the top and hidden; the next pull starts from here. */
    void onUIReset(PtrFrameLayout frame);

    /** The header starts to show, by a pull or by autoRefresh(). */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** The refresh has started (isRefreshing() is true from now on). */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** refreshComplete() was called; the header now closes. */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * The header moved. status is one of PtrFrameLayout.PTR_STATUS_*; indicator tells the
     * position, the header height and whether a release now would refresh.
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
