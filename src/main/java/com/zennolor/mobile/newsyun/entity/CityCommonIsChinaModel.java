/*
 * Carries an int code and a ResultBean whose only value is the boolean isChina.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * Reply telling whether a place lies in China (code 1 when the answer is given).
 */
public class CityCommonIsChinaModel extends BaseEntity {

    /**
     * An int, so it reads 0 when no code was set.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends BaseEntity {

        private boolean isChina;

        /**
         * The boolean getter is named isIsChina, and it reads false whenever setIsChina was never
         * called.
         */
        public boolean isIsChina() {
            return isChina;
        }

        public void setIsChina(boolean isChina) {
            this.isChina = isChina;
        }
    }
}
