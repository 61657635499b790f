package com.zennolor.mobile.newsyun.listener;

public interface OnButtonClickListener {
    /**
     * Called before a button acts on a click; false vetoes the click.
     */
    boolean onClick();
}
