package com.zennolor.mobile.newszu.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.Objects;

/**
 * A city that a sign-up form can pick, with its id.
 */
public class City extends BaseEntity {

    public String cityId;
    public String cityName;

    /** The same city when the ids are, so the picker lists each once. */
    @Override
    public boolean equals(Object o) {
        return o instanceof City && Objects.equals(cityId, ((City) o).cityId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(cityId);
    }
}
