/*
 * Drives the home screen's Han tab and one author's page against the server that ServerTest
 * starts. Each test builds its activity with Robolectric and polls with waitFor until the server's
 * answers are drawn before it asserts. The first test checks the intents that a tap on an author
 * and a tap on the latest article start. The second pages through the author's article list to its
 * end. Both tests address the same seeded author through QINGSHAN.
 */
package com.zennolor.mobile.newsyun.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivity;
import com.zennolor.mobile.newsyun.model.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Authors: the Han tab lists them; an author's page lists the articles a page at a time to the end. */
@RunWith(RobolectricTestRunner.class)
public class HanAuthorActivityTest extends ServerTest {
    /**
     * Compared against the long channelId extra that the Han tab puts in the author page's intent,
     * and passed the same way when the author page is built directly.
     */
    private static final long QINGSHAN = 910000000000000001L; // the seed's first author, 16 articles


    @Test
    public void theHanTabListsTheAuthorsWithTheirLatestArticleAndOpensEither() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.han).performClick();
        View screen = main.getWindow().getDecorView();
        // The tab's list arrives after a request. Waiting for a shown author head makes sure the
        // rows exist before shown() is asked for the title, which would otherwise return null.
        waitFor(() -> shown(screen, R.id.author_head) != null);

        TextView latest = (TextView) shown(screen, R.id.news_title);
        assertEquals("山村小学的图书角", latest.getText().toString());
        ((View) shown(screen, R.id.author_head).getParent()).performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the article
        // click sees only the intent that click started.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HanAuthorActivity.class.getName(), page.getComponent().getClassName());
        // 0 is the default when the extra is absent, so a missing id fails against the nonzero
        // author id.
        assertEquals(QINGSHAN, page.getLongExtra("channelId", 0));
        assertNotNull(page.getStringExtra("channelImage"));
        latest.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(100801, article.getParcelableExtra("news", News.class).getContentId());
    }

    @Test
    public void anAuthorsPageLoadsTheNextPageAtTheBottomAndThenShowsTheEnd() {
        HanAuthorActivity author = Robolectric.buildActivity(HanAuthorActivity.class,
                new Intent().putExtra("channelId", QINGSHAN)).setup().get();
        RecyclerView list = author.findViewById(R.id.recy);
        // A count above one means at least one article row has arrived besides the footer.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(15 + 1, list.getAdapter().getItemCount()); // a page, and the footer

        // Scrolling to position 15, the footer just past the first page's 15 rows, brings in the
        // next page. The author's 16 articles leave one more row, so the count becomes 16 plus the
        // footer.
        list.scrollToPosition(15);
        waitFor(() -> list.getAdapter().getItemCount() == 16 + 1);
        list.scrollToPosition(16);
        // Reaching the footer again with no articles left must show the end view instead of
        // another load.
        waitFor(() -> shown(list, R.id.tv_load_more_load_end_view) != null);
        // Position 15 is the sixteenth article, the one added by the second page. Idling lets the
        // click's start reach the shadow before it is read.
        list.findViewHolderForAdapterPosition(15).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(100820, shadowOf(author).getNextStartedActivity().getParcelableExtra("news", News.class).getContentId());
    }

}
