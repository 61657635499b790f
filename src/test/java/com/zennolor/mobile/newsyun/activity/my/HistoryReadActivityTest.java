/*
 * Stores sixteen read articles on the server for a logged-in user, then opens the history screen.
 * It pages to the end and clears the history, checking the server's answer codes before and after.
 */
package com.zennolor.mobile.newsyun.activity.my;

import static com.zennolor.mobile.newsyun.activity.my.AccountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.network.RequestCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Read history: its pages and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryReadActivityTest extends AccountTest {
    @Test
    public void sixteenReadArticlesComeInTwoPagesAndAreCleared() {
        login(app, "13800005555");
        // Content ids are channel * 100 + n: 100001 to 100004, 100101 to 100104, and so on up to
        // 100304. That gives sixteen distinct articles, four per channel.
        for (long channel = 1000; channel < 1004; channel++) {
            for (long n = 1; n <= 4; n++) {
                News news = new News();
                news.setContentId(channel * 100 + n);
                RequestCenter.saveUserViewHistory(app, news);
            }
        }
        // Page 2 with page size 15 exists only once more than 15 records are stored, so all saves
        // have reached the server before the screen loads.
        waitFor(() -> reply(l -> RequestCenter.getReadRecord(app, 2, 15, l)).getIntValue("code") == 200);

        HistoryReadActivity history = Robolectric.buildActivity(HistoryReadActivity.class).setup().get();
        // The first page brings 15 articles. Greater-or-equal leaves room for an extra item in the
        // adapter.
        waitFor(() -> history.item_recy.getAdapter().getItemCount() >= 15);
        history.item_recy.scrollToPosition(history.item_recy.getAdapter().getItemCount() - 1);
        // Idling 100 ms lets the scroll settle and the trailing load fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The second page adds the sixteenth article, and the adapter then holds 17 items: the
        // sixteen articles plus one more.
        waitFor(() -> history.item_recy.getAdapter().getItemCount() == 17);

        tap(history.getWindow().getDecorView(), R.id.rl_clear);
        waitFor(() -> history.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        // Once history is cleared, the server answers 201 for the first page instead of 200.
        assertEquals(201, reply(l -> RequestCenter.getReadRecord(app, 1, 15, l)).getIntValue("code"));
    }
}
