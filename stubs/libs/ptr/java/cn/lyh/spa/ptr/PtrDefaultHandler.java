// Stand-in for the maker's pull-to-refresh PtrDefaultHandler (not served): refreshes once the content is at its top.
package cn.lyh.spa.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /** A pull may start only when the content cannot scroll up any further. */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
