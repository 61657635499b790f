// Stand-in for the maker's pull-to-refresh PtrIndicator (not served): where the pulled header stands.
package cn.lyh.spa.ptr;

public class PtrIndicator {

    private int currentPosY;
    private int lastPosY;
    private int headerHeight;

    /** How far the content is pulled down, in px (0 = at rest). */
    public int getCurrentPosY() {
        return currentPosY;
    }

    /** The position before the latest move. */
    public int getLastPosY() {
        return lastPosY;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /** True when the header shows whole, so releasing starts a refresh. */
    public boolean isOverOffsetToRefresh() {
        return headerHeight > 0 && currentPosY >= headerHeight;
    }

    void setCurrentPosY(int posY) {
        lastPosY = currentPosY;
        currentPosY = posY;
    }

    void setHeaderHeight(int height) {
        headerHeight = height;
    }
}
