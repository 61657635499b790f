/*
 * Carries a user's ID, name, department, hwmtType and company, plus a success flag and message;
 * string fields start empty, so unset values are never null.
 */
package com.zennolor.mobile.newszu.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

public class UserZu extends BaseEntity {
    public String user_id = "";
    public String user_name = "";
    public String department = "";
    public String hwmtType = "";
    public String company = "";
    public String msg = "";
    public boolean success;

    /**
     * Prints success first, then each string field in single quotes, so a fresh instance gives
     * UserZu{success=false, user_id='', user_name='', ...}.
     */
    @Override
    public String toString() {
        return "UserZu{" +
                "success=" + success +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", department='" + department + '\'' +
                ", hwmtType='" + hwmtType + '\'' +
                ", company='" + company + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
