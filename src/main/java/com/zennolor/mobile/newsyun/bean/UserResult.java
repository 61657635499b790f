/*
 * Extends ResultBase with a public ArrayList of User entries as its msg results.
 */
package com.zennolor.mobile.newsyun.bean;

import com.zennolor.mobile.newsyun.entity.User;

import java.util.ArrayList;

// 用户列表基础类
public class UserResult extends ResultBase
{
    // 结果集
    public ArrayList<User> msg;

	public ArrayList<User> getMsg() {
		return msg;
	}

	public void setMsg(ArrayList<User> msg) {
		this.msg = msg;
	}

    
}
