/*
 * Lists cities saved in history as name cells with a remove button, each cell sized from the
 * screen width. Tapping a name reloads that City from the LitePal database by id and hands it back
 * to the calling Activity as its result, closing it. The remove button drops the same index from
 * both the string list and the City list, deletes the database row, and hides the title layout
 * once the strings are gone. The count comes from the City list, so both lists must keep the same
 * length and order; the context is cast to Activity.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.bean.City;
import com.zennolor.mobile.newsyun.util.DeviceUtil;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class NewMoreCityHistoryTitleAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> datas;
	private LinearLayout title;
	ArrayList<City> list;

	public NewMoreCityHistoryTitleAdapter(Context context,
			ArrayList<String> datas, LinearLayout linearLayout, ArrayList<City> list) {
		this.datas = datas;
		this.list = list;
		this.context = context;
		this.title = linearLayout; 
	}

	@Override
	public int getCount() {
		if (list != null && list.size() > 0) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call; convertView is not reused.
		RelativeLayout view = (RelativeLayout) View.inflate(context,
				R.layout.item_new_historytitle, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_cityname);
		ImageView img = (ImageView) view.findViewById(R.id.img_remove);

		tv.setText(list.get(position).englishName);

		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reloads the row by id, so the returned City is what is stored in the database.
				long id=list.get(position).id;
				City city=DataSupport.find(City.class, id);
				gotoMainActivity(city);
			}
		});
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both lists are shortened at the same index to keep positions aligned; the id is
				// read before the City entry is removed.
				datas.remove(position);
				long id=list.get(position).id;
				City city= list.get(position);
				DataSupport.delete(City.class,id);
				list.remove(position);
				// The title row disappears once no history strings remain.
				if (datas != null && datas.size()==0) {
					title.setVisibility(View.GONE);
				}
				notifyDataSetChanged();
			}
		});
		setParams(tv);
		return view;
	}

	private void gotoMainActivity(City b) {
		Intent data = new Intent(context, MainActivity.class);
		// Marks the returned city as a history choice rather than the detected location.
		data.putExtra("islocation", false);
		data.putExtra("city", b);
		((Activity) context).setResult(Activity.RESULT_OK, data);
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(R.anim.hold,
				R.anim.anim_exit_from_bottom);
	}

	private void setParams(View v) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();

		// Width is a third of the screen less total_w and height keeps a 220:90 ratio; e.g. a
		// 1080-pixel screen with total_w of 60 gives 340 by 139 (30600/220 truncated).
		int width = DeviceUtil.getScreenWidth((Activity) context);
		params.width = (int) ((width - context.getResources().getDimension(
				R.dimen.total_w)) / 3);
		params.height = (params.width * 90) / 220;
		v.setLayoutParams(params);
	}
}
