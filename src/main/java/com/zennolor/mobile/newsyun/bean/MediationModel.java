/*
 * Holds data for one agency in public fields: creation date, listing count, description, name,
 * several scores, comment count and coordinates. Identity is id alone, because equals and hashCode
 * read only that field.
 */
package com.zennolor.mobile.newsyun.bean;

import java.io.Serializable;

public class MediationModel implements Serializable{
	public static final String TAG = "MediationModel";
	
	public String createDate;//创建时间
	public int houseNum;//在售房源
	public String id;//id
	public String info;//info
	public String name;//机构名称
	public int professionScore;//专业得分
	public int realScore;//真实得分
	public int satisfyScore;//满意得分
	public int score;//综合得分
	public int commentCount;//评论数量
	public double latitude;
	public double longitude;
	
	public MediationModel(){}
	
	/**
	 * Sets only these five fields. The scores, commentCount and coordinates keep their default of
	 * 0 until they are assigned directly.
	 */
	public MediationModel(String createDate, int houseNum, String id,
			String info, String name) {
		this.createDate = createDate;
		this.houseNum = houseNum;
		this.id = id;
		this.info = info;
		this.name = name;
	}
	
	@Override
	public String toString() {
		return "MediationModel [createDate=" + createDate + ", houseNum="
				+ houseNum + ", id=" + id + ", info=" + info + ", name="
				+ name + ", professionScore=" + professionScore + ", realScore="
				+ realScore + ", satisfyScore=" + satisfyScore + ", score="
				+ score + ", commentCount=" + commentCount + "]";
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 plus the hash of id, or 31 for a null id, which matches equals.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because getClass() is compared rather than instanceof, a subclass instance never equals
		// a MediationModel.
		if (getClass() != obj.getClass())
			return false;
		MediationModel other = (MediationModel) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
}
