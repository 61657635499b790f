package com.zennolor.mobile.newszu.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A country with its id; initial is the letter it is listed under.
 */
public class Country implements Serializable {

    public String countryId;
    public String countryName;
    public String initial;

    /** The same country when the ids are, so the picker lists each once. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Country && Objects.equals(countryId, ((Country) o).countryId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(countryId);
    }
}
