/*
 * Shows the user's entries from HttpConstants.GETBROWERCONTENTLIST as a paged, pull-to-refresh
 * list. onCreate takes userId from the "config" preferences and requests page 1; each reply is
 * parsed with Gson into MainContentModel, and entries not yet held are appended to the list behind
 * HistoryAdapter. After the reply, a code posted to the handler chooses between the list and the
 * ll_hint empty view and sets the adapter mode. isRefresh and isloadMore tell the shared callback
 * which XListView indicator to stop. A tapped row opens ContentActivity or CommonBannerActivity
 * depending on its type.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.activity.ContentActivity;
import com.zennolor.mobile.newsyun.adapter.HistoryAdapter;
import com.zennolor.mobile.newsyun.base.BaseFragment;
import com.zennolor.mobile.newsyun.bean.MainContentModel;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.util.MessageUtil;
import com.zennolor.mobile.newsyun.views.XListView;

import java.util.ArrayList;

/**
 * 回顾浏览
 */
public class HistoryViewFragment extends BaseFragment implements XListView.IXListViewListener {

	
	private LinearLayout ll_hint;
	private XListView xlistview;
	private SharedPreferences sharedPreferences;
	//加载更多
	public boolean isloadMore = false;
	//刷新
	public boolean isRefresh = false;
	private HistoryAdapter adapter;
	/**
	 * Adapter and callbacks share this instance; it only grows, so refresh adds new entries rather
	 * than replacing rows.
	 */
	private ArrayList<MsgEntity> list = new ArrayList<MsgEntity>();
	private Dialog dialog;
	/**
	 * Page to request on load-more; begins at 1 and moves on only after a reply of at least 15
	 * entries.
	 */
	private int pageIndex = 1;
	public final int VIEWSUCCESS = 5;
	public final int FAILURE = 6;
	/**
	 * Created while the fragment's fields are initialised, so messages run on the looper of the
	 * constructing thread; all view updates after a reply pass through here.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case VIEWSUCCESS:
				if(list!=null&&list.size()>0){
					xlistview.setVisibility(View.VISIBLE);
					ll_hint.setVisibility(View.GONE);
				}else{
					xlistview.setVisibility(View.GONE);
					ll_hint.setVisibility(View.VISIBLE);
				}
				// The adapter starts in mode 1 from findViews and is set to 1 again on every
				// successful reply.
				adapter.setTarget(1);
				adapter.notifyDataSetChanged();
				break;
			case FAILURE:
				if(list!=null&&list.size()>0){
					xlistview.setVisibility(View.VISIBLE);
					ll_hint.setVisibility(View.GONE);
				}else{
					xlistview.setVisibility(View.GONE);
					ll_hint.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	public int setConentViewLayoutId() {
		return R.layout.fragment_history;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreferences = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		// The flags are both false on this first load, so neither indicator is stopped; xlistview
		// and adapter must exist by the time the reply is handled.
		getBrowerContentList(pageIndex);
	}
	@Override
	public View findViews(View view) {
		ll_hint = (LinearLayout) view.findViewById(R.id.ll_hint);
		xlistview = (XListView) view.findViewById(R.id.xlistview);
		xlistview.setPullRefreshEnable(true);
		xlistview.setPullLoadEnable(true);
		xlistview.setXListViewListener(this);
		adapter = new HistoryAdapter(getActivity(), list, 1);
		xlistview.setAdapter(adapter);
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions from XListView are taken as one past the list index, so position 3
				// opens list.get(2).
				gotoDetail(position-1);
			}
		});
		return view;
	}
	/**
	 * 跳转详情
	 * @param position
	 */
	private void gotoDetail(int position) {
		MsgEntity msgEntity = list.get(position);
		Integer type = msgEntity.getType();
		sendBroadCast();
		// Type 5 or 8 opens CommonBannerActivity, passing link and content URLs, channel id,
		// title, image and description; other types open ContentActivity by contentId with from=1.
		// A null type fails on unboxing.
		if(type!=5&&type!=8){
			Integer contentId = msgEntity.getContentId();
			Intent intent = new Intent(getActivity(),ContentActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("contentId", String.valueOf(contentId));
			intent.putExtra("from", 1);
			startActivity(intent);
		}else{
			Intent intent = new Intent(getActivity(),CommonBannerActivity.class);
			intent.putExtra("linkUrl",msgEntity.getLinkUrl());
			intent.putExtra("contentUrl",msgEntity.getContentUrl());
			intent.putExtra("contentId",msgEntity.getChannleId());
			intent.putExtra("contentTitile", msgEntity.getContentTitile());
			intent.putExtra("contentTitleImg", msgEntity.getContentTitleImg());
			intent.putExtra("contentDesc", msgEntity.getContentDesc());
			startActivity(intent);
		}
		//刷新阅读数
		Integer viewCount = msgEntity.getViewCount();
		// Updates the count only in memory, e.g. 99 becomes 100, and redraws the row.
		msgEntity.setViewCount(viewCount+1);
		adapter.notifyDataSetChanged();
	}
	/**
	 * 关闭声音播放
	 */
	private void sendBroadCast() {
		Intent intent = new Intent();
		intent.setAction("com.zennolor.mobile.stopplay");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		getActivity().sendBroadcast(intent);
	}
	public void getBrowerContentList(int pageInd) {
		HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        String userId = sharedPreferences.getString("userId", "");
		params.addBodyParameter("userId", "" + userId);
		params.addBodyParameter("pageIndex", ""+pageInd);
		// Page size goes out as pageSize here, with appToken and an empty versionId alongside.
		params.addBodyParameter("pageSize", "15");
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
		params.addBodyParameter("versionId", "");
		http.send(HttpRequest.HttpMethod.POST,
				HttpConstants.GETBROWERCONTENTLIST,
				params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> t) {
						String str = t.result;
						Gson gson = new Gson();
						MainContentModel fromJson = gson.fromJson(str,MainContentModel.class);
						if(fromJson.isSuccess()){
							if(fromJson.getMsg()!=null&&fromJson.getMsg().size()>0){
								for (MsgEntity e : fromJson.getMsg()) {
									// Uses MsgEntity equals to skip entries already held, which
									// keeps a repeated page or a refreshed page 1 from duplicating
									// rows.
									if(!list.contains(e)){
										list.add(e);
									}
								}
								// 15 entries move pageIndex from 2 to 3; 4 entries leave it at 2,
								// so load-more repeats page 2 and keeps only unseen items.
								if(fromJson.getMsg().size()>=15){
									pageIndex++;
								}
								adapter.notifyDataSetChanged();
							}else{
								// For an empty page both FAILURE and VIEWSUCCESS are posted, in
								// that order, and end in the same visibility.
								MessageUtil.sendMessage(handler, FAILURE);
							}
						}
						if(isloadMore){
							xlistview.stopLoadMore();
						}
						if(isRefresh){
							xlistview.stopRefresh();
						}
						adapter.notifyDataSetChanged();
						// Sent even when the server reports failure, so the mode and visibility
						// refresh after any reply.
						MessageUtil.sendMessage(handler, VIEWSUCCESS);
					}
					
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if(isloadMore){
							xlistview.stopLoadMore();
						}
						if(isRefresh){
							xlistview.stopRefresh();
						}
						// On failure nothing in list or pageIndex changes; only indicators and
						// visibility are updated.
						MessageUtil.sendMessage(handler, FAILURE);
					}
				});
	}
	@Override
	public void applyTheme() {
		
	}
	@Override
	public void onRefresh() {
		isloadMore = false;
		isRefresh = true;
		// Page 1 is requested while pageIndex and the current rows are kept.
		getBrowerContentList(1);
	}
	@Override
	public void onLoadMore() {
		isloadMore = true;
		isRefresh = false;
		getBrowerContentList(pageIndex);
	}

}
