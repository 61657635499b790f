/*
 * Models one entry in the app's mixed-layout lists, such as an article, banner, video or city
 * block, with its channel, text, media URLs, counters and read, like and top flags. It implements
 * MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose multi-type adapter calls
 * getItemType to choose a layout. getItemType returns the type field unchanged, so the value given
 * to setType decides how the entry is drawn. equals and hashCode both depend on contentId alone,
 * so lists and hash-based collections treat two entries with the same contentId as one item.
 */
package com.zennolor.mobile.newsyun.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.List;

/**
 * The static codes below are the values that type is meant to hold. TEXT and INDEX_NO_IMAGE_TYPE
 * are both 1, and IMG and INDEX_SIMPLE_IMAGE_TYPE are both 2, so getItemType cannot tell the two
 * members of each pair apart. The codes for list pages run from 1 to 12, and the codes for the
 * city and main banners run from 101 to 106.
 */
public class NewsyunMultipleItem extends BaseEntity implements MultiItemEntity {
    /**
     * 主界面banner
     */
    public static final int MAIN_BANNER_TYPE = 101;
    /**
     * 城市界面banner
     */
    public static final int CITY_BANNER_TYPE = 102;
    /**
     * 城市界面服务
     */
    public static final int CITY_SERVICE_TYPE = 103;
    /**
     * 城市界面就在这儿
     */
    public static final int RIGHT_HERE = 104;
    /**
     * 城市界面广告
     */
    public static final int CITY_ADVERTISEMENT_TYPE = 105;

    /**
     * 城市无banner显示
     */
    public static final int CITY_NOT_BANNER = 106;
    /**
     * 纯文本
     */
    public static final int TEXT = 1;

    /**
     * 有图片
     */
    public static final int IMG = 2;
    /**
     * 首页banner
     */
    public static final int INDEX_BANNER_TYPE = 5;
    /**
     * 首页多图
     */
    public static final int INDEX_IMAGE_ALBUM_TYPE = 3;

    /**
     * 首页视屏
     */
    public static final int INDEX_VIDEO_TYPE = 4;
    /**
     * 首页纯文字
     */
    public static final int INDEX_NO_IMAGE_TYPE = 1;
    /**
     * 首页单图
     */
    public static final int INDEX_SIMPLE_IMAGE_TYPE = 2;

    /**
     * 原创界面上方banner
     */
    public static final int ORIGINAL_BANNER_TYPE = 8;

    /**
     * 原创无视频
     */
    public static final int ORIGINAL_SAMPLE_IMAGE_TYPE = 6;

    /**
     * 原创视频
     */
    public static final int ORIGINAL_VIDEO_TYPE = 7;


    /**
     * 简单的item样式  单张图片 样式
     */
    public static final int SAMPLE_WITH_VIDEO_ITEM_TAG = 9;

    /**
     * 简单的item样式 带有视频播放的界面  带有播放视频按钮的样式
     */
    public static final int ORIGINAL_SAMPLE_WITH_VIDEO = 10;
    /**
     * 主界面头条的富有类型和按钮类型
     * 而且带有音乐图片
     */
    public static final int FEATURED_ITEM_WITH_MUSIC_TAG = 11;


    /**
     * 主界面头条的富有类型 原创
     * 带有音乐背景
     * 和原创头条相同
     */
    public static final int ORIGINAL_ITEM_WITH_MUSIC_TAG = 12;


    /**
     * 频道Id
     **/
    private int channelId;
    /**
     * 频道名称
     */
    private String channelName;

    /**
     * This is a separate field from channelId above, with its own accessors, and toString prints
     * both, so setting one leaves the other unchanged.
     */
    private int channleId;
    /**
     * Stored as a String, unlike the boolean like and read flags.
     */
    private String collect;
    /**
     * 评论数量
     */
    private int commentCount;
    /**
     * 作者
     */
    private String contentAuthor;
    /**
     * 日期
     */
    private String contentDate;
    /**
     * 日期格式
     */
    private String contentDateFormat;
    /**
     * 正文描述
     */
    private String contentDesc;
    /**
     * 正文ID
     */
    private int contentId;
    /**
     * 文章来源
     */
    private String contentOrigin;
    /**
     * 内容短标题
     */
    private String contentShortTitle;
    /**
     * Unlike most fields, this one has no descriptive comment; its getter and setter only store
     * and return it.
     */
    private String contentText;
    /**
     * 正文标题
     */
    private String contentTitile;
    /**
     * 正文标题图片 单图
     */
    private String contentTitleImg;
    /**
     * 单正文链接
     */
    private String contentUrl;
    /**
     * 正文视屏适配时会用
     */
    private String contentVideo;
    /**
     * Starts false, and only setLike changes it.
     */
    private boolean like;
    /**
     * 跳转链接
     */
    private String linkUrl;

    /**
     * Stored and returned without change.
     */
    private String mediaName;
    /**
     * banner 描述
     */
    private String description;
    /**
     * 是否被点击过了
     */
    private boolean read;

    /**
     * Kept separate from commentCount; the two counters are set independently and neither is
     * derived from the other.
     */
    private int topCommentCount;
    /**
     * 是否置顶到头条显示
     */
    private boolean topNews;

    /**
     * Not included in toString.
     */
    private String thumbnailImgUrl;

    /**
     * Returned by getItemType. It defaults to 0, which matches none of the codes above, so an
     * entry whose type was never set has no layout code among them.
     */
    private int type;

