/*
 * A list of ResultBean entries, each a pair of strings under Chinese and English parameter names.
 * Both the list and each entry have getters and setters, so a list can be parsed or built by hand.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.List;

/**
 * Reply of the restaurant list's distance ranges: each choice's label and the value the list request sends.
 */
public class DelicacyMenuDistanceModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Has the same shape as the ResultBean in DelicacyMenuRankModel but is a separate type, so the
     * two lists can't be mixed.
     */
    public static class ResultBean {
        private String paramChinese;
        private String paramEnglish;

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
    }
}
