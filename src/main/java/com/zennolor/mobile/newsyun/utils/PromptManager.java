package com.zennolor.mobile.newsyun.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the older list and detail screens: search words shown highlighted, sizes by resource,
 * an article's text and pictures.
 */
public class PromptManager {

    /**
     * Shows the text with every occurrence of the key word (any case) in red.
     */
    public static void setHighLight(TextView textView, String text, String keyWord) {
        if (text == null) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(keyWord)) {
            String lower = text.toLowerCase();
            String key = keyWord.toLowerCase();
            int start = lower.indexOf(key);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.RED), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = lower.indexOf(key, start + key.length());
            }
        }
        textView.setText(spannable);
    }

    /**
     * A dimension resource in whole pixels.
     */
    public static int getResourceDimenValue(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Fills the rows of an article: its text first (the pictures the text names, textImgUrls, with
     * the host added so they show in it), then each listed picture with its caption.
     */
    public static void handleContentText(List<CImgListEntity> imgList, List<String> textImgUrls, ArrayList<CImgListEntity> contentList, String contentText) {
        if (textImgUrls != null) {
            for (String url : textImgUrls) {
                contentText = contentText.replace("\"" + url + "\"", "\"" + NewsyunUtils.syncResUrl(url) + "\"");
            }
        }
        CImgListEntity text = new CImgListEntity();
        text.setImgDesc(contentText);
        contentList.add(text);
        if (imgList != null) {
            contentList.addAll(imgList);
        }
    }

    /**
     * The height of all rows of the list, headers and footers with them, laid out at the list's
     * width. Every type of article shows its parts as rows, so the type changes nothing.
     */
    public static int getTotalHeightofListView(ListView listView, Integer type) {
        ListAdapter adapter = listView.getAdapter();
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(width, height);
            total += row.getMeasuredHeight() + listView.getDividerHeight();
        }
        return total;
    }

    /**
     * Shows an article's body in the page of the assets (content_detail.html): pictures fit the
     * screen, and a tap on one tells the page's "imagelistener" which picture it was.
     */
    public static void getAssetsHtml(Context context, WebView webView, String body) {
        String page = NewsyunUtils.readAssertResource(context, "content_detail.html");
        webView.loadDataWithBaseURL(null, page.replace("{content}", body == null ? "" : body), "text/html", "UTF-8", null);
    }
}