    /**
     * An int that is 0 until set.
     */
    private int userReadId;
    /**
     * 视频时候。需要用到 不是视频暂空
     */
    private String videoBgImg;
    /**
     * 浏览量
     */
    private int viewCount;
    /**
     * 多图的时候会用到这个使用
     */
    private List<CImgListEntity> cImgList;
    /**
     * Its accessors are getGetCIList and setGetCIList.
     */
    private List<String> getCIList;
    /**
     * The wildcard type means elements come back as Object, and the setter accepts a list of any
     * element type.
     */
    private List<?> wordList;

    /**
     * Not included in toString.
     */
    public String getThumbnailImgUrl() {
        return thumbnailImgUrl;
    }

    public void setThumbnailImgUrl(String thumbnailImgUrl) {
        this.thumbnailImgUrl = thumbnailImgUrl;
    }

    /**
     * Not included in toString.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public int getChannleId() {
        return channleId;
    }

    public void setChannleId(int channleId) {
        this.channleId = channleId;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContentAuthor() {
        return contentAuthor;
    }

    public void setContentAuthor(String contentAuthor) {
        this.contentAuthor = contentAuthor;
    }

    public String getContentDate() {
        return contentDate;
    }

    public void setContentDate(String contentDate) {
        this.contentDate = contentDate;
    }

    public String getContentDateFormat() {
        return contentDateFormat;
    }

    public void setContentDateFormat(String contentDateFormat) {
        this.contentDateFormat = contentDateFormat;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentOrigin() {
        return contentOrigin;
    }

    public void setContentOrigin(String contentOrigin) {
        this.contentOrigin = contentOrigin;
    }

    public String getContentShortTitle() {
        return contentShortTitle;
    }

    public void setContentShortTitle(String contentShortTitle) {
        this.contentShortTitle = contentShortTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getContentTitile() {
        return contentTitile;
    }

    public void setContentTitile(String contentTitile) {
        this.contentTitile = contentTitile;
    }

    public String getContentTitleImg() {
        return contentTitleImg;
    }

    public void setContentTitleImg(String contentTitleImg) {
        this.contentTitleImg = contentTitleImg;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentVideo() {
        return contentVideo;
    }

    public void setContentVideo(String contentVideo) {
        this.contentVideo = contentVideo;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getTopCommentCount() {
        return topCommentCount;
    }

    public void setTopCommentCount(int topCommentCount) {
        this.topCommentCount = topCommentCount;
    }

    public boolean isTopNews() {
        return topNews;
    }

    public void setTopNews(boolean topNews) {
        this.topNews = topNews;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserReadId() {
        return userReadId;
    }

    public void setUserReadId(int userReadId) {
        this.userReadId = userReadId;
    }

    public String getVideoBgImg() {
        return videoBgImg;
    }

    public void setVideoBgImg(String videoBgImg) {
        this.videoBgImg = videoBgImg;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * The accessor names keep the field's lower-case c, as getcImgList and setcImgList.
     */
    public List<CImgListEntity> getcImgList() {
        return cImgList;
    }

    public void setcImgList(List<CImgListEntity> cImgList) {
        this.cImgList = cImgList;
    }

    public List<String> getGetCIList() {
        return getCIList;
    }

    public void setGetCIList(List<String> getCIList) {
        this.getCIList = getCIList;
    }

    public List<?> getWordList() {
        return wordList;
    }

    public void setWordList(List<?> wordList) {
        this.wordList = wordList;
    }

    /**
     * Returns the stored type unchanged, so changing type after the entry has been added to an
     * adapter changes which layout code the adapter sees for it.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * instanceof is false for null, so comparing with null returns false. A subclass instance can
     * still equal this item if its contentId matches.
     */
    @Override
    public boolean equals(Object object) {

        if (!(object instanceof NewsyunMultipleItem)) {
            return false;
        }
        // Converting both ints to text and comparing gives the same result as comparing the ints
        // directly; for example, 42 and 42 give "42".equals("42"), which is true. Every other
        // field is ignored, and entries whose contentId was never set all share 0 and so are equal
        // to each other.
        return String.valueOf(contentId).equals(String.valueOf(((NewsyunMultipleItem) object).contentId));
    }

    /**
     * Returning contentId keeps hashCode consistent with equals, so a HashSet holds at most one
     * entry for each contentId; for example, two entries with contentId 7 collapse into one.
     */
    @Override
    public int hashCode() {
        return contentId;
    }

    /**
     * Lists every field except description and thumbnailImgUrl. Strings are wrapped in single
     * quotes, and lists are printed with their own toString.
     */
    @Override
    public String toString() {
        return "NewsyunMultipleItem{" +
                "channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", channleId=" + channleId +
                ", collect='" + collect + '\'' +
                ", commentCount=" + commentCount +
                ", contentAuthor='" + contentAuthor + '\'' +
                ", contentDate='" + contentDate + '\'' +
                ", contentDateFormat='" + contentDateFormat + '\'' +
                ", contentDesc='" + contentDesc + '\'' +
                ", contentId=" + contentId +
                ", contentOrigin='" + contentOrigin + '\'' +
                ", contentShortTitle='" + contentShortTitle + '\'' +
                ", contentText='" + contentText + '\'' +
                ", contentTitile='" + contentTitile + '\'' +
                ", contentTitleImg='" + contentTitleImg + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", contentVideo='" + contentVideo + '\'' +
                ", like=" + like +
                ", linkUrl='" + linkUrl + '\'' +
                ", mediaName='" + mediaName + '\'' +
                ", read=" + read +
                ", topCommentCount=" + topCommentCount +
                ", topNews=" + topNews +
                ", type=" + type +
                ", userReadId=" + userReadId +
                ", videoBgImg='" + videoBgImg + '\'' +
                ", viewCount=" + viewCount +
                ", cImgList=" + cImgList +
                ", getCIList=" + getCIList +
                ", wordList=" + wordList +
                '}';
    }
}
