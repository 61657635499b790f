/*
 * Screen that only names activity_updateusermessage as its layout; findViews and applyTheme are
 * empty, so it adds no behaviour.
 */
package com.zennolor.mobile.newsyun.activity;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;

public class UpdateUserMessageActivity extends BaseSwipeActivity {
    @Override
    public void applyTheme() {
    }

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_updateusermessage;
    }

    @Override
    public void findViews() {
    }
}
