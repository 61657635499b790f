/*
 * Shows one channel's content list in the list and adapter provided by IBaseFragment.
 * processLogic, refresh and load-more all call getContentListByChannelId, which posts the channel,
 * page number, page size 15, saved userId and token, parses the reply as MainContentModel and
 * appends unseen entries to list before the adapter redraws. A loading dialog is shown before each
 * request and closed in both callbacks; the back button closes the player and finishes the
 * activity.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.view.View;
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
import com.zennolor.mobile.newsyun.bean.MainContentModel;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelNewFragment extends IBaseFragment implements View.OnClickListener{
	/**
	 * Read by the request callbacks to decide whether the pull-to-refresh view must be told that
	 * loading finished.
	 */
	private boolean isloadMore = false;
	private boolean isRefresh = false;
	/**
	 * Next page to request; starts at 1 and only the success callback increases it.
	 */
	private int pageIndex = 1;
	private String channelId;


	@Override
	protected boolean setIsChannelType() {
		return true;
	}

	@Override
	protected boolean setIsShowHeader() {
		return false;
	}

	@Override
	protected List<MsgEntity> processMsgEntityList() {
		return new ArrayList<MsgEntity>();
	}

	@Override
	protected void processLogic() {
		// Requires an arguments bundle holding a String under channelId; without one this line
		// throws.
		channelId = (String) getArguments().get("channelId");
		getContentListByChannelId(channelId, pageIndex);
		refreshableView.setAdapter(commonadapter);
		ImageView back = (ImageView)mActivity.findViewById(R.id.back);
		back.setOnClickListener(this);

	}

	@Override
	protected void processRefresh() {
		closePlayer();
		isloadMore = false;
		isRefresh = true;
		// Page 1 is fetched but pageIndex keeps its value, so this reply advances pageIndex only
		// when pageIndex is still 1.
		getContentListByChannelId(channelId, 1);

	}

	@Override
	protected void processLoadMore() {
		closePlayer();
		isloadMore = false;
		isRefresh = true;
		getContentListByChannelId(channelId, pageIndex);
	}
	private void getContentListByChannelId(final String channelId,final int pageInd) {

		DialogUtil.showloadDialog(mActivity);
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("channelId", channelId);
		params.addBodyParameter("pageIndex", pageInd + "");
		params.addBodyParameter("pageSize", "15");
		// An empty string is sent when no userId has been saved in the config preferences.
		String userId = mActivity.getSharedPreferences("config", mActivity.MODE_PRIVATE).getString("userId", "");
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
		params.addBodyParameter("versionId", "");
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCONTENTLISTBYCHANNELID,params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String message) {
				DialogUtil.closeDialog(mActivity);
				if(isloadMore || isRefresh){
					mPullToRecyclerView.onRefreshComplete();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				DialogUtil.closeDialog(mActivity);
				String str = t.result;

				Gson gson = new Gson();
				MainContentModel model = gson.fromJson(str,
						MainContentModel.class);
				// A failed or empty reply leaves list and pageIndex unchanged; the pull-to-refresh
				// completion below still runs.
				if (model.isSuccess() && model.getMsg() != null
						&& model.getMsg().size() > 0) {
					for (MsgEntity element : model.getMsg()) {
						// contains relies on MsgEntity equality, so entries already in the list
						// are not added twice.
						if (!list.contains(element)) {
							list.add(element);
						}
					}
					// Only a full page of 15 fetched at the current pageIndex advances pageIndex. After a short page the next
					// load-more requests the same page, and its repeated items are skipped.
					if (model.getMsg().size() >= 15 && pageInd == pageIndex) {
						pageIndex++;
					}  
					commonadapter.notifyDataSetChanged();
				}
				if(isloadMore){
					mPullToRecyclerView.onRefreshComplete();
				}
				if(isRefresh){
					mPullToRecyclerView.onRefreshComplete();
				}
				commonadapter.notifyDataSetChanged();

			}
		});

	}
	@Override
	protected boolean setIsFullScreen(){
		return true;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closePlayer();
			mActivity.finish();	
			break;

		default:
			break;
		}


	}
}
