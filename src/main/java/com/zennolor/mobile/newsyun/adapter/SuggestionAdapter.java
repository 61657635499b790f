/*
 * Binds each Suggestion into an item_suggestion row through the BaseQuickAdapter base class,
 * showing its content, its creation time and a coloured status label picked from its feedback
 * status.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.Suggestion;

import java.util.List;

public class SuggestionAdapter extends BaseQuickAdapter<Suggestion,BaseViewHolder>{

	public Context mContext;
	public List<Suggestion> data;

	public SuggestionAdapter(Context context,List<Suggestion> data) {
		super(R.layout.item_suggestion,data);
		mContext=context;
		this.data=data;
	}

	@Override
	protected void convert(BaseViewHolder holder, Suggestion suggestion) {
		holder.setText(R.id.tv_content, suggestion.getContent());
		holder.setText(R.id.tv_time, suggestion.getCreateTime());
		// Only status 0 gets the in-progress label on the main colour; every other value, not just
		// 1, falls into the replied branch.
		if(suggestion.getFeedBackStatus()==0){//0:未回复，1:已回复
			holder.getView(R.id.tv_type).setBackgroundColor(mContext.getResources().getColor(R.color.maincolor));
			holder.setText(R.id.tv_type, "处理中");
		}else{
			holder.getView(R.id.tv_type).setBackgroundColor(mContext.getResources().getColor(R.color.suggestion_tv_typecolor));
			holder.setText(R.id.tv_type, "已回复");
		}
	}

}
