/*
 * Shows the channel categories in a grid, loaded from the server by one POST, and walks a
 * first-time user through two guide images. onCreate binds the adapter to the shared list before
 * the request starts, so the success callback only has to append new channels and notify the
 * adapter. A stored flag decides whether the guides appear, and tapping the second guide clears it
 * for later launches.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.NewMoreChannelAdapter;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.Channel;
import com.zennolor.mobile.newsyun.bean.ChannelResult;
import com.zennolor.mobile.newsyun.util.DialogUtil;

import java.util.ArrayList;

public class MoreChannelActivity extends BaseSwipeActivity implements
		View.OnClickListener {
	private ImageView guide0, guide1; // 首次点击我的频道跳转至此activity时显示的引导图片
	/**
	 * Copy of the stored flag, read once in onCreate; true means the guide images still need to be
	 * shown.
	 */
	private boolean isfirstChannel;
	private GridView gv; // 频道分类

	/**
	 * Backing list shared with the adapter; it only grows, and a channel already present by
	 * Channel's equals is not added twice.
	 */
	private ArrayList<Channel> list = new ArrayList<>();
	private NewMoreChannelAdapter adapter;
	private ImageView back;

	@Override
	public int setConentViewLayoutId() {
		return R.layout.activity_morechannel;
	}

	@Override
	public void findViews() {
		gv = (GridView) findViewById(R.id.gv);
		guide0 = (ImageView) findViewById(R.id.guide0);
		guide0.setOnClickListener(this);
		guide1 = (ImageView) findViewById(R.id.guide1);
		guide1.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// gv and the guide views are used right after super.onCreate, so findViews must already
		// have bound them by this point.
		adapter = new NewMoreChannelAdapter(this, list);
		gv.setAdapter(adapter);
		// Defaults to true, so a fresh install with no saved value shows the first guide.
		isfirstChannel = sharedPreferences.getBoolean("isfirstChannel", true);
		if (isfirstChannel) {
			guide0.setVisibility(View.VISIBLE);
		} else {
			guide0.setVisibility(View.GONE);
			guide1.setVisibility(View.GONE);
		}
		getAllChannel();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Guides advance in order: tapping guide0 reveals guide1, and only tapping guide1 saves
		// the flag as false, so leaving after the first tap shows the guides again next time.
		case R.id.guide0:
			guide0.setVisibility(View.GONE);
			guide1.setVisibility(View.VISIBLE);
			break;
		case R.id.guide1:
			guide1.setVisibility(View.GONE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("isfirstChannel", false);
			editor.commit();
			break;
		case R.id.back:
			finish();
			// No enter animation is given here, while onBackPressed uses the hold animation.
			overridePendingTransition(0, R.anim.anim_exit_from_bottom);
			break;
		}
	}

	@Override
	public void applyTheme() {
	}

	/**
	 * 获得所有栏目
	 */
	private void getAllChannel() {
		DialogUtil.showloadDialog(this);
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// userId is read from the config preferences and is sent as an empty string when none is
		// stored.
		String userId = getSharedPreferences("config", Context.MODE_PRIVATE).getString("userId", "");
		params.addBodyParameter("userId", userId);
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCHANNELLIST, params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						DialogUtil.closeDialog(MoreChannelActivity.this);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						DialogUtil.closeDialog(MoreChannelActivity.this);
						Gson gson = new Gson();
						// An empty body, or a missing or empty msg list, leaves the grid
						// unchanged; the loading dialog is closed first in both callbacks.
						if(!TextUtils.isEmpty(arg0.result)){
							ChannelResult resultModel = gson.fromJson(arg0.result,
									ChannelResult.class);
							if(resultModel.getMsg()!=null && resultModel.getMsg().size()>0){
								for (Channel channel : resultModel.getMsg()) {
									if (!list.contains(channel)) {
										list.add(channel);
									}
								}
								adapter.notifyDataSetChanged();
							}
						}
					}
		});
	}
}
