package com.zennolor.mobile.newsyun.constant;

import com.zennolor.mobile.newszu.entity.City;
import com.zennolor.mobile.newszu.entity.Company;
import com.zennolor.mobile.newszu.entity.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries, cities and companies the sign-up picker has fetched, kept for the rest of the
 * run so that its search box looks through them.
 */
public class ZuConstant {

    public static final List<Country> countries = new ArrayList<>();
    public static final List<City> cities = new ArrayList<>();
    public static final List<Company> companies = new ArrayList<>();
}
