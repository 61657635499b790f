/*
 * Holds one entry of a dynamic feed list: author details, text, photos, praise and comment counts,
 * and a list of comments. It implements MultiItemEntity so that a multi-type list adapter can pick
 * a row layout from getItemType. The returned type depends only on typeId, not on the value passed
 * to the constructor. All state is set through setters or the no-arg constructor and read back
 * through getters.
 */
package com.zennolor.mobile.newsyun.entity.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.List;

public class DynamicMainListDataBean extends BaseEntity implements MultiItemEntity {
    /**
     * These are the item type codes. getItemType never returns DYNAMIC_NO_TYPE, because a typeId
     * of 0 is mapped to DYNAMIC_SIMPLE_IMAGE_TYPE.
     */
    public static final int DYNAMIC_NO_TYPE = 0;
    public static final int DYNAMIC_SIMPLE_IMAGE_TYPE = 1;
    public static final int DYNAMIC_IMAGE_ALBUM_TYPE = 2;
    public static final int DYNAMIC_URL_TYPE = 3;
    /**
     * TEXT and IMG use the same values, 1 and 2, as DYNAMIC_SIMPLE_IMAGE_TYPE and
     * DYNAMIC_IMAGE_ALBUM_TYPE, so an int alone cannot show which set it belongs to.
     */
    public static final int TEXT = 1;
    public static final int IMG = 2;

    /**
     * The stored itemType is overwritten on every getItemType call, so this argument never changes
     * what getItemType returns.
     */
    public DynamicMainListDataBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Leaves every field at its default, for example typeId 0 and null lists, until the setters
     * fill them.
     */
    public DynamicMainListDataBean() {

    }

    /**
     * userFace : string
     */

    private String userFace;
    /**
     * contentId : 0
     * isOwned : 0
     * allPraiseCount : 0
     * allCommentCount : 0
     * commentApps : [{"commentContent":"string","contentId":0,"id":0,"userID":0,"userName":"string"}]
     */

    private int contentId;
    private int isOwned;
    private int allPraiseCount;
    private int allCommentCount;
    /**
     * commentContent : string
     * contentId : 0
     * id : 0
     * userID : 0
     * userName : string
     */

    private List<DynamicCommentListEntity> commentApps;

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getIsOwned() {
        return isOwned;
    }

    public void setIsOwned(int isOwned) {
        this.isOwned = isOwned;
    }

    public int getAllPraiseCount() {
        return allPraiseCount;
    }

    public void setAllPraiseCount(int allPraiseCount) {
        this.allPraiseCount = allPraiseCount;
    }

    public int getAllCommentCount() {
        return allCommentCount;
    }

    public void setAllCommentCount(int allCommentCount) {
        this.allCommentCount = allCommentCount;
    }

    /**
     * Returns the stored list itself, or null if it was never set; changes the caller makes show
     * in this bean.
     */
    public List<DynamicCommentListEntity> getCommentApps() {
        return commentApps;
    }

    public void setCommentApps(List<DynamicCommentListEntity> commentApps) {
        this.commentApps = commentApps;
    }

    private String iconURL;
    private int userId;
    private String nickname;
    private String releaseDate;
    private String location;
    private String distance;
    private String momentDescription;
    private int isPraised;
    /**
     * The total praise is held as text, while allPraiseCount above is an int, so the two are set
     * separately.
     */
    private String allPraise;
    /**
     * Drives getItemType: any non-zero value is passed through unchanged, including values outside
     * the constants above.
     */
    private int typeId;
    /**
     * Photo entries as strings; the list is null until setPhotos is called.
     */
    private List<String> photos;

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMomentDescription() {
        return momentDescription;
    }

    public void setMomentDescription(String momentDescription) {
        this.momentDescription = momentDescription;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public String getAllPraise() {
        return allPraise;
    }

    public void setAllPraise(String allPraise) {
        this.allPraise = allPraise;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    /**
     * Last computed type; it is written by the int constructor and replaced on each getItemType
     * call.
     */
    private int itemType;


    @Override
    public int getItemType() {
        // For example, typeId 3 returns DYNAMIC_URL_TYPE (3), and typeId 0 returns 1 even if the
        // constructor was given 2.
        if (typeId != 0) {
            itemType = typeId;
        } else {
            itemType = DYNAMIC_SIMPLE_IMAGE_TYPE;
        }
        return itemType;
    }
}
