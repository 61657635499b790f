/*
 * Bean for one feedback option: an id, an opinion type string, an integer isDescription value and
 * free text in otherOpinionDescription. Its getters and setters store values without checks.
 */
package com.zennolor.mobile.newsyun.model;

public class FeedBack {

    private String id;
    /**
     * Kept as an int rather than a boolean; the bean places no limit on its range.
     */
    private int isDescription;
    private String opinionType;
    private String otherOpinionDescription;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDescription() {
        return isDescription;
    }

    public void setIsDescription(int isDescription) {
        this.isDescription = isDescription;
    }

    public String getOpinionType() {
        return opinionType;
    }

    public void setOpinionType(String opinionType) {
        this.opinionType = opinionType;
    }

    public String getOtherOpinionDescription() {
        return otherOpinionDescription;
    }

    public void setOtherOpinionDescription(String otherOpinionDescription) {
        this.otherOpinionDescription = otherOpinionDescription;
    }

    @Override
    public String toString() {
        return "FeedBack{" +
                "id='" + id + '\'' +
                ", isDescription=" + isDescription +
                ", opinionType='" + opinionType + '\'' +
                ", otherOpinionDescription='" + otherOpinionDescription + '\'' +
                '}';
    }
}
