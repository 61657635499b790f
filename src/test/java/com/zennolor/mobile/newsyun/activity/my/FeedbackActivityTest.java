/*
 * Fills the feedback form step by step, checking after each change whether the send button is
 * clickable. It then sends the form to the server and waits for the screen to close with a success
 * toast.
 */
package com.zennolor.mobile.newsyun.activity.my;

import static com.zennolor.mobile.newsyun.activity.my.AccountTest.tap;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.toast;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.mobile.newsyun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: a type from the server's list, the text, then sending it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AccountTest {
    @Test
    public void sendsOnlyWhenEveryNeededFieldIsFilled() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View form = feedback.getWindow().getDecorView();
        RecyclerView types = feedback.findViewById(R.id.rcv_type);
        // The four feedback types come from the server, so the list is empty until its answer
        // arrives.
        waitFor(() -> types.getAdapter().getItemCount() == 4);
        View send = feedback.findViewById(R.id.tv_submit);
        // With nothing filled in, the send button stays unclickable.
        assertFalse(send.isClickable());

        type(form, R.id.et_desque, "文字太小");
        type(form, R.id.et_contact, "13800006666");
        // The description and contact alone make sending possible, before any type is tapped.
        assertTrue(send.isClickable());
        // Idling lets the type list lay out, so position 3 has a view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth type opens an extra field, and sending is blocked again until that field is
        // filled.
        types.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(feedback.findViewById(R.id.ll_other_type).getVisibility() == View.VISIBLE && !send.isClickable());
        type(form, R.id.et_other_type, "排版");
        tap(form, R.id.tv_submit);
        waitFor(feedback::isFinishing);
        // The toast is only checked for its prefix.
        assertTrue(toast().startsWith("提交成功"));
    }
}
