package com.zennolor.mobile.newszu.entity;

/**
 * A send-back reason as the check and issue details list it (sendBackList); fastjson fills the
 * fields.
 */
public class SendBackReason {

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
