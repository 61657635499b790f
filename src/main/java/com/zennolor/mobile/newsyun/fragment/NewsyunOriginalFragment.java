/*
 * Loads pages of message entries from the first-page endpoint into the base fragment's shared list
 * and adapter, and reacts to two broadcasts by marking entries read or stopping playback.
 * processLogic registers the receiver, shows a loading dialog and requests page 1. processRefresh
 * and processLoadMore close the player and request again through _parseData, whose flag chooses
 * between replacing and appending. The field pageIndex tracks the last page requested, and
 * onDestroy unregisters the receiver.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.bean.MainContentModel;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.util.DialogUtil;
import com.zennolor.mobile.newsyun.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsyunOriginalFragment extends IBaseFragment{

	@Override
	protected boolean setIsChannelType() {
		return false;
	}

	@Override
	protected boolean setIsShowHeader() {
		return true;
	}

	@Override
	protected boolean setIsFullScreen() {
		return false;
	}

	@Override
	protected void processLogic() {
		registerBroadcastForContentId();
		registerBroadcastForSearch();
		// 弹出progress
		DialogUtil.showloadDialog(mActivity);
		// 初次请求，更新界面和adapter
		_parseData(1, 15, true);
		// The adapter is attached right after the request is sent; the list it shows is filled
		// later, when onSuccess runs and calls notifyDataSetChanged.
		refreshableView.setAdapter(commonadapter);
	}

	@Override
	protected void processRefresh() {
		// 刷新重置播放器
		closePlayer();
		// This asks for page 1 with 15 items and flag true, so the response replaces the list; the
		// pull-to-refresh indicator is closed at once, not when the response arrives.
		_parseData(1, 15, true);
		mPullToRecyclerView.onRefreshComplete();
		// The request already carries page 1, so this reset only makes the next load-more ask for
		// page 2.
		pageIndex = 1;
	}

	/**
	 * 加载更多
	 */
	@Override
	protected void processLoadMore() {
		// 加载更多重置播放器
		closePlayer();
		// 页数+1
		pageIndex++;
		// pageIndex was raised first, so after page 1 this asks for page 2 with 15 items, and flag
		// false makes the result append.
		_parseData(pageIndex, 15, false);
		mPullToRecyclerView.onRefreshComplete();
	}

	/**
	 * Sends one page request; pageIndex and flag are final so the callback can compare this
	 * request's page with the field and pick replace or append, and pageCount is the page size.
	 */
	private void _parseData(final int pageIndex, int pageCount, final boolean flag) {
		/**
		 * init userId and appToken
		 */
		String userId = getActivity().getSharedPreferences("config",
				getActivity().MODE_PRIVATE).getString("userId", "");
		// userId comes from the "config" preferences and is an empty string when none is stored;
		// appToken is the fixed HttpConstants value.
		String appToken = HttpConstants.UNICODENUMBER;

		HttpUtils httputil = new HttpUtils();
		RequestParams mParams = new RequestParams();
		mParams.addBodyParameter("pageIndex", pageIndex + ""); // 页码
		mParams.addBodyParameter("pageSize", pageCount + ""); // 一页多少条
		mParams.addBodyParameter("userId", userId); // 用户id;
		mParams.addBodyParameter("appToken", appToken); // 设备串号
		mParams.addBodyParameter("versionId", String.valueOf(2));

		/**
		 * 获取首页信息
		 */
		httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.GETFISTPAGELISTFORTHIRD,
				mParams, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// 关闭progress
						DialogUtil.closeDialog(getActivity());
						// A failed load-more leaves the page counter where it was, so that page is requested again.
						// A refresh that reset the counter meanwhile is left alone.
						if (!flag && NewsyunOriginalFragment.this.pageIndex == pageIndex) {
							NewsyunOriginalFragment.this.pageIndex--;
						}
					}

					@Override
					public void onSuccess(final ResponseInfo<String> arg0) {
						// 关闭progress
						DialogUtil.closeDialog(getActivity());
						String result = arg0.result;
						// The parsed response is kept in the inherited field, replacing the
						// previous page's model.
						mMainContentModel = GsonUtil.processJSON(result,
								MainContentModel.class);
						/**
						 * flag：判断初次初始化、刷新和加载更多
						 * 如果flag为ture（初次初始化、刷新）则需要先清除集合，然后才向其中加值
						 * 如果flag为false则不用清除集合，直接加值，通知数据集更新即可
						 */
						if (flag) {
							list.clear();
							for (MsgEntity msgEntity : mMainContentModel
									.getMsg()) {
								// Entries already in the list by MsgEntity's equality are skipped,
								// so a page that overlaps the current rows adds no duplicates.
								if (!list.contains(msgEntity)) {
									list.add(msgEntity);
								}
							}
							commonadapter.notifyDataSetChanged();
						} else {
							for (MsgEntity msgEntity : mMainContentModel
									.getMsg()) {
								if (!list.contains(msgEntity)) {
									list.add(msgEntity);
								}
							}
							commonadapter.notifyDataSetChanged();
						}
					}
				});

	}

	@Override
	protected List<MsgEntity> processMsgEntityList() {
		return new ArrayList<MsgEntity>();
	}
	
	/****************************************
	 * refresh the ContentId when switch fragment and close the player on request
	 ****************************************/
	private BroadcastReceiver contentIdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// One receiver serves both registered actions and branches on the action string.
			if (intent.getAction().equals("com.zennolor.mobile.contentId")) {
				// A missing extra yields 0, which then matches any entry whose contentId is 0.
				int receiver_contentId = intent.getIntExtra("contentId", 0);
				/**
				 * 循环改变当前list中相应目标的read属性值，并且刷新adapter
				 */
				for (MsgEntity msg_view : list) {
					int contentId = msg_view.getContentId();
					if (receiver_contentId == contentId) {
						msg_view.setRead(true);
						// Every entry with that contentId is marked read, and the adapter is
						// notified once per match.
						commonadapter.notifyDataSetChanged();
					}
				}
			}else if(intent.getAction().equals("com.zennolor.mobile.search_closeplayer")) {
				closePlayer();
				commonadapter.notifyDataSetChanged();
			}
		}
	};

	private void registerBroadcastForContentId() {
		IntentFilter filterNavigation = new IntentFilter(
				"com.zennolor.mobile.contentId");
		// An incoming intent matches only if each category it carries is in this filter, so
		// intents with no category or only CATEGORY_DEFAULT get through.
		filterNavigation.addCategory(Intent.CATEGORY_DEFAULT);
		getActivity().registerReceiver(contentIdReceiver, filterNavigation);
	}
	
	private void registerBroadcastForSearch() {
		IntentFilter filterNavigation = new IntentFilter(
				"com.zennolor.mobile.search_closeplayer");
		filterNavigation.addCategory(Intent.CATEGORY_DEFAULT);
		getActivity().registerReceiver(contentIdReceiver, filterNavigation);
	}

	@Override
	public void onDestroy() {
		// Unregistering here keeps the receiver from touching list and adapter after the fragment
		// is destroyed.
		unregisterBroadcast();
		super.onDestroy();
	}

	private void unregisterBroadcast() {
		// Both register methods attached this one receiver, so a single unregister call removes it
		// for both actions.
		mActivity.unregisterReceiver(contentIdReceiver);
	}
}
