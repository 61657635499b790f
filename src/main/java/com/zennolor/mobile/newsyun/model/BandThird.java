/*
 * Mutable bean for one linked third-party account record. It holds a binding id, a user id, a
 * user-bind id, a nick name, a face image URL and an integer type id, each behind a getter and
 * setter pair. The setters do no checking, so nulls and any int pass through as given.
 */
package com.zennolor.mobile.newsyun.model;

public class BandThird {
    private String bindingId;
    private String nickName;
    private String threeFaceUrl;
    /**
     * Stored as a plain int; the setter accepts any value, and an unset bean reports 0.
     */
    private int typeId;
    private String userBindId;
    private String userId;

    public String getBindingId() {
        return this.bindingId;
    }

    public void setBindingId(String param) {
        this.bindingId = param;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String param) {
        this.nickName = param;
    }

    public String getThreeFaceUrl() {
        return this.threeFaceUrl;
    }

    public void setThreeFaceUrl(String param) {
        this.threeFaceUrl = param;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(int param) {
        this.typeId = param;
    }

    public String getUserBindId() {
        return this.userBindId;
    }

    public void setUserBindId(String param) {
        this.userBindId = param;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String param) {
        this.userId = param;
    }

    @Override
    public String toString() {
        return "BandThird{" +
                "bindingId='" + bindingId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", threeFaceUrl='" + threeFaceUrl + '\'' +
                ", typeId=" + typeId +
                ", userBindId='" + userBindId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
