package com.zennolor.mobile.newszu.entity;

/**
 * A reason for sending a manuscript back, as the reasons dialog lists it.
 */
public class ReasonBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
