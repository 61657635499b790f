/*
 * Adds a public list of Reply results to the shared success and totalCount fields.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.List;

// 留言片列表基础类
public class ReplyListResult extends ResultBase {
	// 结果集列表
	public List<Reply> msg;

	public List<Reply> getMsg() {
		return msg;
	}

	public void setMsg(List<Reply> msg) {
		this.msg = msg;
	}
}
