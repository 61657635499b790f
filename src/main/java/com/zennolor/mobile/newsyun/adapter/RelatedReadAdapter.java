/*
 * Lists related articles in an AdapterView, one title TextView per MsgEntity, reusing row views
 * through a ViewHolder stored in each view's tag.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MsgEntity;

import java.util.List;

public class RelatedReadAdapter extends BaseAdapter {
	private Context context;
	private List<MsgEntity> mListRelated;


	public RelatedReadAdapter(Context context,List<MsgEntity> list) {
		this.context =context;
		this.mListRelated=list;
	}
	@Override
	public int getCount() {
		return mListRelated.size();
	}

	@Override
	public Object getItem(int position) {
		return mListRelated.get(position);
	}

	/**
	 * The position doubles as the id, so ids change whenever items are inserted or removed ahead
	 * of a row.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and the findViewById lookup happen only for a new row; a recycled row already
		// carries its holder in its tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.expand_related_item, null);
			holder = new ViewHolder();
			holder.expand_related_tv = (TextView) convertView
					.findViewById(R.id.expand_related_tv);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		holder.expand_related_tv.setText(mListRelated.get(position).getContentTitile());
		return convertView;
	}
	
	static class ViewHolder {
		TextView expand_related_tv;

	}
	
	
}
