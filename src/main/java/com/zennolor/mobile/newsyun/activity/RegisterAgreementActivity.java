package com.zennolor.mobile.newsyun.activity;

import android.os.Bundle;

import com.zennolor.mobile.newsyun.activity.newsdetail.UrlDetailActivity;
import com.zennolor.mobile.newsyun.model.News;

/**
 * The user registration agreement of the older register screens, shown as the app's page screen
 * shows it from the login screen.
 */
public class RegisterAgreementActivity extends UrlDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        News news = new News();
        news.setContentTypeId(News.URL);
        news.setContentStaticPage("https://m.portal.example/web/registration.html");
        getIntent().putExtra("news", news);
        super.onCreate(savedInstanceState);
    }
}
