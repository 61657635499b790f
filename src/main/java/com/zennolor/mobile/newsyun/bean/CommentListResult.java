/*
 * Response type extending ResultBase whose msg field carries a list of Comment entities.
 */
package com.zennolor.mobile.newsyun.bean;

import com.zennolor.mobile.newsyun.entity.Comment;
import java.util.List;

public class CommentListResult extends ResultBase {

	public List<Comment> msg;

	public List<Comment> getMsg() {
		return msg;
	}

	public void setMsg(List<Comment> msg) {
		this.msg = msg;
	}


}
