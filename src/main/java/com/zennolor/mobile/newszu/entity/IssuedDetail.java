package com.zennolor.mobile.newszu.entity;

import java.util.List;

/**
 * Reply of the issue detail (ISSUE_DETAIL): the manuscript waiting to be issued, its supplier and
 * the reasons it may be sent back for. fastjson fills the fields.
 */
public class IssuedDetail {

    public Article article_issue;
    public String companyName;
    public List<SendBackListBean> sendBackList;

    public Article getArticle_issue() {
        return article_issue;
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
