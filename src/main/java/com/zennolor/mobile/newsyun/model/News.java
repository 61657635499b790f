/*
 * One feed item that can stand for an article, ad, video, carousel, author block or channel, and
 * it can be sent through an Android Parcel. Integer constants name the content and channel types,
 * and typeList whitelists them: getContentTypeId maps unknown ids to WRONG, and getChannelType
 * maps them to ZHUANTI_DEFAULT. Some setters also write a second field: setChannelType copies the
 * filtered type into contentTypeId, while setChannelStaticPage and setAdInfo overwrite
 * contentStaticPage. Parcel serialization follows one fixed field order and recurses into nested
 * News and Author lists.
 */
package com.zennolor.mobile.newsyun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennolor.mobile.newsyun.model.author.Author;

import java.util.ArrayList;

public class News implements Parcelable {


    /**
     * Content type ids checked against typeList by getContentTypeId and getChannelType.
     */
    public static final int TEXT = 1100;
    public static final int SMALLIMG = 1101;
    public static final int URL = 1104;
    public static final int BIGIMG = 1200;
    public static final int VIDEO = 1300;


    public static final int PICS = 2;
    public static final int HEADLINE = 995;
    public static final int AUTHOR = 997;
    public static final int AD = 2100;

    public static final int RELATIVE_HEAD = 103;

    public static final int SPECIAL_CHANNEL = 996;
    public static final int CAROUSEL = 999;
    public static final int SPECIAL = 998;
    /**
     * Returned by getContentTypeId for ids outside typeList; 101 is not itself in typeList.
     */
    public static final int WRONG = 101;


    /**
     * Both values are also in typeList, as ZHUANTI_DEFAULT and PICS, so either one survives
     * getChannelType unchanged.
     */
    public static final int CHANNEL_DEFAULT_TYPE = 0;
    public static final int CHANNEL_SPECIAL_TYPE = 2;


    /**
     * Fallback result of getChannelType, and also an accepted entry of typeList, so id 0 passes
     * getContentTypeId.
     */
    public static final int ZHUANTI_DEFAULT = 0;

    /**
     * Whitelist searched linearly by getChannelType and getContentTypeId; a new type constant must
     * be added here, or it is reported as WRONG or ZHUANTI_DEFAULT.
     */
    private static final int[] typeList = {
            TEXT, SMALLIMG, URL, BIGIMG, VIDEO, AD,
            CAROUSEL, SPECIAL, AUTHOR, SPECIAL_CHANNEL, HEADLINE, RELATIVE_HEAD, PICS, ZHUANTI_DEFAULT
    };


    /**
     * Raw type id, which may hold any int; setChannelType overwrites it, and getRealContentTypeId
     * returns it unfiltered.
     */
    private int contentTypeId;
    private long contentId;
    private String contentTitle;
    private String contentShortTitle;
    private String contentStaticPage;
    private String shareUrl;
    private String qrcodeUrl;
    private String contentChannelName;
    private long contentReleaseTime;
    private String mediaUrl;
    private MyStringBuilder builder;
    private String contentSource;
    private String contentAbstract;
    private AdInfo adInfo;
    private ArrayList<Author> authorList;
    //images list
    private ArrayList<String> contentListImg;
    private String contentTitleImg;
    private String contentVoicePath;
    private String videoTime;
    private long audioTime;

    /**
     * Child items, parceled recursively through News.CREATOR.
     */
    private ArrayList<News> newsList;
    private int imageNum;

    private String channelName;
    private String channelIndexPath;
    private String channelImage;
    private String channelImageAssistant;
    private long channelCreateTime;
    private long channelId;
    private String channelStaticPage;

    /**
     * Raw value; reads through getChannelType are filtered against typeList.
     */
    private int channelType;

    private int index;

    /**
     * Every field starts at its Java default, so contentTypeId is 0, which equals ZHUANTI_DEFAULT
     * and is in typeList; getContentTypeId therefore returns 0, not WRONG.
     */
    public News() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not the declaration
     * order, for example contentSource after videoTime and audioTime last; both methods must
     * change together.
     */
    protected News(Parcel in) {
        contentTypeId = in.readInt();

        contentId = in.readLong();
        contentTitle = in.readString();
        contentStaticPage = in.readString();
        shareUrl = in.readString();
        qrcodeUrl = in.readString();
        contentChannelName = in.readString();
        contentReleaseTime = in.readLong();
        mediaUrl = in.readString();
        // Nested Parcelables are loaded with their own class's loader.
        builder = in.readParcelable(MyStringBuilder.class.getClassLoader());
        contentAbstract = in.readString();
        // Recurses into News.CREATOR for each child; a null list written by writeTypedList reads
        // back as null.
        newsList = in.createTypedArrayList(News.CREATOR);
        contentTitleImg = in.readString();
        contentListImg = in.createStringArrayList();
        contentVoicePath = in.readString();
        imageNum = in.readInt();
        videoTime = in.readString();
        contentSource = in.readString();
        channelImage = in.readString();
        channelImageAssistant = in.readString();
        channelIndexPath = in.readString();
        channelName = in.readString();
        channelCreateTime = in.readLong();
        channelId = in.readLong();
        channelStaticPage = in.readString();
        channelType = in.readInt();
        index = in.readInt();
        adInfo = in.readParcelable(AdInfo.class.getClassLoader());
        // Author entries are rebuilt with Author.CREATOR; a null list stays null.
        authorList = in.createTypedArrayList(Author.CREATOR);
        contentShortTitle = in.readString();
        audioTime = in.readLong();
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contentTypeId);

