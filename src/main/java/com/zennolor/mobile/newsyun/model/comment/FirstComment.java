/*
 * Wraps a parent Comment with an int named secoudnumber and an int itemType. Every new instance
 * starts with itemType 1, not the int default of 0.
 */
package com.zennolor.mobile.newsyun.model.comment;

public class FirstComment {
    private Comment parentBean;
    private int secoudnumber;
    /**
     * Starts at 1, so code that reads itemType sees 1 unless setItemType has been called.
     */
    private int itemType = 1;

    public Comment getParentBean() {
        return parentBean;
    }

    public void setParentBean(Comment parentBean) {
        this.parentBean = parentBean;
    }

    public int getSecoudnumber() {
        return secoudnumber;
    }

    public void setSecoudnumber(int secoudnumber) {
        this.secoudnumber = secoudnumber;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
