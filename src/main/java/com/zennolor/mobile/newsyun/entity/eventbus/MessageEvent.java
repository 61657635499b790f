package com.zennolor.mobile.newsyun.entity.eventbus;

/**
 * Generic event carrier. Unset fields stay null, 0 or false.
 */
public class MessageEvent<T> {
    public T params;
    public Class clazz;
    public int flag;
    public int index;
    public String name;
    public boolean privateMsg;
}
