package com.zennolor.mobile.newsyun.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivity;
import com.zennolor.mobile.newsyun.activity.newsdetail.UrlDetailActivity;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.network.RequestCenter;

/**
 * <编写说明>    页面跳转
 */
public class JumpUtils {
    /**
     * Opens the detail page for a news item. The listed content types open nothing, and no
     * activity starts when getDetailIntent returns null.
     */
    public static void jumpToDetail(Context mContext, News news) {
        if (news.getContentTypeId() == 999
                || news.getContentTypeId() == 998
                || news.getContentTypeId() == 995
                || news.getContentTypeId() == 996
                || news.getContentTypeId() == 103
                || news.getContentTypeId() == 997
                || news.getContentTypeId() == 2) {
        } else {
            Intent intent = getDetailIntent(mContext, news, true);
            if (intent != null) {
                // Null when there is no static page or the type is not handled.
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 获取详情页跳转Intent
     *
     * @param mContext
     * @param news
     * @param record   是否记录阅读数
     */
    public static Intent getDetailIntent(Context mContext, News news, boolean record) {
        // Stays null unless the static page is present and the type is one of the cases below. Any
        // other type returns null without a toast.
        Intent intent = null;
        if (!TextUtils.isEmpty(news.getContentStaticPage())) {
            switch (news.getContentTypeId()) {
                case 1100:
                case 1101:
                case 1200:
                case 1300:
                    intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("news", news);
                    break;
                case 2100:
                    // With record false the intent is built without counting the ad, which also
                    // holds for the history case below.
                    if (record) {
                        RequestCenter.countAD(mContext, news.getAdInfo().getId());
                    }
                    intent = new Intent(mContext, UrlDetailActivity.class);
                    intent.putExtra("news", news);
                    break;
                case 0:
                    intent = new Intent(mContext, UrlDetailActivity.class);
                    intent.putExtra("news", news);
                    break;
                case 101:
                case 1104:
                    // History is saved only when a user is stored.
                    if (record && MySpUtils.getUser(mContext) != null) {
                        RequestCenter.saveUserViewHistory(mContext, news);
                    }
                    intent = new Intent(mContext, UrlDetailActivity.class);
                    intent.putExtra("news", news);
                    break;
            }
        } else {
            // Types 2100 and 0 get no toast when the page is empty, yet still return null.
            if (news.getContentTypeId() != 2100 && news.getContentTypeId() != 0) {
                Toast.makeText(mContext, mContext.getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            }
        }
        return intent;
    }
}
