/*
 * Plain bean for one category entry, with a display name, an identifier string and a description,
 * held in public fields with matching getters and setters.
 */
package com.zennolor.mobile.newsyun.bean;

public class CategoryBean {
    public String paramChinese; //category名称
    public String paramEnglish; //id
    public String desc;//连接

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
