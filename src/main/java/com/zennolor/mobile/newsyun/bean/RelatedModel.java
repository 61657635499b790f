/*
 * Holds a related-content result: a success flag, a total count and a list of RelatedMsg entries,
 * each carrying text, media, counter and image-list fields, with CImgListEntity describing one
 * image. Every member is a plain field with a setter and a getter and no checks, so values are
 * whatever was last set and reference fields start as null.
 */
package com.zennolor.mobile.newsyun.bean;

import java.io.Serializable;
import java.util.List;

public class RelatedModel implements Serializable {

	/**
	 * Fixed stream version id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1965687955756324247L;
	private boolean success;
	private int totalCount;
	/**
	 * The setter stores and the getter returns the same reference with no copy, so edits through
	 * getMsg change this model's list; it is null until setMsg is called.
	 */
	private List<RelatedMsg> msg;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setMsg(List<RelatedMsg> msg) {
		this.msg = msg;
	}

	public boolean isSuccess() {
		return success;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public List<RelatedMsg> getMsg() {
		return msg;
	}

	/**
	 * One related item; unlike the outer class it declares no serialVersionUID, so the runtime
	 * computes one from the class structure and adding or removing fields changes it.
	 */
	public static class RelatedMsg implements Serializable {
		private String channelName;
		private int channleId;
		/**
		 * Numeric fields such as this one default to 0 until set, so a zero cannot be told apart
		 * from a value that was never filled in.
		 */
		private int commentCount;
		private String contentAuthor;
		private String contentDate;
		private String contentDateFormat;
		private String contentDesc;
		private int contentId;
		private String contentShortTitle;
		private String contentText;
		private String contentTitile;
		private String contentTitleImg;
		private String contentUrl;
		private String contentVideo;
		private int type;
		private int userReadId;
		private int viewCount;
		private List<CImgListEntity> cImgList;
		/**
		 * getCIList and wordList are untyped lists: nothing here fixes their element type, so
		 * readers must check or cast each element.
		 */
		private List<?> getCIList;
		private List<?> wordList;

		public void setChannelName(String channelName) {
			this.channelName = channelName;
		}

		public void setChannleId(int channleId) {
			this.channleId = channleId;
		}

		public void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}

		public void setContentAuthor(String contentAuthor) {
			this.contentAuthor = contentAuthor;
		}

		public void setContentDate(String contentDate) {
			this.contentDate = contentDate;
		}

		public void setContentDateFormat(String contentDateFormat) {
			this.contentDateFormat = contentDateFormat;
		}

		public void setContentDesc(String contentDesc) {
			this.contentDesc = contentDesc;
		}

		public void setContentId(int contentId) {
			this.contentId = contentId;
		}

		public void setContentShortTitle(String contentShortTitle) {
			this.contentShortTitle = contentShortTitle;
		}

		public void setContentText(String contentText) {
			this.contentText = contentText;
		}

		public void setContentTitile(String contentTitile) {
			this.contentTitile = contentTitile;
		}

		public void setContentTitleImg(String contentTitleImg) {
			this.contentTitleImg = contentTitleImg;
		}

		public void setContentUrl(String contentUrl) {
			this.contentUrl = contentUrl;
		}

		public void setContentVideo(String contentVideo) {
			this.contentVideo = contentVideo;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUserReadId(int userReadId) {
			this.userReadId = userReadId;
		}

		public void setViewCount(int viewCount) {
			this.viewCount = viewCount;
		}

		public void setCImgList(List<CImgListEntity> cImgList) {
			this.cImgList = cImgList;
		}

		public void setGetCIList(List<?> getCIList) {
			this.getCIList = getCIList;
		}

		public void setWordList(List<?> wordList) {
			this.wordList = wordList;
		}

		public String getChannelName() {
			return channelName;
		}

		public int getChannleId() {
			return channleId;
		}

		public int getCommentCount() {
			return commentCount;
		}

		public String getContentAuthor() {
			return contentAuthor;
		}

		public String getContentDate() {
			return contentDate;
		}

		public String getContentDateFormat() {
			return contentDateFormat;
		}

		public String getContentDesc() {
			return contentDesc;
		}

		public int getContentId() {
			return contentId;
		}

		public String getContentShortTitle() {
			return contentShortTitle;
		}

		public String getContentText() {
			return contentText;
		}

		public String getContentTitile() {
			return contentTitile;
		}

		public String getContentTitleImg() {
			return contentTitleImg;
		}

		public String getContentUrl() {
			return contentUrl;
		}

		public String getContentVideo() {
			return contentVideo;
		}

		public int getType() {
			return type;
		}

		public int getUserReadId() {
			return userReadId;
		}

		public int getViewCount() {
			return viewCount;
		}

		public List<CImgListEntity> getCImgList() {
			return cImgList;
		}

		public List<?> getGetCIList() {
			return getCIList;
		}

		public List<?> getWordList() {
			return wordList;
		}

		/**
		 * One image entry with a description, a location string, an order value and a type; like
		 * RelatedMsg it has no explicit serialVersionUID.
		 */
		public static class CImgListEntity implements Serializable {
			private String imgDesc;
			private String imgUrl;
			/**
			 * Kept exactly as given; nothing in this class sorts entries by it.
			 */
			private int order;
			private int type;

			public void setImgDesc(String imgDesc) {
				this.imgDesc = imgDesc;
			}

			public void setImgUrl(String imgUrl) {
				this.imgUrl = imgUrl;
			}

			public void setOrder(int order) {
				this.order = order;
			}

			public void setType(int type) {
				this.type = type;
			}

			public String getImgDesc() {
				return imgDesc;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public int getOrder() {
				return order;
			}

			/**
			 * The int field is boxed into an Integer on return, so the result is never null and is
			 * 0 when the type was never set.
			 */
			public Integer getType() {
				return type;
			}

		}

	}

}
