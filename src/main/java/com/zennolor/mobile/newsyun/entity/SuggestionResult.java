package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * Reply of the user's feedback: code (the page count of the list, 200 for one item) and the items.
 */
public class SuggestionResult extends BaseEntity {

    private int code;
    private List<Suggestion> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Suggestion> getData() {
        return data;
    }

    public void setData(List<Suggestion> data) {
        this.data = data;
    }
}
