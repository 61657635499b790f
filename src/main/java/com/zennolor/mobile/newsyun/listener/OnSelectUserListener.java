/*
 * Callback for a chosen user, passing id, name and User object.
 */
package com.zennolor.mobile.newsyun.listener;

import com.zennolor.mobile.newsyun.model.User;

public interface OnSelectUserListener {
    void onClick(String userId,String name,User user);
}
