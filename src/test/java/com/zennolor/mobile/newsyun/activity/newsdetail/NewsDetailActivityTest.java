/*
 * Robolectric tests of the news detail screen against the seeded server, with the WebHost shadow
 * for web views. The static helpers are shared with other test classes: tapOnList builds the
 * intent a list row starts, open waits for the page to load, and row scrolls the list so a holder
 * exists at that position. As the tests read the list, row 1 is the ad, row 2 the related
 * articles, row 3 the comment count, comments start at row 4, and a footer comes last. The tests
 * cover the page URL, failed loads, paging, login prompts, posting, replying, deleting and
 * reporting.
 */
package com.zennolor.mobile.newsyun.activity.newsdetail;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.activity.ReportActivity;
import com.zennolor.mobile.newsyun.activity.ReportArticleActivity;
import com.zennolor.mobile.newsyun.activity.my.PhoneLoginActivity;
import com.zennolor.mobile.newsyun.device.WebHost;
import com.zennolor.mobile.newsyun.dialog.ComfirmDialog;
import com.zennolor.mobile.newsyun.dialog.CommentDialog;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.model.Report;
import com.zennolor.mobile.newsyun.model.ReportArticle;
import com.zennolor.mobile.newsyun.model.User;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;

/** The news detail (its ad opening the in-app browser) with its comments and the article report; the seed has 17 comments and 4 replies on 100001, none on 100101. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebHost.class)
public class NewsDetailActivityTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What a list row tapped on this article starts. */
    public static Intent tapOnList(long id) {
        // answer (from ServerTest) gives the raw JSON of the request, which is parsed into the
        // server's envelope; its info is the article.
        News news = JSONObject.parseObject(answer(l -> RequestCenter.getNewsDetail(RuntimeEnvironment.getApplication(), id, l)),
                new TypeReference<JsonFromServer<News>>() {}).info;
        // Built by JumpUtils, as a list tap is, so the "news" extra and the target class match
        // what the app itself starts.
        return JumpUtils.getDetailIntent(RuntimeEnvironment.getApplication(), news, true);
    }

    /** The detail of the article, once its page has loaded. */
    public static NewsDetailActivity open(long id) {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, tapOnList(id)).setup().get();
        // "more" is checked as the signal that the page has finished loading.
        waitFor(() -> detail.findViewById(R.id.more).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The row at that place of the list, scrolled into view. */
    public static View row(Activity activity, int position) {
        RecyclerView recy = activity.findViewById(R.id.recy);
        recy.scrollToPosition(position);
        // A row off screen has no view holder, so the test scrolls to it and idles the main looper
        // for 50 ms to let the layout bind it before the lookup.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return recy.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity) {
        // The count includes the fixed rows above the comments and the footer, hence sums like 4 +
        // 15 + 1 below.
        return ((RecyclerView) activity.findViewById(R.id.recy)).getAdapter().getItemCount();
    }

    @Test
    public void theArticlePageLoadsWithNightAndFontSizeThenCommentsAdAndRelatedFollow() {
        Intent intent = tapOnList(100001);
        NewsDetailActivity detail = open(100001);

        WebView web = detail.findViewById(R.id.web);
        News news = intent.getParcelableExtra("news");
        // The page URL carries night=false and fontsize=small, the defaults when nothing has been
        // stored.
        assertEquals(news.getContentStaticPage() + "?platform=Android&closeDL&night=false&fontsize=small", web.getUrl());
        // An empty placeholder means no error view is shown after a good load.
        assertEquals(0, ((android.view.ViewGroup) detail.findViewById(R.id.web_placeholder)).getChildCount());
        // The seed's 17 comments plus 4 replies make the 21 shown on row 3.
        waitFor(() -> "21".equals(text(row(detail, 3), R.id.comm_no)));
        assertEquals("宝妈", text(row(detail, 4), R.id.user_name));
        // The ad's image opens the in-app browser with the ad's own page.
        row(detail, 1).findViewById(R.id.ad_img).performClick();
        Intent ad = shadowOf(detail).getNextStartedActivity();
        assertEquals(UrlDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(((News) ad.getParcelableExtra("news")).getContentStaticPage().endsWith("/page/100601.html"));
        // Row 2 holds the related list as its first child; its adapter has one item more than the
        // server's list, which is fetched with a page size of 9999 so that it comes in one page.
        RecyclerView related = (RecyclerView) ((android.view.ViewGroup) row(detail, 2)).getChildAt(0);
        String others = answer(l -> RequestCenter.getRelativeList(app, 1, 9999, 100001, l));
        assertEquals(1 + JSONObject.parseObject(others).getJSONObject("info").getJSONObject("articleList").getJSONArray("list").size(),
                related.getAdapter().getItemCount());

        RecyclerView recy = detail.findViewById(R.id.recy);
        LinearLayoutManager manager = (LinearLayoutManager) recy.getLayoutManager();
        View button = detail.findViewById(R.id.commemt_btn);
        recy.scrollToPosition(0);
        // The comment button works as a toggle. Starting from the top it is unselected; one click
        // scrolls so that row 4 is visible and selects it; a second click returns to the top. Each
        // wait allows for the scroll finishing on later looper turns.
        waitFor(() -> manager.findLastVisibleItemPosition() == 0 && !button.isSelected());
        button.performClick();
        waitFor(() -> manager.findLastVisibleItemPosition() >= 4 && button.isSelected());
        button.performClick();
        waitFor(() -> manager.findFirstVisibleItemPosition() == 0 && !button.isSelected());
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsAgain() throws Exception {
        Intent intent = tapOnList(100101);
        // Stopping the server after the intent is built makes only the detail screen's own request
        // fail.
        stopServer();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The refresh view is looked up until it appears, which marks the failed state.
        waitFor(() -> detail.findViewById(R.id.refresh) != null);

        startServer();
        detail.findViewById(R.id.refresh).performClick();
        waitFor(() -> detail.findViewById(R.id.more).getVisibility() == View.VISIBLE);
        // After the reload succeeds, the retry view is removed from the hierarchy, not just
        // hidden.
        assertNull(detail.findViewById(R.id.refresh));
    }

    @Test
    public void commentsComeFifteenAPageUntilTheServerHasNoMore() {
        NewsDetailActivity detail = open(100001);
        // First page: 4 fixed rows + 15 comments + 1 footer = 20 items.
        waitFor(() -> count(detail) == 4 + 15 + 1);
        // Scrolling to the footer asks for the next page.
        row(detail, count(detail) - 1);
        // The 17 comments come as 15 + 2; the short second page ends the paging, and the footer
        // shows its end view.
        waitFor(() -> count(detail) == 4 + 17 + 1
                && row(detail, count(detail) - 1).findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);

        NewsDetailActivity none = open(100101);
        waitFor(() -> row(none, 4).findViewById(R.id.click_empty_comment) != null);
        // An article with no comments has the 4 fixed rows plus one empty-state row, 5 in all.
        assertEquals(4 + 1, count(none));
    }

    @Test
    public void loggedOutCommentingOrReportingAsksForLoginFirst() {
        NewsDetailActivity detail = open(100101);
        waitFor(() -> row(detail, 4).findViewById(R.id.click_empty_comment) != null);
        // With no user stored, both the empty-state row and the bottom bar's comment field start
        // the login screen, and no comment dialog opens.
        for (View start : new View[] {row(detail, 4).findViewById(R.id.click_empty_comment), detail.findViewById(R.id.go_comment)}) {
            start.performClick();
            assertEquals(PhoneLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(ShadowDialog.getLatestDialog());

        NewsDetailActivity commented = open(100001);
        waitFor(() -> count(commented) > 5);
        // A logged-out reader sees "report" on others' comments, and that button also leads to
        // login first.
        assertEquals(commented.getString(R.string.report), text(row(commented, 4), R.id.comment_btn));
        row(commented, 4).findViewById(R.id.comment_btn).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(commented).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyCommentIsRefusedAPostedOneLeadsTheListAndAReplyCountsOnItsRow() {
        // login stores a user and returns it; the new comment must show that user's front name.
        User me = login(app, "13800002222");
        NewsDetailActivity detail = open(100101);
        detail.findViewById(R.id.go_comment).performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        EditText content = dialog.findViewById(R.id.content);
        // Whitespace-only text is refused with a toast, and the dialog stays open.
        content.setText("   ");
        dialog.findViewById(R.id.post).performClick();
        assertEquals(detail.getString(R.string.comment_null), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        content.setText("把小事办好");
        dialog.findViewById(R.id.post).performClick();
        // Posting on the comment-free article raises the count from 0 to 1 and puts the new
        // comment at row 4.
        waitFor(() -> "1".equals(text(row(detail, 3), R.id.comm_no)) && row(detail, 4).findViewById(R.id.user_name) != null);
        View mine = row(detail, 4);
        assertEquals(me.getFrontUserName(), text(mine, R.id.user_name));
        assertEquals("把小事办好", text(mine, R.id.comment_content));

        mine.performClick();
        CommentDialog reply = (CommentDialog) ShadowDialog.getLatestDialog();
        EditText replyText = reply.findViewById(R.id.content);
        // Tapping a comment opens a reply dialog whose hint names that comment's author.
        assertEquals("回复 @" + me.getFrontUserName() + "：", replyText.getHint().toString());
        replyText.setText("说得好");
        reply.findViewById(R.id.post).performClick();
        // The reply shows as "1条回复" on the row and raises the total from 1 to 2, so replies count
        // toward the total.
        waitFor(() -> "1条回复".equals(text(row(detail, 4), R.id.replay)) && "2".equals(text(row(detail, 3), R.id.comm_no)));
    }

    @Test
    public void onlyOwnCommentsOfferDeleteWhichRemovesThemAfterConfirming() {
        login(app, "13800003333");
        NewsDetailActivity detail = open(100001);
        detail.findViewById(R.id.go_comment).performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText("我也说一句");
        dialog.findViewById(R.id.post).performClick();
        // 21 + 1 = 22, with the new comment leading at row 4.
        waitFor(() -> "22".equals(text(row(detail, 3), R.id.comm_no)) && "我也说一句".equals(text(row(detail, 4), R.id.comment_content)));
        // One's own comment offers delete; the seeded comment below it still offers report.
        assertEquals(detail.getString(R.string.delete), text(row(detail, 4), R.id.comment_btn));
        assertEquals(detail.getString(R.string.report), text(row(detail, 5), R.id.comment_btn));

        row(detail, 4).findViewById(R.id.comment_btn).performClick();
        ComfirmDialog confirm = (ComfirmDialog) ShadowDialog.getLatestDialog();
        // The delete runs only after the confirm dialog is accepted.
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The count returns to 21, and row 4 is again the seed's first comment.
        waitFor(() -> "21".equals(text(row(detail, 3), R.id.comm_no)) && "宝妈".equals(text(row(detail, 4), R.id.user_name)));
        assertEquals(detail.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentIsReportedWithTheChosenReason() {
        login(app, "13800004444");
        List<Report> reasons = JSONObject.parseObject(answer(l -> RequestCenter.getReportList(app, l)),
                new TypeReference<JsonFromServer<List<Report>>>() {}).info;
        // The reasons are stored before the detail page opens, so the report screen can list them.
        MySpUtils.setReportList(app, reasons);
        NewsDetailActivity detail = open(100001);
        waitFor(() -> count(detail) > 5);
        row(detail, 4).findViewById(R.id.comment_btn).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), asked.getComponent().getClassName());

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, asked).setup().get();
        // Picks the third reason, index 2.
        row(report, 2).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        assertTrue(report.isFinishing());
        assertEquals(reasons.get(2).getCommReportId(), shadowOf(report).getResultIntent().getStringExtra("commReportId"));
        // The report screen was built separately, so its result is handed back to the detail page
        // by hand.
        shadowOf(detail).receiveResult(asked, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        waitFor(() -> detail.getString(R.string.report_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theArticleIsReportedFromTheShareSheet() {
        List<ReportArticle> reasons = JSONObject.parseObject(answer(l -> RequestCenter.getReportArtcleList(app, l)),
                new TypeReference<JsonFromServer<List<ReportArticle>>>() {}).info;
        // Article reasons are stored first in the same way.
        MySpUtils.setReportArticleList(app, reasons);
        NewsDetailActivity detail = open(100001);
        detail.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportArticleActivity.class.getName(), asked.getComponent().getClassName());

        ReportArticleActivity report = Robolectric.buildActivity(ReportArticleActivity.class, asked).setup().get();
        row(report, 1).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        // The result carries the reported article's id, 100001.
        assertEquals(100001, shadowOf(report).getResultIntent().getLongExtra("articleId", 0));
        shadowOf(detail).receiveResult(asked, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        waitFor(() -> detail.getString(R.string.report_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
