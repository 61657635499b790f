/*
 * Holds one feedback type's id and name, plus tag, which is false until setTag marks the type as
 * picked.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * A feedback type; tag marks the one picked.
 */
public class Type extends BaseEntity {

    private int id;
    private String name;
    /**
     * Nothing here keeps tag exclusive; clearing it on the other types when one is picked is up to
     * the caller.
     */
    private boolean tag;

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

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
