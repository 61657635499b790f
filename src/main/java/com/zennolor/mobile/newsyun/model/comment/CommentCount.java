/*
 * Holds one int comment count, which is 0 until setContentCommNum stores a value.
 */
package com.zennolor.mobile.newsyun.model.comment;

public class CommentCount {
    private int contentCommNum;

    public int getContentCommNum() {
        return contentCommNum;
    }

    public void setContentCommNum(int contentCommNum) {
        this.contentCommNum = contentCommNum;
    }
}
