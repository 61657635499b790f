/*
 * Inflates the layout named by initLayoutResId and then runs four subclass hooks in a fixed order:
 * widgets, listeners, incoming data, then the main logic. A main-looper Handler is created before
 * any hook runs, so every hook can post to it, and the inflated root is returned as the fragment's
 * view.
 */
package com.zennolor.mobile.newsyun.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 最基础的 Fragment 界面，按固定顺序初始化控件、监听、数据和主要逻辑
 */

public abstract class BaseAcFragment extends BaseFragment {
    /**
     * 主线程Handler
     */
    public Handler handler;
    protected View ptrView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ptrView = inflater.inflate(initLayoutResId(), container, false);
        handler = new Handler(Looper.getMainLooper());
        initView();
        setListenerEvent();
        processBaseData();
        processLogic();
        return ptrView;
    }
    /**
     * 获取布局文件ID
     * 用于onCreateView方法中加载布局界面
     *
     * @return 布局文件ID
     */
    public abstract int initLayoutResId();

    /**
     * 初始化控件
     */

    abstract protected void initView();

    /**
     * 设置监听事件
     */
    abstract protected void setListenerEvent();


    /**
     * 处理传过来的数据
     */
    abstract protected void processBaseData();

    /**
     * 处理主要逻辑，如加载视图数据
     */
    abstract protected void processLogic();

}
