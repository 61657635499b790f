/*
 * Holds one property listing (rent type, location, floors, decoration, price, contacts and flags)
 * that getHouseList builds from a server JSON reply. The int code fields rentType, direction,
 * fitmentType, houseType and category are turned into localized text by the methods that take a
 * Context. Each of those methods looks up a string resource and falls back to the first choice for
 * an unknown code. Identity rests only on id: equals and hashCode both read just that field, so
 * hash-based collections treat listings with the same id as one entry.
 */
package com.zennolor.mobile.newsyun.bean;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseModel implements Serializable{
	private int rentType;//用租售类型
	private String address;//楼盘地址
	private String buildingTime;//建成时间
	private String cityId;//城市id
	private int communityFirmNum;//小区参与机构数量
	private int communityNum;//小区房源数量
	private String contacts;//联系人
	private int direction;//房子朝向
	private int category;//物业类型:1:平房 2:住宅楼 3:别墅
	private String areaName;//区域名称
	private String community;//小区名称
	/**距离*/
	private int distance;
	/**是否置顶*/
	public boolean isTop;
	/***是否收藏*/
	public boolean isMark;
	private String firmId;
	/**
	 * 机构名称
	 */
	private String firmName;
	/**装修描述*/
	private String fitmentInfo;
	/**装修情况:1：简装，2：精装，3：豪装*/
	private int fitmentType;
	/**楼层位置*/
	private String floorLocation;
	/**总楼层*/
	private String floorTotal;
	/**楼盘标签*/
	private ArrayList<DelicacyDetailBean.ResultBean.FlagsBean> houseFlag;
	/**户型描述*/
	private String houseInfo;
	/**房源户型:1：一室，2:两室，3:三室，4:三室及3室以上*/
	private int houseType;
	/**id*/
	private String id;
	/**房源状态*/
	private int status;
	/**纬度*/
	private  double latitude;
	/**经度*/
	private  double longitude;
	/**居住面积*/
	private String livingSpace;
	/**联系电话*/
	private String telphone;
	/**租售价格*/
	private int price;
	/**区域父类名称*/
	private String regionName;
	/**性别要求*/
	private int roomSex;
	/**附近地铁站*/
	private String subwayStationName;
	/**标题*/
	private String title;
	/**更新时间*/
	private String updateTime;
	
	/**
	 * Parses a reply shaped like {"code":..., "result":{...}} into a HouseModel. It returns null
	 * when json is null or empty, when code is not 1, or when any step throws, because every
	 * exception is caught and printed. Callers must check the result for null before use.
	 */
	public static HouseModel getHouseList(String json){
		HouseModel model = null;
		if(!TextUtils.isEmpty(json)){
			try {
				JSONObject object = JSONObject.parseObject(json);
				// getInteger gives a boxed Integer, and comparing it with 1 unboxes it, so a reply
				// without "code" throws here, lands in the catch and the method returns null.
				if (object.getInteger("code") == 1) {
					if(object.getString("result").toString()!=null){
						// The result object is re-read as a string and bound by property name, so
						// JSON keys must match the names used here (for example "telphone" or
						// "fitmentType"). Keys absent from the reply keep Java defaults: 0, false
						// or null.
						model = JSON.parseObject(object.getString("result"), HouseModel.class);
					}
				}
			} catch (Exception e) {
				// The exception is only printed; model stays null unless parsing of result had
				// already completed.
				e.printStackTrace();
			}
		}
		return model;
	}
	
	public String getAreaName() {
		return areaName;
	}

	public int getRentType() {
		return rentType;
	}

	public void setRentType(int rentType) {
		this.rentType = rentType;
	}

	public String getFirmId() {
		return firmId;
	}

	public void setFirmId(String firmId) {
		this.firmId = firmId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	public boolean isMark() {
		return isMark;
	}

	public void setMark(boolean isMark) {
		this.isMark = isMark;
	}

	public String getFirmName() {
		return firmName;
	}

	public void setFirmName(String firmName) {
		this.firmName = firmName;
	}

	public int getFitmentType() {
		return fitmentType;
	}

	public void setFitmentType(int fitmentType) {
		this.fitmentType = fitmentType;
	}

	public int getHouseType() {
		return houseType;
	}

	public void setHouseType(int houseType) {
		this.houseType = houseType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getLivingSpace() {
		return livingSpace;
	}

	public void setLivingSpace(String livingSpace) {
		this.livingSpace = livingSpace;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public int getRoomSex() {
		return roomSex;
	}

	public void setRoomSex(int roomSex) {
		this.roomSex = roomSex;
	}

	public String getSubwayStationName() {
		return subwayStationName;
	}

	public void setSubwayStationName(String subwayStationName) {
		this.subwayStationName = subwayStationName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBuildingTime() {
		return buildingTime;
	}

	public void setBuildingTime(String buildingTime) {
		this.buildingTime = buildingTime;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public int getCommunityFirmNum() {
		return communityFirmNum;
	}

	public void setCommunityFirmNum(int communityFirmNum) {
		this.communityFirmNum = communityFirmNum;
	}

	public int getCommunityNum() {
		return communityNum;
	}

	public void setCommunityNum(int communityNum) {
		this.communityNum = communityNum;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getFitmentInfo() {
		return fitmentInfo;
	}

	public void setFitmentInfo(String fitmentInfo) {
		this.fitmentInfo = fitmentInfo;
	}

	public String getFloorLocation() {
		return floorLocation;
	}

	public void setFloorLocation(String floorLocation) {
		this.floorLocation = floorLocation;
	}

	public String getFloorTotal() {
		return floorTotal;
	}

	public void setFloorTotal(String floorTotal) {
		this.floorTotal = floorTotal;
	}

	public ArrayList<DelicacyDetailBean.ResultBean.FlagsBean> getHouseFlag() {
		return houseFlag;
	}

	public void setHouseFlag(ArrayList<DelicacyDetailBean.ResultBean.FlagsBean> houseFlag) {
		this.houseFlag = houseFlag;
	}

	public String getHouseInfo() {
		return houseInfo;
	}

	public void setHouseInfo(String houseInfo) {
		this.houseInfo = houseInfo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getDirection() {
		return direction;
	}
	
	/**
	 * 查询租售类型
	 */
	public String getRentTypeId(Context context) {
		// Picks a string resource id from rentType and resolves it through the context. Code 1
		// selects R.string.whole_rent, 2 selects R.string.master_bedroom and 3 selects
		// R.string.second_lie. Any other code, such as the 0 left when the JSON omits the field,
		// or a 7, also gives whole_rent.
		int res;
		switch(rentType){
		case 1:
			res = R.string.whole_rent;
			break;
		case 2:
			res = R.string.master_bedroom;
			break;
		case 3:
			res = R.string.second_lie;
			break;
		default:
			res = R.string.whole_rent;
			break;
		}
		// getText returns a CharSequence that may carry styling spans; toString drops them, so the
		// caller gets a plain String.
		return context.getResources().getText(res).toString();
	}
	
	/**
	 * 户型朝向
	 */
	public String getDirectionId(Context context) {
		// direction 1 to 4 selects the east, south, western and north resources in that order. Any
		// other value, such as an unset 0, shows the same text as 1.
		int res;
		switch(direction){
		case 1:
			res = R.string.toward_east;
			break;
		case 2:
			res = R.string.toward_south;
			break;
		case 3:
			res = R.string.toward_western;
			break;
		case 4:
			res = R.string.toward_north;
			break;
		default:
			res = R.string.toward_east;
			break;
		}
		return context.getResources().getText(res).toString();
	}
	
	/**
	 * 装修情况
	 */
	public String getFitmentTypeId(Context context) {
		// fitmentType 1, 2 and 3 select the simple, hardcover and luxury labels. Any other value
		// falls back to the simple label, the same as 1.
		int res;
		switch(fitmentType){
		case 1:
			res = R.string.simple_packaging_text;
			break;
		case 2:
			res = R.string.hardcover_text;
			break;
		case 3:
			res = R.string.luxury_text;
			break;
		default:
			res = R.string.simple_packaging_text;
			break;
		}
		return context.getResources().getText(res).toString();
	}
	
	/**
	 * 查询户型
	 */
	public String getHouseTypeId(Context context) {
		// houseType 1 to 4 each have their own resource, with 4 using three_more_house. Any other
		// value, including an unset 0, shows the one-room text, the same as 1.
		int res;
		switch(houseType){
		case 1:
			res = R.string.one_house_text;
			break;
		case 2:
			res = R.string.two_house_text;
			break;
		case 3:
			res = R.string.three_house_text;
			break;
		case 4:
			res = R.string.three_more_house;
			break;
		default:
			res = R.string.one_house_text;
			break;
		}
		return context.getResources().getText(res).toString();
	}
	/**
	 * 查询物业类型
	 */
	public String getCategory(Context context) {
		// Overloads the plain getCategory(): that one returns the raw code, this one returns its
		// label. Codes 1 to 3 select bungalow, residential building and villa. Anything else, for
		// example 0, shows the bungalow text.
		int res;
		switch(category){
		case 1:
			res = R.string.bungalow_text;
			break;
		case 2:
			res = R.string.residential_building_text;
			break;
		case 3:
			res = R.string.villa_text;
			break;
		default:
			res = R.string.bungalow_text;
			break;
		}
		return context.getResources().getText(res).toString();
	}

	@Override
	public String toString() {
		// Concatenates the field values for logging. It reads the raw codes directly and does not
		// call the Context-based label methods.
		return "HouseModel [rentType=" + rentType + ", address=" + address
				+ ", buildingTime=" + buildingTime + ", cityId=" + cityId
				+ ", communityFirmNum=" + communityFirmNum + ", communityNum="
				+ communityNum + ", contacts=" + contacts + ", direction="
				+ direction + ", category=" + category + ", areaName="
				+ areaName + ", community=" + community + ", distance="
				+ distance + ", firmId=" + firmId + ", firmName=" + firmName
				+ ", fitmentInfo=" + fitmentInfo + ", fitmentType="
				+ fitmentType + ", floorLocation=" + floorLocation
				+ ", floorTotal=" + floorTotal + ", houseFlag=" + houseFlag
				+ ", houseInfo=" + houseInfo + ", houseType=" + houseType
				+ ", id=" + id + ", status=" + status + ", isTop=" + isTop
				+ ", isMark=" + isMark + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", livingSpace=" + livingSpace
				+ ", telphone=" + telphone + ", price=" + price
				+ ", regionName=" + regionName + ", roomSex=" + roomSex
				+ ", subwayStationName=" + subwayStationName + ", title="
				+ title + ", updateTime=" + updateTime + "]";
	}

	@Override
	public int hashCode() {
		// The hash depends only on id: it is 31 * 1 + id.hashCode(), or 31 when id is null. This
		// keeps it consistent with equals, which also compares only id.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Two listings are equal when both ids are null or both ids are equal strings, whatever
		// their other fields hold. The getClass() check means an instance of a subclass never
		// equals a plain HouseModel.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HouseModel other = (HouseModel) obj;
		// A null id equals only another null id.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
}
