/*
 * Holds one user's account details, all as strings: ids, login type, nickname, a password field, a
 * read count and an avatar URL. Every field has a non-null default, so getters on a fresh User
 * never return null unless a setter was given null. toString prints each field.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

public class User extends BaseEntity {

    /**
     * Starts as "0" rather than the empty string used by the other fields.
     */
    private String cbMark = "0";
    private String cbUserId = "";                   // 有线得到的用户ID
    private String loginType = "";                  // 登录类型
    private String nickName = "";                   // 昵称
    private String passGlobalWorld = "";            // 国威密码
    /**
     * Kept as a String, not a number, so callers must parse it before doing any arithmetic.
     */
    private String readCount = "";                  // 阅读量
    private String userFace = "";                   // 头像Url访问
    private String userId = "";                     // userId

    public String getCbMark() {
        return cbMark;
    }

    public void setCbMark(String cbMark) {
        this.cbMark = cbMark;
    }

    public String getCbUserId() {
        return cbUserId;
    }

    public void setCbUserId(String cbUserId) {
        this.cbUserId = cbUserId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassGlobalWorld() {
        return passGlobalWorld;
    }

    public void setPassGlobalWorld(String passGlobalWorld) {
        this.passGlobalWorld = passGlobalWorld;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints the fields in declaration order, each wrapped in single quotes, so defaults appear as
     * '' and cbMark appears as '0'.
     */
    @Override
    public String toString() {
        return "User{" +
                "cbMark='" + cbMark + '\'' +
                ", cbUserId='" + cbUserId + '\'' +
                ", loginType='" + loginType + '\'' +
                ", nickName='" + nickName + '\'' +
                ", passGlobalWorld='" + passGlobalWorld + '\'' +
                ", readCount='" + readCount + '\'' +
                ", userFace='" + userFace + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
