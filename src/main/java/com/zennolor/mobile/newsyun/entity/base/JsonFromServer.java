/*
 * Generic envelope holding an int code, a message text and a typed data payload.
 */
package com.zennolor.mobile.newsyun.entity.base;

public class JsonFromServer<T> extends BaseEntity {
    public int code;
    public String msg;
    public T data;
}
