/*
 * Follows a comment's replies from end to end. A logged-in user opens a news detail and taps the
 * reply count on one comment row, and the intent that tap starts is used to build a
 * SecondCommentActivity by hand. A reply posted through CommentDialog must raise the count there.
 * The result set when that screen finishes is then handed to the detail, whose row must show the
 * new count.
 */
package com.zennolor.mobile.newsyun.activity;

import static com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivityTest.open;
import static com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivityTest.row;
import static com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivity;
import com.zennolor.mobile.newsyun.device.WebHost;
import com.zennolor.mobile.newsyun.dialog.CommentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A comment's replies: opened from its reply count, answered, and the count back on the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebHost.class)
public class SecondCommentActivityTest extends ServerTest {

    @Test
    public void theRepliesOpenFromTheCountTakeAReplyAndHandTheCountBack() {
        // login stores the user as the login screen does, so the detail and the reply screen run
        // as a logged-in user.
        login(RuntimeEnvironment.getApplication(), "13800005555");
        NewsDetailActivity detail = open(100001);
        // Row 18 is the comment under test. Waiting for its author's name makes sure the comments
        // have loaded before its reply count is read.
        waitFor(() -> "王阿姨".equals(text(row(detail, 18), R.id.user_name)));
        assertEquals("2条回复", text(row(detail, 18), R.id.replay));
        row(detail, 18).findViewById(R.id.replay).performClick();
        // The intent is kept because the reply screen is built from it, and receiveResult later
        // needs the same intent to route the answer back to the detail.
        Intent asked = shadowOf(detail).getNextStartedActivity();

        SecondCommentActivity replies = Robolectric.buildActivity(SecondCommentActivity.class, asked).setup().get();
        // Row 0's comm_no carries the reply count, 2 before the post and 3 after it. The replies
        // follow from row 1.
        waitFor(() -> "2".equals(text(row(replies, 0), R.id.comm_no)));
        assertEquals("去菜市场终于不用走那么远了。", text(row(replies, 0), R.id.comment_content));
        assertEquals("晨跑的人", text(row(replies, 1), R.id.user_name));

        replies.findViewById(R.id.go_comment).performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText("那站我也常坐");
        // The post goes to the server. Once the count reads 3, the new reply stands at row 1,
        // ahead of the older ones.
        dialog.findViewById(R.id.post).performClick();
        waitFor(() -> "3".equals(text(row(replies, 0), R.id.comm_no)));
        assertEquals("那站我也常坐", text(row(replies, 1), R.id.comment_content));

        // Back finishes the screen with its result. Robolectric does not deliver that result
        // itself, so receiveResult hands the recorded code and intent to the detail.
        replies.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(replies.isFinishing());
        shadowOf(detail).receiveResult(asked, shadowOf(replies).getResultCode(), shadowOf(replies).getResultIntent());
        // The detail must update both row 18's reply text, from 2 to 3, and row 3's comm_no, which
        // must read 22.
        waitFor(() -> "3条回复".equals(text(row(detail, 18), R.id.replay)) && "22".equals(text(row(detail, 3), R.id.comm_no)));
    }
}
