/*
 * These Robolectric tests open MainActivity against the news server that ServerTest supplies and
 * exercise the home tab's channel pages and the English tab. Each test taps a channel's tab by its
 * title and waits until that page has rows or shows a state view other than loading. It then
 * checks row counts and view types, paging to the end, the empty and error views with their retry,
 * and that a page keeps its rows when the user switches tabs. It also checks which activity a
 * tapped row starts and with which News extra. The helpers find views by their text, climb to a
 * clickable parent, and scroll a RecyclerView until the wanted holder is bound.
 */
package com.zennolor.mobile.newsyun.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter4.loadState.LoadState;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivity;
import com.zennolor.mobile.newsyun.activity.newsdetail.UrlDetailActivity;
import com.zennolor.mobile.newsyun.adapter.MyFragmentPagerAdapter;
import com.zennolor.mobile.newsyun.base.PtrFragment;
import com.zennolor.mobile.newsyun.fragment.index.EnFragment;
import com.zennolor.mobile.newsyun.model.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import spa.lyh.cn.lib_https.HttpClient;
import stubs.server.NewsServer;

/** The home tab's channel pages and the English tab, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ChannelFeedsTest extends ServerTest {
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void openHome() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // for the lookups below.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ViewPager is the first child of vp_area, not vp_area itself.
        pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.vp_area)).getChildAt(0);
        // The pager gets an adapter with pages only once the channel list has loaded, and
        // channel() needs those tabs to be there.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
    }

    /** Taps the channel's tab; its page once it shows rows or a state view. */
    private PtrFragment channel(String name) {
        // view() returns the tab's TextView; click() climbs from it to the clickable tab.
        click(view(main.findViewById(R.id.tab), name));
        PtrFragment page = (PtrFragment) ((MyFragmentPagerAdapter) pager.getAdapter()).getCurrentFragment();
        // The page counts as ready once it has rows, or once its state view is no longer the
        // loading view. Without the second test a channel that returns nothing, such as 本地, would
        // never finish waiting.
        waitFor(() -> !rows(page).isEmpty() || page.getHelper().getContentAdapter().getStateView() != page.getLoadingView());
        return page;
    }

    /**
     * Depth first, in child order: returns the first TextView whose text equals text, or null if
     * none does; contentEquals also compares styled CharSequences.
     */
    private static View view(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(View view) {
        // Precondition: the view or one of its ancestors must be clickable, because each parent is
        // cast to View on the way up.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<News> rows(PtrFragment page) {
        // The tests rely on this list being live: `rows` is read before paging and checked for 22
        // entries after it.
        return (List<News>) page.getHelper().getContentAdapter().getItems();
    }

    private static View row(PtrFragment page, int position) {
        RecyclerView list = page.getItem_recy();
        // A holder exists only after layout, so the helper waits once it has scrolled.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the footer, which asks for the next pages while it shows, until the server has no more. */
    private static void scrollToEnd(PtrFragment page) {
        // The last adapter position is the footer, and showing it starts the next page load;
        // NotLoading(true) means the server has no more pages.
        row(page, page.getItem_recy().getAdapter().getItemCount() - 1);
        waitFor(() -> new LoadState.NotLoading(true).equals(page.getHelper().getTrailingLoadState()));
    }

    private static Intent opened(Class<?> screen) {
        // Robolectric hands out the most recent started intent and removes it from its queue, so
        // each check sees a new start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static News news(Intent intent) {
        // The tapped row's News travels as the Parcelable extra "news".
        return intent.getParcelableExtra("news", News.class);
    }

    @Test
    public void jianDuPutsTheBlocksBetweenArticlesAndPagesToTheEnd() {
        PtrFragment feed = channel("荐读");
        List<News> rows = rows(feed);
        // the carousel, then 15 articles with the top blocks at 2, 6, 10 and 14 of them (the server asks the
        // six-grid first): six-grid, authors, special channel, topics
        assertEquals(20, rows.size());
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            types.add(rows.get(i).getContentTypeId());
            assertEquals(rows.get(i).getContentTypeId(), feed.getHelper().getContentAdapter().getItemViewType(i));
        }
        // The blocks sit at 2, 6, 10 and 14 of the 19 rows after the carousel, so at list indices
        // 3, 7, 11 and 15; index 0 is the carousel (999).
        assertEquals(List.of(999, 2, 997, 996, 995), List.of(types.get(0), types.get(3), types.get(7), types.get(11), types.get(15)));

        // false means the end of paging has not been reached yet, so a next page can still be
        // fetched.
        assertEquals(new LoadState.NotLoading(false), feed.getHelper().getTrailingLoadState());
        scrollToEnd(feed);
        // The next page adds 2 rows: 20 + 2 = 22.
        assertEquals(22, rows.size());

        // Row 1 is the first article, because row 0 is the carousel.
        row(feed, 1).performClick();
        assertEquals(rows.get(1).getContentId(), news(opened(NewsDetailActivity.class)).getContentId());
    }

    @Test
    public void pagesShowEmptyAndErrorViewsAndRetry() throws IOException {
        PtrFragment local = channel("本地");
        assertSame(local.getEmptyView(), local.getHelper().getContentAdapter().getStateView());

        PtrFragment feed = channel("荐读");
        // With the server stopped, the refresh below must fail.
        server.stop();
        View frame = feed.getMPtrFrame();
        long down = SystemClock.uptimeMillis();
        // A finger goes down at y 100 and is pulled to y 700, 600 px down the pull-to-refresh
        // frame at x 100, then lifts; this starts a refresh.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 130}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), move[0], 100, move[1], 0));
        }
        // The failed refresh leaves no rows and shows the error binding's root as the state view.
        waitFor(() -> rows(feed).isEmpty());
        assertSame(feed.getErrorBinding().getRoot(), feed.getHelper().getContentAdapter().getStateView());

        // The new server takes a free port, so the HTTP client's server property must point at its
        // new address.
        server = NewsServer.start(0);
        System.setProperty(HttpClient.SERVER_PROPERTY, server.url());
        feed.getErrorBinding().refresh.performClick();
        // The retry reloads the first page, which has 20 rows as in the first test.
        waitFor(() -> rows(feed).size() == 20);
    }

    @Test
    public void channelPageLoadsMoreAndKeepsItsRowsAcrossTabs() {
        PtrFragment news = channel("要闻");
        List<News> rows = rows(news);
        // 15 rows on the first page; paging to the end adds one more, giving 16.
        assertEquals(15, rows.size());
        scrollToEnd(news);
        // A copy is needed because `rows` is live; comparing it after the tab switch shows that
        // nothing was reloaded or appended.
        List<News> shown = new ArrayList<>(rows);
        assertEquals(16, shown.size());

        channel("国际");
        // assertSame shows that the pager kept the same fragment instance, not a new one.
        assertSame(news, channel("要闻"));
        assertEquals(shown, rows(news));
    }

    @Test
    public void huayuShowsItsBannerFirst() {
        List<News> rows = rows(channel("话语"));
        assertEquals(999, rows.get(0).getContentTypeId());
        // The banner row carries its 2 slides in its news list; the channel has 5 rows in all.
        assertEquals(2, rows.get(0).getNewsList().size());
        assertEquals(5, rows.size());
    }

    @Test
    public void topicRowsOpenTheirPageAndStripsOpenArticles() {
        PtrFragment topics = channel("专题");
        List<News> rows = rows(topics);
        // Topics of channelType 2 hold a strip of articles; those of type 0 open a static page.
        assertEquals(List.of(2, 2, 0, 0), List.of(rows.get(0).getChannelType(), rows.get(1).getChannelType(),
                rows.get(2).getChannelType(), rows.get(3).getChannelType()));

        row(topics, 2).performClick();
        // UrlDetailActivity gets a News whose contentStaticPage is the topic's channelStaticPage.
        assertEquals(rows.get(2).getChannelStaticPage(), news(opened(UrlDetailActivity.class)).getContentStaticPage());

        // The strip is a RecyclerView nested in row 0; its first holder is bound only after its
        // own layout, so the test waits for it.
        RecyclerView strip = row(topics, 0).findViewById(R.id.recy);
        waitFor(() -> strip.findViewHolderForAdapterPosition(0) != null);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(rows.get(0).getNewsList().get(0).getContentId(), news(opened(NewsDetailActivity.class)).getContentId());

        // one page of topics: a pull-up ends paging without asking
        topics.getPullupData();
        assertEquals(new LoadState.NotLoading(true), topics.getHelper().getTrailingLoadState());
    }

    private EnFragment english() {
        // The EnFragment appears among the activity's fragments only after the en tab is tapped;
        // until then this returns null.
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EnFragment) {
                return (EnFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void englishTabPutsItsCarouselThird() {
        main.findViewById(R.id.en).performClick();
        // The wait covers both the fragment appearing and its 6 rows loading.
        waitFor(() -> english() != null && rows(english()).size() == 6);
        // Here the carousel is at index 2, unlike 荐读 and 话语, where it is row 0.
        assertEquals(999, rows(english()).get(2).getContentTypeId());
        assertEquals(2, rows(english()).get(2).getNewsList().size());
    }
}
