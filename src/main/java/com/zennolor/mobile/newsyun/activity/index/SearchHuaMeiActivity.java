/*
 * Searches the channels held by App. The search list is built by flattening the channels of every
 * media channel. Each text change filters channels whose name contains the typed text and
 * refreshes the results list. Choosing a result puts it at the front of App's history unless a
 * channel with the same name is already there, then opens that channel and closes this screen. A
 * history item opens directly, and the clear button empties the history both here and in App.
 */
package com.zennolor.mobile.newsyun.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.activity.lanmu.ChannelNewActivity;
import com.zennolor.mobile.newsyun.adapter.index.HuaMeiHistoryAdapter;
import com.zennolor.mobile.newsyun.adapter.index.HuaMeiSearchAdapter;
import com.zennolor.mobile.newsyun.entity.Channel;
import com.zennolor.mobile.newsyun.entity.MediaChannel;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHuaMeiActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_search;
    private LinearLayout ll_history;
    private RelativeLayout back;
    private TextView tv_clear;

    private ListView lv_history;
    private ListView lv_search;

    private HuaMeiHistoryAdapter mHuaMeiHistoryAdapter;
    private HuaMeiSearchAdapter mHuaMeiSearchAdapter;

    /**
     * listsearch and listhistory back the two adapters, so they are changed in place and the
     * adapters notified instead of being reassigned.
     */
    private List<MediaChannel> list = new ArrayList<>();
    private List<Channel> channelList = new ArrayList<>();
    private List<Channel> listsearch = new ArrayList<>();
    private List<Channel> listhistory = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchcity);
        setStatusBar(true);
        initView();
        loadData();
    }

    private void initView() {
        tv_clear = (TextView) findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setHint("输入搜索内容");
        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        lv_history = (ListView) findViewById(R.id.lv_history);
        lv_search = (ListView) findViewById(R.id.lv_search);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // The history and channel lists are copies taken from App. Search runs over
        // channelList, which is every channel of every media channel flattened into one list.
        listhistory.addAll(App.getHuaMeiHistoryList());
        list.addAll(App.getHuaMeiList());
        for (MediaChannel mediaChannel : list) {
            channelList.addAll(mediaChannel.getListChannelApp());
        }
        // The history panel is shown only when the copied history holds at least one entry.
        if (listhistory.size() == 0) {
            ll_history.setVisibility(View.GONE);
        } else {
            ll_history.setVisibility(View.VISIBLE);
        }
        mHuaMeiHistoryAdapter = new HuaMeiHistoryAdapter(SearchHuaMeiActivity.this, listhistory);
        lv_history.setAdapter(mHuaMeiHistoryAdapter);
        mHuaMeiSearchAdapter = new HuaMeiSearchAdapter(SearchHuaMeiActivity.this, listsearch);
        lv_search.setAdapter(mHuaMeiSearchAdapter);
    }

    private void loadData() {
        et_search.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only hides the soft keyboard. Returning false lets the key event still
                // reach the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }

        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action hides the history panel, and returning false keeps the default
                // action handling.
                ll_history.setVisibility(View.GONE);
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, so the first keystroke hides the history and shows the
                // results list.
                ll_history.setVisibility(View.GONE);
                lv_search.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text skips both the filter and the refresh, so after deleting everything
                // the last results stay on screen.
                if (s.toString().length() > 0) {
                    listsearch.clear();
                    for (Channel channel : channelList) {
                        // The match is a case-sensitive substring test, so "ab" matches "Cab" but
                        // not "AB".
                        if (channel.getChannelName().contains(s.toString())) {
                            listsearch.add(channel);
                        }
                    }
                }

                if (s.toString().length() > 0) mHuaMeiSearchAdapter.notifyDataSetChanged();

            }
        });
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A history item opens its channel without changing the order of the history.
                Channel bean = listhistory.get(position);
                closeActivityForResult(bean);

            }
        });
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                Channel bean = listsearch.get(position);
                List<Channel> temp = new ArrayList<Channel>();
                // The loop stops at the first entry with the same name. Only reaching the last
                // index without a match builds the new list. For history [A, B], choosing C stores
                // [C, A, B], while choosing B leaves the history as it was.
                if (listhistory.size() > 0) {
                    // prepend the channel to the history only if it is not there yet
                    for (int i = 0; i < listhistory.size(); i++) {
                        if (listhistory.get(i).getChannelName().equals(bean.getChannelName())) {
                            break;
                        }
                        if (i == listhistory.size() - 1) {
                            temp.add(bean);
                            temp.addAll(listhistory);
                            App.setHuaMeiHistoryList(temp);
                        }
                    }
                } else {
                    // With empty history the stored list is just the chosen channel.
                    temp.add(bean);
                    temp.addAll(listhistory);
                    App.setHuaMeiHistoryList(temp);
                }
                closeActivityForResult(bean);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // 结束自己
                SearchHuaMeiActivity.this.finish();
                // The exit animation is applied right after finish so this screen slides out
                // toward the bottom.
                overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
                break;
            case R.id.tv_clear:
                if (NewsyunUtils.isSoftInputShow(SearchHuaMeiActivity.this)) {
                    NewsyunUtils.closeKeybord(SearchHuaMeiActivity.this);
                }
                // The local list is cleared first and that same emptied list is then given to App,
                // so both hold no entries.
                listhistory.clear();
                App.setHuaMeiHistoryList(listhistory);
                mHuaMeiHistoryAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard, opens ChannelNewActivity with the channel's id, name and order when the
     * id is non-empty, and finishes either way. No result is set for the caller.
     */
    private void closeActivityForResult(Channel bean) {

        if (NewsyunUtils.isSoftInputShow(SearchHuaMeiActivity.this)) {
            NewsyunUtils.closeKeybord(SearchHuaMeiActivity.this);
        }
        String channelId = bean.channelId;
        if (!TextUtils.isEmpty(channelId)) {
            Intent i = new Intent(this, ChannelNewActivity.class);
            i.putExtra("channelId", String.valueOf(channelId));
            i.putExtra("channelName", bean.channelName);
            i.putExtra("order", bean.order);
            startActivity(i);
        }
        finish();
    }


}
