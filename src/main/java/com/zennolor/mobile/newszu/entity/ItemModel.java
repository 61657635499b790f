/*
 * Mutable holder for one list row, with public fields only, no accessors and Java's default values
 * until set.
 */
package com.zennolor.mobile.newszu.entity;

public class ItemModel {
    public long id;

    /**
     * 是否选中
     */
    public boolean selected;

    /**
     * item高度
     */
    public int height;

    /**
     * item标题
     */
    public String title;
    /**
     * 资源ID
     */
    public int imgRes;
    /**
     * 图片URL地址
     */
    public String imgUrl;
}
