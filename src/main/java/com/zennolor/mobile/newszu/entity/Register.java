/*
 * Holds a registration ID and a message, both starting as empty strings rather than null.
 */
package com.zennolor.mobile.newszu.entity;

public class Register {
    public String regId = "";
    public String msg = "";
}
