package com.zennolor.mobile.newszu.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A news supplier (company) with its country and city; initial is the letter it is listed under.
 */
public class Company implements Serializable {

    public String companyId;
    public String companyName;
    public String countryId;
    public String countryName;
    public String cityId;
    public String cityName;
    public String initial;

    /** The same company when the ids are, so the picker lists each once. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Company && Objects.equals(companyId, ((Company) o).companyId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(companyId);
    }
}
