/*
 * Lets the user reorder, add and remove channels in a 4-column grid backed by one flat list: a
 * head row, jianduChannel, the selected channels, a mid divider row, then the unselected channels.
 * Moving a channel changes its itemType and where it sits relative to the divider. On leaving,
 * syncMark compares the selected channels with those at entry to pick the result code. goBack then
 * packs the selected and unselected lists and the tapped position into the result intent.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.SelectTabListAdapter;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.controler.ItemDragCallback;
import com.zennolor.mobile.newsyun.model.channel.Channel;
import com.zennolor.mobile.newsyun.model.channel.ChannelData;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import java.util.ArrayList;

import spa.lyh.cn.lib_utils.view.EmptyItemAnimator;

public class SelectChannelActivity extends BarColorActivity {

    //关闭时不刷新frag
    public static final int NOTCHANGE = 1;
    //点击时刷新
    public static final int CLICK = 2;
    //改变栏目时刷新
    public static final int CHANGE = 3;
    //按栏目刷新且点击时刷新
    public static final int CLICK_CHANGE = 4;
    //荐读
    private Channel jianduChannel;
    //头
    private Channel head;
    //分割
    private Channel mid;

    //原栏目
    private ArrayList<Channel> oldList;
    //选中数据
    private ArrayList<Channel> selectList;
    //未选中数据
    private ArrayList<Channel> unSelectList;
    //所有数据
    private ArrayList<Channel> allList;

    private RecyclerView select_recy;
    private SelectTabListAdapter adapter;
    private GridLayoutManager manager;
    //标识
    private int mark = NOTCHANGE;
    //点击位置
    private int click_position;

    private RelativeLayout back;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectchannel);
        initView();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // adapter is null when no channel data was stored; the screen then finishes
                // without setting a result.
                if (adapter != null) {
                    syncMark();
                    goBack();
                }
                finish();
            }
        });
    }

    private void initView() {
        ChannelData channelData = MySpUtils.getChannelData(this);
        title = findViewById(R.id.title);
        title.setText(R.string.select_channel);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Built here with its id from BuildConfig; it is put at index 1 of allList and index 0 of
        // oldList.
        jianduChannel = new Channel();
        jianduChannel.channelId = BuildConfig.JIANDU_ID;
        jianduChannel.channelName = "荐读";
        head = new Channel();
        head.itemType = Channel.HEAD;
        mid = new Channel();
        mid.itemType = Channel.MID;

        if (channelData != null) {
            selectList = new ArrayList<>();
            unSelectList = new ArrayList<>();
            allList = new ArrayList<>();
            oldList = new ArrayList<>();

            // Snapshot of the entry selection, compared later by syncMark.
            oldList.addAll(channelData.getSelectChannels());
            oldList.add(0, jianduChannel);

            // Order of allList: head, jianduChannel, stored selected channels, mid, unselected
            // channels.
            allList.add(head);
            allList.add(jianduChannel);
            allList.addAll(channelData.getSelectChannels());
            allList.add(mid);

            // Unselected entries are marked UNSELECT before they are added, so item type alone
            // tells which side they belong to.
            for (int i = 0; i < channelData.getUnSelectChannels().size(); i++) {
                channelData.getUnSelectChannels().get(i).itemType = Channel.UNSELECT;
            }
            allList.addAll(channelData.getUnSelectChannels());

            select_recy = findViewById(R.id.select_recy);
            adapter = new SelectTabListAdapter(this, allList);
            manager =
                    new GridLayoutManager(this, 4);
            // The head row and the divider each take all 4 columns; every channel takes one cell.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 4;
                    }
                    if (adapter.getMidPostion() == position) {
                        return 4;
                    } else {
                        return 1;
                    }
                }
            });
            select_recy.setLayoutManager(manager);
            select_recy.setItemAnimator(new EmptyItemAnimator());
            select_recy.setAdapter(adapter);

            //设置拖拽排序
            ItemTouchHelper.Callback callback = new ItemDragCallback(adapter);
            ItemTouchHelper mHelper = new ItemTouchHelper(callback);
            mHelper.attachToRecyclerView(select_recy);


            adapter.setOnSelectItemClickListener(new BaseQuickAdapter.OnItemClickListener<Channel>() {
                @Override
                public void onClick(BaseQuickAdapter<Channel, ?> adapter, View view, int position) {
                    if (SelectChannelActivity.this.adapter.isEdit) {
                        // In edit mode, items after jianduChannel move to just after the divider
                        // as unselected; jianduChannel and the head row cannot be removed. The
                        // insert index is read after the removal.
                        if (position > SelectChannelActivity.this.adapter.getJianDuPostion()) {
                            Channel data = allList.get(position);
                            data.itemType = Channel.UNSELECT;
                            allList.remove(position);
                            allList.add(SelectChannelActivity.this.adapter.getMidPostion() + 1, data);
                            SelectChannelActivity.this.adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Outside edit mode a tap picks a channel: a pending selection change
                        // upgrades the code to CLICK_CHANGE, and otherwise it is CLICK.
                        syncMark();
                        if (mark == CHANGE) {
                            mark = CLICK_CHANGE;
                        } else {
                            mark = CLICK;
                        }
                        // Subtracting 1 skips the head row. Example: tapping position 1
                        // (jianduChannel) gives 0.
                        click_position = position - 1;
                        goBack();
                        finish();
                    }
                }
            });

            adapter.setOnUnSelectItemClickListener(new BaseQuickAdapter.OnItemClickListener<Channel>() {
                @Override
                public void onClick(BaseQuickAdapter<Channel, ?> adapter, View view, int position) {
                    // The channel becomes selected and is inserted at the divider's position,
                    // which places it just before the divider.
                    Channel data = allList.get(position);
                    data.itemType = Channel.SELECT;
                    allList.remove(position);
                    allList.add(SelectChannelActivity.this.adapter.getMidPostion(), data);
                    SelectChannelActivity.this.adapter.notifyDataSetChanged();
                }
            });

            adapter.setOnEditClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles edit mode and redraws all items, since every cell may change how it
                    // looks.
                    if (adapter.isEdit) {
                        adapter.isEdit = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.isEdit = true;
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects SELECT items from index 1 up to the divider, then compares them with oldList by
     * size and then by channelId in order, so a pure reorder also counts as CHANGE.
     */
    private void syncMark() {
        selectList.clear();
        for (int i = 1; i < allList.size(); i++) {
            if (allList.get(i).itemType == Channel.SELECT) {
                selectList.add(allList.get(i));
            } else if (allList.get(i).itemType == Channel.MID) {
                break;
            }
        }
        if (oldList.size() != selectList.size()) {
            mark = CHANGE;
            return;
        }
        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i).channelId != selectList.get(i).channelId) {
                mark = CHANGE;
                return;
            }
        }
        mark = NOTCHANGE;
    }

    private void goBack() {
        // Unselected channels are taken from the entries after the divider.
        unSelectList.clear();
        for (int i = adapter.getMidPostion() + 1; i < allList.size(); i++) {
            if (allList.get(i).itemType == Channel.UNSELECT) {
                unSelectList.add(allList.get(i));
            }
        }
        Intent intent = new Intent();
        // Relies on syncMark having just refilled selectList, which both callers do; it drops the
        // first collected entry.
        selectList.remove(0);
        intent.putParcelableArrayListExtra("selectChannels", selectList);
        intent.putParcelableArrayListExtra("unSelectChannels", unSelectList);
        intent.putExtra("position", click_position);
        // The mark is used as the result code, so the caller sees NOTCHANGE, CLICK, CHANGE or
        // CLICK_CHANGE.
        setResult(mark, intent);
    }
}
