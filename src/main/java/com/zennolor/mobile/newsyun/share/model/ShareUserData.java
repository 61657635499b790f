package com.zennolor.mobile.newsyun.share.model;

/**
 * The account that a platform signed in: its id, name and avatar URL there.
 */
public class ShareUserData {

    private final String userId;
    private final String userName;
    private final String userIcon;

    public ShareUserData(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
