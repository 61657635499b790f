/*
 * Left-hand category list built on CommonAdapter, which supplies the view holder and calls
 * bindDataToView for each row. One row at a time is highlighted: setCheckedPos stores the index
 * and refreshes, and each bind compares it with the row index to choose background and text
 * colours. chekcedPos starts at -1, so no row is highlighted until one is set. visiableTextOther
 * toggles the secondary text on every row but does not refresh, so the change shows on the next
 * bind.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MoreCategoryBean;

import java.util.List;

public class MoreCategoryLeftAdapter extends CommonAdapter<MoreCategoryBean>{
	
	private boolean visiable = false;
	private int chekcedPos = -1;
	public MoreCategoryLeftAdapter(Context ctx, List<MoreCategoryBean> list) {
		super(ctx, list);
		
	}

	public void setCheckedPos(int pos){
		this.chekcedPos = pos;
		notifyDataSetChanged();
	}
	
	public int getCheckeddPos(){
		return this.chekcedPos;
	}
	
	public void visiableTextOther(boolean visiable){
		this.visiable = visiable;
	}
	
	@Override
	public ViewHold.ImageSize getItemSize() {
		return null;
	}

	@Override
	public void bindDataToView(ViewHold hold, int pos, ViewGroup parent) {
		TextView value = (TextView) hold.getView(R.id.text_item_value);
		MoreCategoryBean bean = getData().get(pos);
		LinearLayout parentLinear= (LinearLayout) hold.getView(R.id.text_parent);
		
		value.setText(bean.getParamChinese());
		TextView other = (TextView) hold.getView(R.id.text_item_other);
		other.setVisibility(visiable ? View.VISIBLE : View.GONE);
		
		// The checked row gets the selected background and theme_selected text; every other row
		// returns to transparent and theme_normal, since recycled views keep their old colours.
		if(chekcedPos == pos){
			parentLinear.setBackgroundColor(getContext().getResources().getColor(R.color.selected_item_bg));
		}else{
			parentLinear.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
		}
		
		if(chekcedPos == pos){
			value.setTextColor(getContext().getResources().getColor(R.color.theme_selected));
		}else{
			value.setTextColor(getContext().getResources().getColor(R.color.theme_normal));
		}
		
	}

	@Override
	public int getLayoutId(View convertView, int pos) {
		// Every row uses one layout and view type 0.
		return R.layout.item_text;
	}

	@Override
	public int getViewType(int pos) {
		return 0;
	}

	@Override
	public int getViewLayoutType(int pos) {
		return 0;
	}

}
