/*
 * Serializable model of a comment listing response: a success flag, a total count and a list of
 * HotMsg comments, each carrying its own list of ReplyListEntity replies. The block comment below
 * shows the expected payload shape. All fields are private and reached only through getters and
 * setters.
 */
package com.zennolor.mobile.newsyun.bean;

import com.zennolor.mobile.newsyun.entity.Comment;
import java.io.Serializable;
import java.util.List;

public class HotModel implements Serializable {

	private static final long serialVersionUID = 1965687955756324247L;


	/**
	 * success : true
	 * msg : [{"commentId":460,"siteId":0,"contentId":57,"commentText":"或或","createDate":"2015-06-08 17:55:32","commentUserId":1,"liekCount":1,"userName":"","userFace":"","replyList":[{"commentId":0,"replyId":0,"replyTargetUserId":0,"replyUserId":0,"replyText":"","replyTargetUserName":"","replyUserName":""}]}]
	 * totalCount : 1
	 */

	private boolean success;
	/**
	 * Nothing in this class ties it to msg.size(); the sample pairs 1 with a one-item msg.
	 */
	private int totalCount;
	private List<HotMsg> msg;

	/**
	 * Boolean getter uses the is prefix, so the bean property is named success.
	 */
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this model.
	 */
	public List<HotMsg> getMsg() {
		return msg;
	}

	public void setMsg(List<HotMsg> msg) {
		this.msg = msg;
	}

	/**
	 * Static so it can be created without a HotModel. It must be Serializable itself, because
	 * serializing HotModel writes each list element and a non-serializable one would throw
	 * NotSerializableException. It declares no serialVersionUID, so the JVM derives one from the
	 * class shape.
	 */
	public static class HotMsg implements Serializable {
		/**
		 * commentId : 460
		 * siteId : 0
		 * contentId : 57
		 * commentText : 或或
		 * createDate : 2015-06-08 17:55:32
		 * commentUserId : 1
		 * liekCount : 1
		 * userName :
		 * userFace :
		 * replyList : [{"commentId":0,"replyId":0,"replyTargetUserId":0,"replyUserId":0,"replyText":"","replyTargetUserName":"","replyUserName":""}]
		 */

		private int commentId;
		private int siteId;
		private int contentId;
		private String commentText;
		/**
		 * Kept as the raw text from the payload; nothing here parses it.
		 */
		private String createDate;
		private int commentUserId;
		/**
		 * Named after the liekCount key in the sample payload, and its accessors carry the same
		 * spelling, so keep field, accessors and key aligned when renaming.
		 */
		private int liekCount;
		private String userName;
		private String userFace;
		/**
		 * Not in the sample payload, so it stays false unless setLike is called.
		 */
		private boolean like;
		/**
		 * The sample carries one entry whose ids are 0 and whose texts are empty; nothing here
		 * filters such entries out.
		 */
		private List<ReplyListEntity> replyList;

		public boolean isLike() {
			return like;
		}

		public void setLike(boolean like) {
			this.like = like;
		}

		public void setCommentId(int commentId) {
			this.commentId = commentId;
		}

		public void setSiteId(int siteId) {
			this.siteId = siteId;
		}

		public void setContentId(int contentId) {
			this.contentId = contentId;
		}

		public void setCommentText(String commentText) {
			this.commentText = commentText;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public void setCommentUserId(int commentUserId) {
			this.commentUserId = commentUserId;
		}

		public void setLiekCount(int liekCount) {
			this.liekCount = liekCount;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setUserFace(String userFace) {
			this.userFace = userFace;
		}

		public void setReplyList(List<ReplyListEntity> replyList) {
			this.replyList = replyList;
		}

		public int getCommentId() {
			return commentId;
		}

		public int getSiteId() {
			return siteId;
		}

		public int getContentId() {
			return contentId;
		}

		public String getCommentText() {
			return commentText;
		}

		public String getCreateDate() {
			return createDate;
		}

		public int getCommentUserId() {
			return commentUserId;
		}

		public int getLiekCount() {
			return liekCount;
		}

		public String getUserName() {
			return userName;
		}

		public String getUserFace() {
			return userFace;
		}

		public List<ReplyListEntity> getReplyList() {
			return replyList;
		}

		/**
		 * Also static and Serializable for the same reason as HotMsg, since its instances sit in
		 * HotMsg's replyList.
		 */
		public static class ReplyListEntity implements Serializable {
			/**
			 * commentId : 0
			 * replyId : 0
			 * replyTargetUserId : 0
			 * replyUserId : 0
			 * replyText :
			 * replyTargetUserName :
			 * replyUserName :
			 */

			private int commentId;
			private int replyId;
			/**
			 * Paired with replyTargetUserName, as replyUserId is paired with replyUserName.
			 */
			private int replyTargetUserId;
			private int replyUserId;
			private String replyText;
			private String replyTargetUserName;
			private String replyUserName;

			public void setCommentId(int commentId) {
				this.commentId = commentId;
			}

			public void setReplyId(int replyId) {
				this.replyId = replyId;
			}

			public void setReplyTargetUserId(int replyTargetUserId) {
				this.replyTargetUserId = replyTargetUserId;
			}

			public void setReplyUserId(int replyUserId) {
				this.replyUserId = replyUserId;
			}

			public void setReplyText(String replyText) {
				this.replyText = replyText;
			}

			public void setReplyTargetUserName(String replyTargetUserName) {
				this.replyTargetUserName = replyTargetUserName;
			}

			public void setReplyUserName(String replyUserName) {
				this.replyUserName = replyUserName;
			}

			public int getCommentId() {
				return commentId;
			}

			public int getReplyId() {
				return replyId;
			}

			public int getReplyTargetUserId() {
				return replyTargetUserId;
			}

			public int getReplyUserId() {
				return replyUserId;
			}

			public String getReplyText() {
				return replyText;
			}

			public String getReplyTargetUserName() {
				return replyTargetUserName;
			}

			public String getReplyUserName() {
				return replyUserName;
			}
		}
	}
}
