/*
 * Wraps a content-list reply: a success flag, a totalCount value and the MsgEntity items in msg.
 * The fixed serialVersionUID keeps serialized instances readable as long as field changes stay
 * compatible.
 */
package com.zennolor.mobile.newsyun.bean;

import java.io.Serializable;
import java.util.List;

public class MainContentModel implements Serializable{
	private static final long serialVersionUID = -265372943628934162L;
	private List<MsgEntity> msg;
	private boolean success;
	private int totalCount;
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setMsg(List<MsgEntity> msg) {
		this.msg = msg;
	}
	public boolean isSuccess() {
		return success;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public List<MsgEntity> getMsg() {
		return msg;
	}
}
