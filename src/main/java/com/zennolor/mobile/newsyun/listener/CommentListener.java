/*
 * Callback that receives a comment string and an int flag.
 */
package com.zennolor.mobile.newsyun.listener;

public interface CommentListener {
    void OnCommentSend(String data, int flag);

}
