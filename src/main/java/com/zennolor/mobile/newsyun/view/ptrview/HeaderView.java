package com.zennolor.mobile.newsyun.view.ptrview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.databinding.PtrViewHeaderBinding;

import cn.lyh.spa.ptr.PtrFrameLayout;
import cn.lyh.spa.ptr.PtrIndicator;
import cn.lyh.spa.ptr.PtrUIHandler;

/**
 * Pull-to-refresh header (ptr_view_header): tells the user to pull, to release, that the list is
 * refreshing (the loading icon turns), and then how the refresh ended (getresult).
 */
public class HeaderView extends FrameLayout implements PtrUIHandler {

    private final PtrViewHeaderBinding b;

    public HeaderView(Context context) {
        super(context);
        b = PtrViewHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        b.refreshLoading.clearAnimation();
        b.refreshText.setText(R.string.ptr_pull);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        b.refreshText.setText(R.string.ptr_pull);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        b.refreshText.setText(R.string.ptr_refreshing);
        b.refreshLoading.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate));
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // The result text that getresult set stays while the header closes.
        b.refreshLoading.clearAnimation();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            b.refreshText.setText(indicator.isOverOffsetToRefresh() ? R.string.ptr_release : R.string.ptr_pull);
        }
    }

    /**
     * Shows how the refresh ended, just before the frame closes the header.
     */
    public void getresult(boolean success) {
        b.refreshLoading.clearAnimation();
        b.refreshText.setText(success ? R.string.ptr_refresh_success : R.string.ptr_refresh_fail);
    }
}
