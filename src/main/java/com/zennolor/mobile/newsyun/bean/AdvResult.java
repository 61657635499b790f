/*
 * Response type that adds a list of Adv entries in msg on top of ResultBase.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.List;

public class AdvResult extends ResultBase{
	
	public List<Adv> msg;

	public List<Adv> getMsg() {
		return msg;
	}

	public void setMsg(List<Adv> msg) {
		this.msg = msg;
	}

}
