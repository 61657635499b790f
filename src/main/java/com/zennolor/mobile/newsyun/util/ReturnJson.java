/*
 * Holds a parsed response: a status string and a list of AdressMap results.
 */
package com.zennolor.mobile.newsyun.util;

import java.util.ArrayList;

public class ReturnJson {

    public String status;

    public ArrayList<AdressMap> results;
}
