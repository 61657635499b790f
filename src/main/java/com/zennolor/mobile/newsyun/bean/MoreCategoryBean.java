/*
 * Describes one group of filter options, with a Chinese and an English parameter name and its
 * child CategoryBean entries in nextEntity, forming a two-level tree. MoreCategoryResult carries a
 * list of these groups, and the public fields can be set without the setters.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.ArrayList;

// 子项实体
public class MoreCategoryBean {
    public String paramChinese;
    public String paramEnglish;
    public ArrayList<CategoryBean> nextEntity;

    public String getParamChinese() {
        return paramChinese;
    }

    public void setParamChinese(String paramChinese) {
        this.paramChinese = paramChinese;
    }

    public String getParamEnglish() {
        return paramEnglish;
    }

    public void setParamEnglish(String paramEnglish) {
        this.paramEnglish = paramEnglish;
    }

    public ArrayList<CategoryBean> getNextEntity() {
        return nextEntity;
    }

    public void setNextEntity(ArrayList<CategoryBean> nextEntity) {
        this.nextEntity = nextEntity;
    }
}
