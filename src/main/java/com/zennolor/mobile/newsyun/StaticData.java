/*
 * Global constants: a news count and indices for three third-party platforms.
 */
package com.zennolor.mobile.newsyun;

/*
 * 一些全局变量
 * */
public class StaticData {
    public static final int NEWS_SIZE = 15;
    //三方平台的index
    public static final int WEIBOID = 1;
    public static final int QQID = 2;
    public static final int WEIXINID = 3;
}
