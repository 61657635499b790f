// Stand-in for the maker's lib_utils OnNavHeightListener (not served): receives the navigation bar height.
package spa.lyh.cn.lib_utils.translucent.listener;

public interface OnNavHeightListener {
    /**
     * @param height the navigation bar's bottom inset in px
     * @param type   the navigation mode: 0 three buttons, 1 two buttons, 2 gestures
     */
    void getHeight(int height, int type);
}
