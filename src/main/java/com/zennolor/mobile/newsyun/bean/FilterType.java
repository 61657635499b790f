/*
 * Filter category with a display name and its submenu entries as strings.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.List;

public class FilterType {

    public String desc;//类型的中文名称
    public List<String> child;//各种类型的子菜单的列表

}
