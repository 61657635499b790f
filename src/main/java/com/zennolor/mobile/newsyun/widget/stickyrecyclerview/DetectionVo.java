package com.zennolor.mobile.newsyun.widget.stickyrecyclerview;

/**
 * A row of a list grouped under headers: the header it sits under, its title and its value.
 */
public class DetectionVo {

    public String category;
    public String title;
    public String value;
}
