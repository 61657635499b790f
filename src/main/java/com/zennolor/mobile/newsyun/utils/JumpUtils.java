/*
 * Turns a news item into the intent for its detail page and starts it. jumpToDetail filters out
 * list-only content types and hands the rest to getDetailIntent. getDetailIntent picks the
 * activity from the content type; when record is true, it also reports ad counts or user view
 * history. A null intent means no page is opened.
 */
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
    public static void jumpToDetail(Context mContext, News news) {
        // The seven listed types are ignored here; every other type goes through getDetailIntent
        // with recording on.
        if (news.getContentTypeId() == News.CAROUSEL
                || news.getContentTypeId() == News.SPECIAL
                || news.getContentTypeId() == News.HEADLINE
                || news.getContentTypeId() == News.SPECIAL_CHANNEL
                || news.getContentTypeId() == News.RELATIVE_HEAD
                || news.getContentTypeId() == News.AUTHOR
                || news.getContentTypeId() == News.PICS) {
        } else {
            Intent intent = getDetailIntent(mContext, news, true);
            // getDetailIntent returns null for an empty static page or an unmatched type, so this
            // check avoids starting a null intent.
            if (intent != null) {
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
        Intent intent = null;
        // A detail intent is only built when the static page field is non-empty; a type matching
        // no case, such as CAROUSEL, still yields null without a toast.
        if (!TextUtils.isEmpty(news.getContentStaticPage())) {
            switch (news.getContentTypeId()) {
                case News.TEXT:
                case News.SMALLIMG:
                case News.BIGIMG:
                case News.VIDEO:
                    intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("news", news);
                    break;
                case News.AD:
                    // Only when record is true is the ad counted on the server, using the id of
                    // the attached ad info, which must be non-null here.
                    if (record) {
                        RequestCenter.countAD(mContext, news.getAdInfo().getId());
                    }
                    intent = new Intent(mContext, UrlDetailActivity.class);
                    intent.putExtra("news", news);
                    break;
                // Type 0 opens the URL page but records nothing, unlike the ad and URL cases.
                case 0:
                    intent = new Intent(mContext, UrlDetailActivity.class);
                    intent.putExtra("news", news);
                    break;
                case News.WRONG:
                case News.URL:
                    // View history is saved only when a user is stored locally, that is, for a
                    // logged-in user.
                    if (record && MySpUtils.getUser(mContext) != null) {
                        RequestCenter.saveUserViewHistory(mContext, news);
                    }
                    intent = new Intent(mContext, UrlDetailActivity.class);
                    intent.putExtra("news", news);
                    break;
            }
        } else {
            // Ads and type 0 return null silently on an empty page; other types show a no-URL
            // toast, so a URL item with an empty page shows the toast and yields null.
            if (news.getContentTypeId() != News.AD && news.getContentTypeId() != 0) {
                Toast.makeText(mContext, mContext.getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            }
        }
        return intent;
    }
}
