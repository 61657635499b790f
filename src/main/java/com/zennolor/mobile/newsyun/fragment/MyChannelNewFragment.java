/*
 * Shows a paged feed from the GETCONTENTLISTBYORDER endpoint for the stored user, with no place
 * filter and no header. processLogic requests the current page, refresh asks for page 1 and
 * load-more asks for pageIndex. Each response appends entries not yet in the inherited list and
 * notifies the adapter, and pageIndex advances only on full pages of the current index.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MainContentModel;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyChannelNewFragment extends IBaseFragment implements
		View.OnClickListener {
	private boolean isloadMore = false;
	private boolean isRefresh = false;
	/**
	 * Next page that load-more asks for; it starts at 1.
	 */
	private int pageIndex = 1;

	@Override
	protected boolean setIsChannelType() {
		return true;
	}

	@Override
	protected boolean setIsShowHeader() {
		return false;
	}

	@Override
	protected boolean setIsFullScreen() {
		return true;
	}

	@Override
	protected List<MsgEntity> processMsgEntityList() {
		return new ArrayList<>();
	}

	@Override
	protected void processLogic() {
		getArguments();
		getContentListByOrder(pageIndex);
		refreshableView.setAdapter(commonadapter);
	}

	@Override
	protected void processRefresh() {
		closePlayer();
		isloadMore = false;
		isRefresh = true;
		// Refresh asks for page 1 without resetting pageIndex; entries already in the list are
		// skipped by list.contains.
		getContentListByOrder(1);
	}

	@Override
	protected void processLoadMore() {
		closePlayer();
		isloadMore = false;
		isRefresh = true;
		getContentListByOrder(pageIndex);
	}

	/**
	 * pageInd is final so that the callback can compare it with pageIndex once the response
	 * arrives.
	 */
	private void getContentListByOrder(final int pageInd) {
		DialogUtil.showloadDialog(mActivity);
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageIndex", pageInd + "");
		params.addBodyParameter("pageSize", "15");
		String userId = mActivity.getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("userId", "");
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
		params.addBodyParameter("versionId", "");
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCONTENTLISTBYORDER, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						DialogUtil.closeDialog(mActivity);
						// On failure the list and pageIndex are unchanged, and the pull control is
						// told to finish only if a refresh or load-more set a flag.
						if (isloadMore || isRefresh) {
							mPullToRecyclerView.onRefreshComplete();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DialogUtil.closeDialog(mActivity);
						String str = responseInfo.result;
						Gson gson = new Gson();
						MainContentModel result = gson.fromJson(str,
								MainContentModel.class);
						if (result.isSuccess()) {
							if ((null != result.getMsg())
									&& result.getMsg().size() > 0) {
								for (MsgEntity mmc : result.getMsg()) {
									if (!list.contains(mmc)) {
										list.add(mmc);
									}
								}

								// 满一页才翻到下一页
								if (result.getMsg().size() >= 15 && pageInd == pageIndex) {
									// Example: pageIndex is 2 and page 2 returns 9 entries, so
									// pageIndex stays 2 and the next load-more asks for page 2
									// again; the entries already shown are skipped by
									// list.contains.
									pageIndex++;
								}

								commonadapter.notifyDataSetChanged();
							}
						}
						// onRefreshComplete runs if either flag is set; the first load from
						// processLogic leaves both false.
						if (isloadMore) {
							mPullToRecyclerView.onRefreshComplete();
						}
						if (isRefresh) {
							mPullToRecyclerView.onRefreshComplete();
						}
						commonadapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closePlayer();
			mActivity.finish();
			break;
		}
	}
}
