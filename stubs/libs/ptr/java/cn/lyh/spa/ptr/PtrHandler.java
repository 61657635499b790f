// Stand-in for the maker's pull-to-refresh PtrHandler (not served): decides on and runs a refresh.
package cn.lyh.spa.ptr;

import android.view.View;

public interface PtrHandler {

    /** Asked when a downward pull starts; true lets the frame pull the content down. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** The refresh has started; the handler loads and then calls frame.refreshComplete(). */
    void onRefreshBegin(PtrFrameLayout frame);
}
