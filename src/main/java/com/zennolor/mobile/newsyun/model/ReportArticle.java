/*
 * Bean holding one article-report option as an id and a name, both strings, stored without checks.
 */
package com.zennolor.mobile.newsyun.model;

public class ReportArticle {

    private String cmsReportId;
    private String cmsReportName;

    public String getCmsReportId() {
        return cmsReportId;
    }

    public void setCmsReportId(String cmsReportId) {
        this.cmsReportId = cmsReportId;
    }

    public String getCmsReportName() {
        return cmsReportName;
    }

    public void setCmsReportName(String cmsReportName) {
        this.cmsReportName = cmsReportName;
    }
}
