/*
 * Holds one login status string, with three constants giving predefined values for it.
 */
package com.zennolor.mobile.newsyun.eventbus;

public class LoginEvent {
    public static final String OK = "ok";
    public static final String CHANGE = "change";
    public static final String BU_OK = "bu_ok";

    public String string;

    public LoginEvent(String string) {
        this.string = string;
    }
}
