/*
 * Extends ResultBase with a public list of Version entries as its msg results.
 */
package com.zennolor.mobile.newsyun.bean;

import com.zennolor.mobile.newsyun.model.Version;
import java.util.List;

// 版本列表基础类
public class VersionResult extends ResultBase {
	// 结果集列表
	public List<Version> msg;

	public List<Version> getMsg() {
		return msg;
	}

	public void setMsg(List<Version> msg) {
		this.msg = msg;
	}
}
