package com.zennolor.mobile.newszu.entity;

import java.util.List;

/**
 * Reply of the preview detail (BROWSE_DETAIL): a manuscript with its submitted, checked and
 * issued versions, its supplier and its status. fastjson fills the fields.
 */
public class SubmittedDetail {

    public SeeInfo see_info;
    public String companyName;
    public int statusId;

    public SeeInfo getSee_info() {
        return see_info;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getStatusId() {
        return statusId;
    }

    /**
     * The manuscript: path holds its pictures or its video, thumbtail_path the video's picture.
     */
    public static class SeeInfo {
        public int id;
        public String author;
        public List<String> path;
        public String thumbtail_path;
        public Article submit_version;
        public Article check_version;
        public Article issue_version;

        public int getId() {
            return id;
        }

        public String getAuthor() {
            return author;
        }

        public List<String> getPath() {
            return path;
        }

        public String getThumbtail_path() {
            return thumbtail_path;
        }

        public Article getSubmit_version() {
            return submit_version;
        }

        public Article getCheck_version() {
            return check_version;
        }

        public Article getIssue_version() {
            return issue_version;
        }
    }
}
