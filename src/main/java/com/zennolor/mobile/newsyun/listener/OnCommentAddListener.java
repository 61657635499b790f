/*
 * Callback to add a comment from ids, a status and text.
 */
package com.zennolor.mobile.newsyun.listener;

public interface OnCommentAddListener {
    void addComment(long comId, long newsId, int status, String content);

}
