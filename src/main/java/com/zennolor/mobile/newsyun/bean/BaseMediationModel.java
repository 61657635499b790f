package com.zennolor.mobile.newsyun.bean;

import java.util.ArrayList;

/**
 * Reply of the house agencies of a city; message holds the count of all houses.
 */
public class BaseMediationModel {

    private String message;
    private ArrayList<MediationModel> results;

    public String getMessage() {
        return message;
    }

    public ArrayList<MediationModel> getResults() {
        return results;
    }
}
