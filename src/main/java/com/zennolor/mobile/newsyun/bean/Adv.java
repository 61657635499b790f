package com.zennolor.mobile.newsyun.bean;

/**
 * An advertisement of a reply; its fields are read by nothing.
 */
public class Adv {

}
