/*
 * Robolectric tests of the in-app browser, with the WebHost shadow loading pages from the seeded
 * server. tapOn builds a News holding only a type and a page, and checks that JumpUtils routes it
 * to the browser. One test opens the first topic's page, follows a link by its text and goes back
 * through the history until the activity finishes. The other checks that the "more" button of an
 * agreement page shows only once agreed, then copies the page's URL from a share sheet that hides
 * reporting.
 */
package com.zennolor.mobile.newsyun.activity.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson2.JSONObject;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.device.WebHost;
import com.zennolor.mobile.newsyun.dialog.share.UrlShareDialog;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The in-app browser for a topic's links and an agreement page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebHost.class)
public class UrlDetailActivityTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What a tap on a link row (type 0) or an agreement link (type 1104) starts. */
    private Intent tapOn(int type, String page) {
        News news = new News();
        news.setContentTypeId(type);
        news.setContentStaticPage(page);
        Intent intent = JumpUtils.getDetailIntent(app, news, true);
        assertEquals(UrlDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aTopicPageFollowsItsLinksAndBackWalksTheHistory() {
        // Takes the first topic's static page from page 1, which holds 15 topics.
        String topic = JSONObject.parseObject(answer(l -> RequestCenter.getZhuanTiList(app, 1, 15, l)))
                .getJSONObject("info").getJSONObject("channelList").getJSONArray("list").getJSONObject(0).getString("channelStaticPage");
        UrlDetailActivity browser = Robolectric.buildActivity(UrlDetailActivity.class, tapOn(0, topic)).setup().get();
        WebView web = browser.findViewById(R.id.web);
        // Progress 100 marks the page as loaded, so its title can then be read.
        waitFor(() -> web.getProgress() == 100);
        assertEquals("冬季出行指南", web.getTitle());

        // follow, on the WebHost shadow, is given the link's text, and the assert requires it to
        // return true.
        assertTrue(((WebHost) shadowOf(web)).follow("市区新增十二条公交微循环线路"));
        waitFor(() -> web.getUrl().endsWith("/page/100001.html") && web.getProgress() == 100);
        // The first back returns to the topic page through the web history; the second, with no
        // history left, finishes the activity.
        browser.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> web.getUrl().equals(topic) && web.getProgress() == 100);
        browser.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void anAgreementSharesOnlyOnceAgreedAndLoaded() {
        String agreement = "https://m.portal.example/web/userAgreement.html";
        UrlDetailActivity before = Robolectric.buildActivity(UrlDetailActivity.class, tapOn(1104, agreement)).setup().get();
        // Built before agreeing, the browser keeps "more" hidden.
        assertEquals(View.GONE, before.findViewById(R.id.more).getVisibility());

        // agreed is inherited from ServerTest; only browsers built after it are checked for
        // sharing.
        agreed();
        UrlDetailActivity browser = Robolectric.buildActivity(UrlDetailActivity.class, tapOn(1104, agreement)).setup().get();
        WebView web = browser.findViewById(R.id.web);
        waitFor(() -> web.getProgress() == 100);
        assertEquals("用户协议", web.getTitle());

        browser.findViewById(R.id.more).performClick();
        UrlShareDialog sheet = (UrlShareDialog) ShadowDialog.getLatestDialog();
        // The agreement's share sheet hides the report option.
        assertEquals(View.GONE, sheet.findViewById(R.id.report).getVisibility());
        sheet.findViewById(R.id.copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(agreement, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
