/*
 * Holds a string result code and a list of CategoryBean entries; unlike the other result types
 * here it does not extend ResultBase.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.ArrayList;

public class CategoryResult {
    public String code;
    public ArrayList<CategoryBean> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<CategoryBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<CategoryBean> result) {
        this.result = result;
    }
}
