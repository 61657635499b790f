/*
 * Search screen: initView sizes the status-bar spacer (light status-bar text) and finds the back
 * control, which setListenerEvent then wires, so mIvBack must be found before listeners are set.
 * processLogic places a SearchDefaultFragment in the search container, and the back control closes
 * a showing soft keyboard before finishing.
 */
package com.zennolor.mobile.newsyun.activity;

import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.fragment.search.SearchDefaultFragment;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

/**
 * 搜索主页面
 */

public class SearchActivity extends NewsyunBaseActivity implements View.OnClickListener {
    private static final String TAG = SearchActivity.class.getSimpleName();
    //后退键
    private RelativeLayout mIvBack;

    @Override
    protected void initView() {
        setStatusBar(false);
        mIvBack = (RelativeLayout) findViewById(R.id.back);
    }

    @Override
    protected void setListenerEvent() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        FragmentManager manager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the replace go through even if the activity's state was
        // already saved, accepting that the change may not survive a restore.
        manager.beginTransaction().replace(R.id.fl_search_container,new SearchDefaultFragment()).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (NewsyunUtils.isSoftInputShow(this)) {
                    NewsyunUtils.closeKeybord(this);
                }
                finish();
                break;
        }
    }

    @Override
    protected void processBaseData() {


    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_search_layout;
    }
}
