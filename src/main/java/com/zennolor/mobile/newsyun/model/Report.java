/*
 * Bean holding one comment-report option as an id and a display name, both strings, set and read
 * without checks.
 */
package com.zennolor.mobile.newsyun.model;

public class Report {
    private String commReportId;
    private String commReportName;

    public String getCommReportId() {
        return commReportId;
    }

    public void setCommReportId(String commReportId) {
        this.commReportId = commReportId;
    }

    public String getCommReportName() {
        return commReportName;
    }

    public void setCommReportName(String commReportName) {
        this.commReportName = commReportName;
    }
}
