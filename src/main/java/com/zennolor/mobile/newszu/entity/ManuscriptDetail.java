package com.zennolor.mobile.newszu.entity;

import java.util.List;

/**
 * Reply of the check detail (CHECK_DETAIL): the manuscript under check, its supplier and the
 * reasons it may be sent back for. fastjson fills the fields.
 */
public class ManuscriptDetail {

    public Article article_check;
    public String companyName;
    public List<SendBackListBean> sendBackList;

    public Article getArticle_check() {
        return article_check;
    }

    public String getCompanyName() {
        return companyName;
    }

    public List<SendBackListBean> getSendBackList() {
        return sendBackList;
    }

    public static class SendBackListBean extends SendBackReason {
    }
}
