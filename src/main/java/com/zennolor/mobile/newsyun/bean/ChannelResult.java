/*
 * Response type extending ResultBase whose msg field carries a list of Channel records.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.ArrayList;

public class ChannelResult extends ResultBase {

    public ArrayList<Channel> msg;


    public ArrayList<Channel> getMsg() {
        return msg;
    }

    public void setMsg(ArrayList<Channel> msg) {
        this.msg = msg;
    }
}
