/*
 * Response type extending ResultBase whose msg field carries a list of City entries.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.ArrayList;

public class CityResult extends ResultBase {

    public ArrayList<City> msg;

    public ArrayList<City> getMsg() {
        return msg;
    }

    public void setMsg(ArrayList<City> msg) {
        this.msg = msg;
    }

}
