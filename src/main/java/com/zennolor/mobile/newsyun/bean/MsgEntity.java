/*
 * Represents one content item with channel, text, author, dates, media links, counters and read,
 * like and top flags; MainContentModel holds a list of these. The private fields are declared
 * after their plain getters and setters. Identity is contentId alone: equals and hashCode read
 * only that field. As a result, lists and sets treat items with the same contentId as duplicates
 * whatever their other fields hold.
 */
package com.zennolor.mobile.newsyun.bean;

import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import java.io.Serializable;
import java.util.List;

public class MsgEntity implements Serializable {
    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * channleId is a separate field from channelId, with its own accessor pair, so setting one
     * never changes the other.
     */
    public int getChannleId() {
        return channleId;
    }

    public void setChannleId(int channleId) {
        this.channleId = channleId;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContentAuthor() {
        return this.contentAuthor;
    }

    public void setContentAuthor(String contentAuthor) {
        this.contentAuthor = contentAuthor;
    }

    public String getContentDate() {
        return this.contentDate;
    }

    public void setContentDate(String contentDate) {
        this.contentDate = contentDate;
    }

    public String getContentDateFormat() {
        return this.contentDateFormat;
    }

    public void setContentDateFormat(String contentDateFormat) {
        this.contentDateFormat = contentDateFormat;
    }

    public String getContentDesc() {
        return this.contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    /**
     * contentId is a boxed Integer, so it can be null when it was never set; hashCode maps that
     * case to 0.
     */
    public Integer getContentId() {
        return this.contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getContentOrigin() {
        return this.contentOrigin;
    }

    public void setContentOrigin(String contentOrigin) {
        this.contentOrigin = contentOrigin;
    }

    public String getContentShortTitle() {
        return this.contentShortTitle;
    }

    public void setContentShortTitle(String contentShortTitle) {
        this.contentShortTitle = contentShortTitle;
    }

    public String getContentText() {
        return this.contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getContentTitile() {
        return this.contentTitile;
    }

    public void setContentTitile(String contentTitile) {
        this.contentTitile = contentTitile;
    }

    public String getContentTitleImg() {
        return this.contentTitleImg;
    }

    public void setContentTitleImg(String contentTitleImg) {
        this.contentTitleImg = contentTitleImg;
    }

    public String getContentUrl() {
        return this.contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentVideo() {
        return this.contentVideo;
    }

    public void setContentVideo(String contentVideo) {
        this.contentVideo = contentVideo;
    }

    public boolean isLike() {
        return this.like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isRead() {
        return this.read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getTopCommentCount() {
        return this.topCommentCount;
    }

    public void setTopCommentCount(int topCommentCount) {
        this.topCommentCount = topCommentCount;
    }

    public boolean isTopNews() {
        return this.topNews;
    }

    public void setTopNews(boolean topNews) {
        this.topNews = topNews;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserReadId() {
        return this.userReadId;
    }

    public void setUserReadId(int userReadId) {
        this.userReadId = userReadId;
    }

    public String getVideoBgImg() {
        return this.videoBgImg;
    }

    public void setVideoBgImg(String videoBgImg) {
        this.videoBgImg = videoBgImg;
    }

    public int getViewCount() {
        return this.viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class changes, as
     * long as the field changes stay compatible.
     */
    private static final long serialVersionUID = -5914143102602439693L;
    private int channelId;
    private String channelName;
    private int channleId;
    private int commentCount;
    private String contentAuthor;
    private String contentDate;
    private String contentDateFormat;
    private String contentDesc;
    private Integer contentId;
    private String contentOrigin;
    private String contentShortTitle;
    private String contentText;
    private String contentTitile;
    private String contentTitleImg;
    private String contentUrl;
    private String contentVideo;
    private boolean like;
    private String linkUrl;
    private boolean read;
    private int topCommentCount;
    private boolean topNews;
    private int type;
    private int userReadId;
    private String videoBgImg;
    private int viewCount;

    /**
     * cImgList holds entries of the nested CImgListEntity type shared with RelatedModel. getCIList
     * is a separate list of plain strings with its own accessors.
     */
    public List<CImgListEntity> getcImgList() {
        return cImgList;
    }

    public void setcImgList(List<CImgListEntity> cImgList) {
        this.cImgList = cImgList;
    }

    private List<CImgListEntity> cImgList;

    public List<String> getGetCIList() {
        return getCIList;
    }

    public void setGetCIList(List<String> getCIList) {
        this.getCIList = getCIList;
    }

    /**
     * wordList uses a wildcard type, so callers can read its elements only as Object and must cast
     * them. setWordList accepts a list of any element type.
     */
    public List<?> getWordList() {
        return wordList;
    }

    public void setWordList(List<?> wordList) {
        this.wordList = wordList;
    }

    private List<String> getCIList;
    private List<?> wordList;

    /**
     * Two entities are equal when obj is a MsgEntity, subclasses included because instanceof is
     * used, with the same contentId value. Integer.equals compares values, so two separately boxed
     * 5s match. This entity's contentId must be non-null, since it is dereferenced directly; a
     * null contentId on obj only yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MsgEntity) {
            MsgEntity dis = (MsgEntity) obj;
            if (this.contentId.equals(dis.contentId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An Integer's hash is its value, so contentId 42 hashes to 42 and a null contentId gives 0.
     * This keeps equal entities on equal hashes.
     */
    @Override
    public int hashCode() {
        return this.contentId == null ? 0 : this.contentId.hashCode();
    }

}
