/*
 * Fixes the setup order for subclasses: the layout is set and bound with ButterKnife before
 * initView looks up views. Listeners come next. Intent data is read in processBaseData before
 * processLogic uses it.
 */
package com.zennolor.mobile.newsyun.activity.base;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class NewsyunBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFrescoLib();
        setContentView (setContentLayoutId ());
        ButterKnife.bind(this);
        initView ();
        setListenerEvent();
        processBaseData();
        processLogic();
    }
    //设置布局
    protected abstract int setContentLayoutId();
    //初始化控件
    protected abstract void initView();
    //设置监听
    protected abstract void setListenerEvent();
    //设置数据初始化
    protected abstract void processBaseData();
    //做相应的逻辑操作
    protected abstract void processLogic();
}
