package com.zennolor.mobile.newszu.entity;

/**
 * Reply of the draft detail (DETAILEDIT): the draft being edited. fastjson fills the field.
 */
public class EditDetail {

    public Article article_edit;

    public Article getArticle_edit() {
        return article_edit;
    }
}
