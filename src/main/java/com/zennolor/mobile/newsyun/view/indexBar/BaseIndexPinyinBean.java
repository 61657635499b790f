package com.zennolor.mobile.newsyun.view.indexBar;

/**
 * A row of a letter-indexed list. IndexBar fills in the pinyin of getTarget() and the index letter
 * (suspension tag: "A"–"Z", "#" for the rest); SuspensionDecoration draws the letter headers.
 */
public abstract class BaseIndexPinyinBean {

    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The text the row is sorted and indexed by (e.g. a Chinese name). */
    public abstract String getTarget();

    /** False keeps the row out of the pinyin sorting (e.g. rows pinned at the top). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** Whether the row belongs under a letter header. */
    public boolean isShowSuspension() {
        return true;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }
}
