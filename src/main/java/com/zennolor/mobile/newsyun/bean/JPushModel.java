package com.zennolor.mobile.newsyun.bean;

/**
 * Holds contentId, banner and linkUrl as plain strings. Nothing here checks them, so each may be
 * null and callers must handle that.
 */
public class JPushModel {
	/**
	 * contentId:内容id
		banner:跳转内容
		linkUrl:链接地址
	 */
	
	private String contentId;
	private String banner;
	private String linkUrl;
	
	/**
	 * @return the contentId
	 */
	public String getContentId() {
		return contentId;
	}
	/**
	 * @param contentId the contentId to set
	 */
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	/**
	 * @return the banner
	 */
	public String getBanner() {
		return banner;
	}
	/**
	 * @param banner the banner to set
	 */
	public void setBanner(String banner) {
		this.banner = banner;
	}
	/**
	 * @return the linkUrl
	 */
	public String getLinkUrl() {
		return linkUrl;
	}
	/**
	 * @param linkUrl the linkUrl to set
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	
}
