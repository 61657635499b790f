/*
 * Drives the search screen in Robolectric against the server that ServerTest provides, using the
 * real edit field, lists and back button. Each test starts from a freshly set-up activity built by
 * openSearch. search() types a keyword, fires the keyboard's search action and blocks until the
 * latest dialog is hidden, so every assertion after it sees the finished response. Results are
 * read from the helper's content adapter, and the keyword highlight is checked through the single
 * ForegroundColorSpan on the text. History is read back from MySpUtils right after each search.
 */
package com.zennolor.mobile.newsyun.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.loadState.LoadState;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivity;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Search: recommended and hot lists, results with the keyword marked, paging, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ServerTest {
    /**
     * Rebuilt before each test by openSearch, so no screen state carries over from one test to the
     * next.
     */
    private SearchActivity search;

    @Before
    public void openSearch() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and laid out at once.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private RecyclerView list(int id) {
        return search.findViewById(id);
    }

    /** Types the word and presses the keyboard's search key; waits for the answer (its loading dialog closes). */
    private void search(String word) {
        EditText field = search.findViewById(R.id.et_search);
        field.requestFocus();
        // The shadow's current focus is set as well, so the activity reports the field as focused
        // when the search action runs.
        shadowOf(search).setCurrentFocus(field);
        field.setText(word);
        // IME_ACTION_SEARCH is what the soft keyboard's search key sends, so the field's editor
        // listener runs as it would on a device.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Assumes the search shows a dialog. The wait ends only once the most recent dialog is no
        // longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @SuppressWarnings("unchecked")
    private List<News> results() {
        // The adapter's items are cast to News. The tests then read their highlighted text and
        // content ids.
        return (List<News>) search.getHelper().getContentAdapter().getItems();
    }

    private static void assertMarked(CharSequence text, String word) {
        // Exactly one colour span must exist on the text. A second marked match or a leftover span
        // fails this count.
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // Only the first occurrence is checked. For example, a two-character keyword found at
        // index 3 must be spanned from 3 to 5.
        int start = text.toString().indexOf(word);
        assertEquals(start, ((Spanned) text).getSpanStart(spans[0]));
        assertEquals(start + word.length(), ((Spanned) text).getSpanEnd(spans[0]));
        // The expected colour is resolved from the app's resources rather than written as a
        // number, so it follows the colour resource.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color_red_ff_ff), spans[0].getForegroundColor());
    }

    @Test
    public void searchShowsMarkedResultsPagesToTheEndAndBackClosesThem() {
        // Before any search, the recommended list must hold 3 items and the hot list 10, loaded
        // from the server on start.
        waitFor(() -> list(R.id.read_recy).getAdapter().getItemCount() == 3 && list(R.id.hot_recy).getAdapter().getItemCount() == 10);

        search("冬季");
        View results = search.findViewById(R.id.rl_search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        // The first page holds 15 results. The paging below shows that the keyword has 16 in all.
        assertEquals(15, results().size());
        assertMarked(results().get(0).getBuilder(), "冬季");
        // The stored history holds only this keyword, since the test started with none.
        assertEquals(List.of("冬季"), MySpUtils.getHistory(search));

        RecyclerView list = search.getItem_recy();
        // Scrolling to the last row makes the adapter load the next page, which adds exactly one
        // result.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> results().size() == 16);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The second scroll asks again. NotLoading(true) marks the end as reached, so no page
        // exists after the sixteenth result.
        waitFor(() -> new LoadState.NotLoading(true).equals(search.getHelper().getTrailingLoadState()));

        list.scrollToPosition(0);
        // The first row must be laid out again after the scroll before it has a view holder to
        // click.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked News travels as a Parcelable extra under "news". Only its content id is
        // compared with the first result.
        assertEquals(results().get(0).getContentId(), detail.getParcelableExtra("news", News.class).getContentId());

        // The first back press closes the results and shows the history block instead of finishing
        // the activity.
        search.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_historysearch).getVisibility());
        assertFalse(search.isFinishing());

        // A keyword with no results shows the no-result text. That text also carries the keyword
        // marked in red.
        search("火星");
        TextView none = search.findViewById(R.id.tv_no_result);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertTrue(none.isShown());
        assertMarked(none.getText(), "火星");
        // A later search that finds results hides the no-result text again.
        search("冬季");
        assertEquals(View.GONE, none.getVisibility());
        // Two presses are needed here: one closes the results, the next finishes the activity.
        search.getOnBackPressedDispatcher().onBackPressed();
        search.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void historyKeepsTheTenNewestFirstAndDeletesOneOrAll() {
        // newest mirrors the expected order, with each searched word put at the front. Eleven
        // words, 词0 to 词10, are searched, which is one more than history keeps.
        List<String> newest = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            search("词" + i);
            newest.add(0, "词" + i);
        }
        // Repeating 词5 moves it to the front instead of adding a duplicate. Expected order: 词5,
        // 词10, 词9, 词8, 词7, 词6, 词4, 词3, 词2, 词1. 词0 falls off as the eleventh.
        search("词5");
        newest.remove("词5");
        newest.add(0, "词5");
        assertEquals(newest.subList(0, 10), MySpUtils.getHistory(search));
        // rl_delete switches the history tags into delete mode, giving each tag its own delete
        // button.
        search.findViewById(R.id.rl_delete).performClick();
        RecyclerView tags = list(R.id.tab_recy);
        waitFor(() -> tags.findViewHolderForAdapterPosition(1) != null);
        // The tag at position 1 is 词10 in the order above. Removing it leaves nine entries in both
        // storage and the tag adapter.
        tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        newest.remove(1);
        assertEquals(newest.subList(0, 9), MySpUtils.getHistory(search));
        assertEquals(9, tags.getAdapter().getItemCount());

        // Clearing everything empties stored history and hides the whole history block.
        search.findViewById(R.id.tv_clear).performClick();
        assertTrue(MySpUtils.getHistory(search).isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.ll_historysearch).getVisibility());
    }
}
