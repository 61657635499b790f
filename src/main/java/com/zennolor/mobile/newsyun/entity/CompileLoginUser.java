/*
 * Holds a login reply as a success flag, a list of MsgBean records and a separate String msg2.
 * Each MsgBean holds one user's ids, names, type fields and counters. No method reads across
 * fields, so how success, msg and msg2 relate is left to the caller.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * Reply to the editors' login: the signed-in editor, or the reason in msg2.
 */
public class CompileLoginUser extends BaseEntity {

    private boolean success;
    /**
     * A list rather than a single record, so a caller picking one user must handle a null or empty
     * list itself.
     */
    private List<MsgBean> msg;
    private String msg2;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    /**
     * Each entry is a plain bean: every String field is null and every int field is 0 until its
     * setter runs.
     */
    public static class MsgBean extends BaseEntity {

        /**
         * userId is an int while cbUserId is a String; the two are stored independently and never
         * cross-checked.
         */
        private int userId;
        private String cbUserId;
        private String cbName;
        private String cbMark;
        /**
         * department, hwmtType and company are free Strings; no fixed set of values is enforced
         * here.
         */
        private String department;
        private String hwmtType;
        private String company;
        /**
         * loginType, passGlobalWorld and readCount are ints that read 0 when never set.
         */
        private int loginType;
        private int passGlobalWorld;
        private int readCount;
        private String userFace;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getCbUserId() {
            return cbUserId;
        }

        public void setCbUserId(String cbUserId) {
            this.cbUserId = cbUserId;
        }

        public String getCbName() {
            return cbName;
        }

        public void setCbName(String cbName) {
            this.cbName = cbName;
        }

        public String getCbMark() {
            return cbMark;
        }

        public void setCbMark(String cbMark) {
            this.cbMark = cbMark;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getHwmtType() {
            return hwmtType;
        }

        public void setHwmtType(String hwmtType) {
            this.hwmtType = hwmtType;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public int getPassGlobalWorld() {
            return passGlobalWorld;
        }

        public void setPassGlobalWorld(int passGlobalWorld) {
            this.passGlobalWorld = passGlobalWorld;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public String getUserFace() {
            return userFace;
        }

        public void setUserFace(String userFace) {
            this.userFace = userFace;
        }
    }
}
