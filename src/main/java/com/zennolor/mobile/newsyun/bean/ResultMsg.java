package com.zennolor.mobile.newsyun.bean;

/**
 * Reply of the older API: success as the text "true" or "false", and the server's message.
 */
public class ResultMsg {

    public String success;
    public String msg;

    public String getSuccess() {
        return success;
    }
}
