/*
 * Common Serializable base for the entities, with a fixed serialVersionUID of 1L.
 */
package com.zennolor.mobile.newsyun.entity.base;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public BaseEntity() {
        super();
    }
}
