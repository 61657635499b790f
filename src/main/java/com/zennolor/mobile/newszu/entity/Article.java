package com.zennolor.mobile.newszu.entity;

import java.util.List;

/**
 * One version of a manuscript as the detail replies give it. The body's cells are split by
 * "_cell_separator_" and a picture's place is "_picture_location_"; path holds the pictures (or
 * the video) and des_img their descriptions, in order. fastjson fills the fields.
 */
public class Article {

    public int id;
    public String title;
    public String author;
    public String content;
    public int words;
    public List<String> path;
    public List<String> des_img;
    /** Remarks: checkDes is the check's note on an issue, des a version's note. */
    public String checkDes;
    public String des;
    /** Send-back opinion of the check, and the final send-back of the issue. */
    public String sendBack;
    public String terminate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public int getWords() {
        return words;
    }

    public List<String> getPath() {
        return path;
    }

    public List<String> getDes_img() {
        return des_img;
    }

    public String getCheckDes() {
        return checkDes;
    }

    public String getDes() {
        return des;
    }

    public String getSendBack() {
        return sendBack;
    }

    public String getTerminate() {
        return terminate;
    }
}
