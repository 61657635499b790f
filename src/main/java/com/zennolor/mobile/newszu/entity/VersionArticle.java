package com.zennolor.mobile.newszu.entity;

/**
 * Reply of the original version (ARTICLE_VERSION): the manuscript as it was before the edits,
 * and its supplier. fastjson fills the fields.
 */
public class VersionArticle {

    public Article versionArticle;
    public String companyName;

    public Article getVersionArticle() {
        return versionArticle;
    }

    public String getCompanyName() {
        return companyName;
    }
}
