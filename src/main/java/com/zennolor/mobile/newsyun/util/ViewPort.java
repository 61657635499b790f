/*
 * Pairs two LocaionBase values in public northeast and southwest fields, with no behavior.
 */
package com.zennolor.mobile.newsyun.util;

class ViewPort {
    public LocaionBase northeast;
    public LocaionBase southwest;
}
