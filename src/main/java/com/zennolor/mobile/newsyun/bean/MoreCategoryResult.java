/*
 * Wraps a reply holding a status code and a list of MoreCategoryBean groups. code is kept as a
 * String, so callers compare it as text rather than as a number.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.ArrayList;

//性质,类型,特色
public class MoreCategoryResult {
    public String code;//返回的code
    public ArrayList<MoreCategoryBean> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<MoreCategoryBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<MoreCategoryBean> result) {
        this.result = result;
    }

}
