/*
 * Holds the sign-up state reply as five plain fields, a success flag and four strings, each with a
 * getter and setter and no logic.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * Reply of the editors' sign-up state (status "1" waiting, "3" refused with a reason).
 */
public class Status extends BaseEntity {

    private boolean success;
    private String msg;
    /**
     * status is a String, so compare it with "1" or "3" as text, not as a number.
     */
    private String status;
    private String reason;
    /**
     * Kept here as raw text; turning it into a RegInfoBean to refill the form is left to the
     * caller.
     */
    private String regInfo;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRegInfo() {
        return regInfo;
    }

    public void setRegInfo(String regInfo) {
        this.regInfo = regInfo;
    }
}
