package com.zennolor.mobile.newsyun.skin.model;

/**
 * <编写说明>    状态栏字体颜色、底部导航字体颜色
 */
public class BarColor {

    /**
     * 是否状态栏字体为暗色
     */
    public boolean isStatusBarFontDark;

    /**
     * 是否底部导航字体为暗色
     */
    public boolean isNavBarFontDark;
}