        dest.writeLong(contentId);
        dest.writeString(contentTitle);
        dest.writeString(contentStaticPage);
        dest.writeString(shareUrl);
        dest.writeString(qrcodeUrl);
        dest.writeString(contentChannelName);
        dest.writeLong(contentReleaseTime);
        dest.writeString(mediaUrl);
        // The flags are passed on to each nested Parcelable.
        dest.writeParcelable(builder, flags);
        dest.writeString(contentAbstract);
        dest.writeTypedList(newsList);
        dest.writeString(contentTitleImg);
        dest.writeStringList(contentListImg);
        dest.writeString(contentVoicePath);
        dest.writeInt(imageNum);
        dest.writeString(videoTime);
        dest.writeString(contentSource);
        dest.writeString(channelImage);
        dest.writeString(channelImageAssistant);
        dest.writeString(channelIndexPath);
        dest.writeString(channelName);
        dest.writeLong(channelCreateTime);
        dest.writeLong(channelId);
        dest.writeString(channelStaticPage);

        dest.writeInt(channelType);
        dest.writeInt(index);
        dest.writeParcelable(adInfo, flags);
        dest.writeTypedList(authorList);
        dest.writeString(contentShortTitle);
        dest.writeLong(audioTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getContentShortTitle() {
        return contentShortTitle;
    }

    public void setContentShortTitle(String contentShortTitle) {
        this.contentShortTitle = contentShortTitle;
    }

    public ArrayList<Author> getAuthorList() {
        return authorList;
    }

    public void setAuthorList(ArrayList<Author> authorList) {
        this.authorList = authorList;
    }

    public long getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(long audioTime) {
        this.audioTime = audioTime;
    }

    public long getChannelCreateTime() {
        return channelCreateTime;
    }

    public void setChannelCreateTime(long channelCreateTime) {
        this.channelCreateTime = channelCreateTime;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getChannelStaticPage() {
        return channelStaticPage;
    }

    /**
     * Also overwrites contentStaticPage, so whichever of this, setContentStaticPage or setAdInfo
     * runs last decides what getContentStaticPage returns.
     */
    public void setChannelStaticPage(String channelStaticPage) {
        this.channelStaticPage = channelStaticPage;
        this.contentStaticPage = channelStaticPage;
    }

    /**
     * Returns the stored channelType only if it appears in typeList, and otherwise 0; for example
     * 996 gives 996 and 7 gives 0.
     */
    public int getChannelType() {
        for (int i : typeList) {
            if (channelType == i) {
                return channelType;
            }
        }
        return ZHUANTI_DEFAULT;
    }

    /**
     * The raw value stays in channelType, but contentTypeId gets the filtered one; passing 7
     * leaves channelType 7 and sets contentTypeId to 0.
     */
    public void setChannelType(int channelType) {
        this.channelType = channelType;
        this.contentTypeId = getChannelType();
    }

    public ArrayList<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<News> newsList) {
        this.newsList = newsList;
    }


    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * Returns the raw id only if it appears in typeList, and otherwise WRONG; for example 1200
     * gives 1200 and 1234 gives 101.
     */
    public int getContentTypeId() {
        for (int i : typeList) {
            if (contentTypeId == i) {
                return contentTypeId;
            }
        }
        return WRONG;
    }

    /**
     * Unfiltered id, so values that getContentTypeId reports as WRONG can still be inspected.
     */
    public int getRealContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public MyStringBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(MyStringBuilder builder) {
        this.builder = builder;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentStaticPage() {
        return contentStaticPage;
    }

    public void setContentStaticPage(String contentStaticPage) {
        this.contentStaticPage = contentStaticPage;
    }

    public String getChannelImageAssistant() {
        return channelImageAssistant;
    }

    public void setChannelImageAssistant(String channelImageAssistant) {
        this.channelImageAssistant = channelImageAssistant;
    }

    public long getContentReleaseTime() {
        return contentReleaseTime;
    }

    public void setContentReleaseTime(long contentReleaseTime) {
        this.contentReleaseTime = contentReleaseTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getContentAbstract() {
        return contentAbstract;
    }

    public void setContentAbstract(String contentAbstract) {
        this.contentAbstract = contentAbstract;
    }

    public String getContentTitleImg() {
        return contentTitleImg;
    }

    public void setContentTitleImg(String contentTitleImg) {
        this.contentTitleImg = contentTitleImg;
    }


    public String getContentVoicePath() {
        return contentVoicePath;
    }

    public void setContentVoicePath(String contentVoicePath) {
        this.contentVoicePath = contentVoicePath;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public String getChannelIndexPath() {
        return channelIndexPath;
    }

    public void setChannelIndexPath(String channelIndexPath) {
        this.channelIndexPath = channelIndexPath;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getContentChannelName() {
        return contentChannelName;
    }

    public void setContentChannelName(String contentChannelName) {
        this.contentChannelName = contentChannelName;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Also sets contentStaticPage to the ad's URL; a null adInfo throws NullPointerException
     * before anything is assigned.
     */
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.contentStaticPage = adInfo.getUrl();
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public ArrayList<String> getContentListImg() {
        return contentListImg;
    }

    public void setContentListImg(ArrayList<String> contentListImg) {
        this.contentListImg = contentListImg;
    }
}
