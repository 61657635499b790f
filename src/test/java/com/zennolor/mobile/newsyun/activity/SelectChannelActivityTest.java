/*
 * Exercises the channel editor opened from the home screen and on its own. The first test logs in
 * and opens the editor from the home's channel menu. It taps tiles in and out of edit mode, then
 * delivers the editor's result to the home. It then checks the tab titles, the current tab, the
 * locally stored choice and the channel JSON the server returns for the user. The second test
 * seeds local channel data and calls ItemDragCallback directly on the editor's adapter to check
 * which rows may move and where. It then reads the two lists the editor returns on back.
 */
package com.zennolor.mobile.newsyun.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.adapter.SelectTabListAdapter;
import com.zennolor.mobile.newsyun.controler.ItemDragCallback;
import com.zennolor.mobile.newsyun.model.channel.Channel;
import com.zennolor.mobile.newsyun.model.channel.ChannelData;
import com.zennolor.mobile.newsyun.model.channel.ChannelServerData;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;

/** Channels: the editor adds, removes, reorders and jumps; the choice is kept, sent when logged in, and the tabs follow. */
@RunWith(RobolectricTestRunner.class)
public class SelectChannelActivityTest extends ServerTest {

    /**
     * Robolectric's application for this test, used as the context for login, the stored channel
     * data and the channel request.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void editedChannelsAreKeptAndSentAndTheHomeTabsFollowToTheTappedOne() {
        // The user is logged in, so the edited choice is checked on the server as well as locally.
        login(app, "13800000032");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout tabs = main.findViewById(R.id.tab);
        // More than one tab means the channel list has loaded past the first tab.
        waitFor(() -> tabs.getTabCount() > 1);

        main.findViewById(R.id.channel_menu).performClick();
        // The request intent is kept because receiveResult below needs it to route the editor's
        // answer back to the home.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SelectChannelActivity editor = Robolectric.buildActivity(SelectChannelActivity.class, request.intent).setup().get();
        // Outside edit mode this tap adds the channel: 财经 ends last in the chosen list below.
        tap(editor, "财经");
        // The edit button toggles edit mode. In it, the tap on 国际 removes that channel, which is
        // absent from the result.
        editor.findViewById(R.id.edit).performClick();
        tap(editor, "国际");
        editor.findViewById(R.id.edit).performClick();
        // Out of edit mode again, tapping a chosen channel finishes the editor. The home then
        // selects that channel's tab, 4 here.
        tap(editor, "科技");
        assertTrue(editor.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Idling lets the home apply the editor's result before the tabs are read.
        shadowOf(getMainLooper()).idle();

        List<String> chosen = List.of("要闻", "话语", "专题", "科技", "文化", "本地", "财经");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.add(tabs.getTitleView(i).getText().toString());
        }
        // The tabs are 荐读 followed by the chosen channels in order, so 科技, at chosen index 3, is
        // tab 4.
        assertEquals(List.of("荐读", "要闻", "话语", "专题", "科技", "文化", "本地", "财经"), shown);
        assertEquals(4, tabs.getCurrentTab());
        assertEquals(chosen, names(MySpUtils.getChannelData(app).getSelectChannels()));
        // The server's copy is fetched fresh, and its channel JSON is parsed as ChannelData to
        // confirm the same order was sent.
        String kept = JSONObject.parseObject(answer(listener -> RequestCenter.getChannelList(app, listener)),
                new TypeReference<JsonFromServer<ChannelServerData>>() {}).info.getChannelJson();
        assertEquals(chosen, names(JSONObject.parseObject(kept, ChannelData.class).getSelectChannels()));
    }

    @Test
    public void aDragMovesOnlyAmongTheChosenChannelsAndATapAfterItActsOnTheRowShown() {
        // Three chosen channels and one unchosen channel give a known grid, laid out as the row
        // comment below lists.
        MySpUtils.setChannelDataString(app, "{\"selectChannels\":[{\"channelId\":1,\"channelName\":\"甲\"},"
                + "{\"channelId\":2,\"channelName\":\"乙\"},{\"channelId\":3,\"channelName\":\"丙\"}],"
                + "\"unSelectChannels\":[{\"channelId\":4,\"channelName\":\"丁\"}]}");
        SelectChannelActivity editor = Robolectric.buildActivity(SelectChannelActivity.class).setup().get();
        RecyclerView grid = editor.findViewById(R.id.select_recy);
        SelectTabListAdapter adapter = (SelectTabListAdapter) grid.getAdapter();
        // A separate callback over the same adapter lets the test call getMovementFlags and onMove
        // directly instead of simulating a drag gesture.
        ItemDragCallback drag = new ItemDragCallback(adapter);
        // rows: head, 荐读, 甲, 乙, 丙, divider, 丁
        assertEquals(0, drag.getMovementFlags(grid, grid.findViewHolderForAdapterPosition(1)));
        // 荐读 at 1 and the unchosen 丁 at 6 get no movement flags, while the chosen 丙 at 4 may be
        // dragged.
        assertEquals(0, drag.getMovementFlags(grid, grid.findViewHolderForAdapterPosition(6)));
        assertNotEquals(0, drag.getMovementFlags(grid, grid.findViewHolderForAdapterPosition(4)));
        // The tap on 甲 below must act in edit mode, so edit mode has to be on at this point.
        assertTrue(adapter.isEdit);
        shadowOf(getMainLooper()).idle();
        // Moving 丙 onto position 1, the fixed 荐读, is refused. Moving it onto 2, 甲's place,
        // succeeds and gives 丙, 甲, 乙.
        assertFalse(drag.onMove(grid, grid.findViewHolderForAdapterPosition(4), grid.findViewHolderForAdapterPosition(1)));
        assertTrue(drag.onMove(grid, grid.findViewHolderForAdapterPosition(4), grid.findViewHolderForAdapterPosition(2)));
        // Idling lets the move settle, so the tap below finds 甲 at its new row rather than its old
        // one.
        shadowOf(getMainLooper()).idle();

        // In edit mode the tap removes 甲. That leaves 丙, 乙 chosen and puts 甲 ahead of 丁 among the
        // unchosen.
        tap(editor, "甲");
        editor.getOnBackPressedDispatcher().onBackPressed();
        // Back returns CHANGE with both lists as parcelable extras.
        assertEquals(SelectChannelActivity.CHANGE, shadowOf(editor).getResultCode());
        assertEquals(List.of("丙", "乙"), names(shadowOf(editor).getResultIntent().getParcelableArrayListExtra("selectChannels", Channel.class)));
        assertEquals(List.of("甲", "丁"), names(shadowOf(editor).getResultIntent().getParcelableArrayListExtra("unSelectChannels", Channel.class)));
    }

    /** Taps the channel's tile in the editor. */
    private static void tap(SelectChannelActivity editor, String name) {
        // Idling first lets pending layout draw the tiles. Idling afterwards runs the work the
        // click posts.
        shadowOf(getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches the tile's text view. The click goes to that view's parent,
        // the tile itself.
        editor.findViewById(R.id.select_recy).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Turns channels into their names so that lists can be compared by order and content.
     */
    private static List<String> names(List<Channel> channels) {
        List<String> names = new ArrayList<>();
        channels.forEach(channel -> names.add(channel.channelName));
        return names;
    }
}
