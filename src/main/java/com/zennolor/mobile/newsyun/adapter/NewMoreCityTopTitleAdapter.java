/*
 * Shows the top location choices as fixed-size cells. The first cell holds either a detected
 * location name, drawn with an extra background, or the global entry; the second cell always
 * stands for the global choice. Tapping a location cell builds a City from the location fields in
 * HttpConstants, saves it to history through HistoryCityUtil and returns it to the calling
 * Activity with islocation true, then closes that Activity. Tapping a global cell returns a City
 * named by global_name with islocation false; cells past the second do nothing on tap. The context
 * must be an Activity because it is cast to one.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.bean.City;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.HistoryCityUtil;

import java.util.ArrayList;

public class NewMoreCityTopTitleAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> list;

	public NewMoreCityTopTitleAdapter(Context context, ArrayList<String> datas) {
		list = datas;
		this.context = context;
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
		// Inflated afresh for every position; convertView is not reused.
		View view = View.inflate(context, R.layout.item_new_toptitle, null);
		LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
		LinearLayout ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
		TextView tv = (TextView) view.findViewById(R.id.title);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		
		// Only a first cell holding a location name shows ll_bg; every other cell centres its text
		// and hides it.
		if (position == 0
				&& !list.get(position).equals(
						context.getResources().getString(R.string.global_name))) {
			
			ll_bg.setVisibility(View.VISIBLE);
			
		} else {
			tv.setGravity(Gravity.CENTER);
			ll_bg.setVisibility(View.GONE);
		}
		  
		tv.setText(list.get(position));

		setParams(ll_root);
		ll_root.setOnClickListener(new View.OnClickListener() {
			// Rebuilt on each tap of a location cell, so nothing carries over from an earlier tap.
			private City citylocation;

			@Override
			public void onClick(View v) {
				if (position == 0
						&& !context
								.getResources()
								.getString(R.string.global_name)
								.equals(list.get(position))) {
					citylocation = new City();
					citylocation.setEnglishName(list.get(position));
					// Country is always set; the city, region and state names are copied only when
					// non-empty.
					citylocation.setCountry(HttpConstants.country);
					if (!TextUtils.isEmpty(HttpConstants.locality)) {
						citylocation.setLocationCityName(HttpConstants.locality);
					}
					if (!TextUtils
							.isEmpty(HttpConstants.administrative_area_level_1)) {
						citylocation
								.setLocationRegionName(HttpConstants.administrative_area_level_1);
					}
					if (!TextUtils
							.isEmpty(HttpConstants.administrative_area_level_2)) {
						citylocation
								.setLocationStateName(HttpConstants.administrative_area_level_2);
					}

					// The location goes into history before the screen closes.
					HistoryCityUtil.saveLocationCityToHistory(citylocation);
					
					if (context.getResources().getString(R.string.global_name)
							.equals(list.get(position))) {
						City city = new City();
						city.setEnglishName(context.getResources().getString(
								R.string.global_name));
						gotoMainActivity(false, city);
					} else {
						gotoMainActivity(true, citylocation);
					}
				}
				// The second cell returns the global choice whatever its text says.
				if (1 == position) {
					City city = new City();
					city.setEnglishName(context.getResources().getString(
							R.string.global_name));
					gotoMainActivity(false, city);
				}
				// A first cell whose text equals global_name returns the global choice, not a
				// location.
				if (position == 0
						&& context
								.getResources()
								.getString(R.string.global_name)
								.equals((list.get(position)))) {
					City city = new City();
					city.setEnglishName(context.getResources().getString(
							R.string.global_name));
					gotoMainActivity(false, city);
				}
			}

		});
		return view;
	}

	/**
	 * Sets the caller's result to the islocation flag and the city, finishes the Activity and
	 * plays the hold and slide-out animations.
	 */
	private void gotoMainActivity(boolean islocation, City b) {
		Intent data = new Intent(context, MainActivity.class);
		data.putExtra("islocation", islocation);
		data.putExtra("city", b);
		((Activity) context).setResult(Activity.RESULT_OK, data);
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(R.anim.hold,
				R.anim.anim_exit_from_bottom);
	}

	private void setParams(View v) {
		// Width = (screen width − total_w) / 3 and height = width × 90 / 220; e.g. 720 pixels with
		// total_w of 30 gives 230 by 94 (20700/220 truncated). The root's layout parameters must
		// be RelativeLayout ones for this cast.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();

		int width = DeviceUtil.getScreenWidth((Activity) context);
		params.width = (int) ((width - context.getResources().getDimension(
				R.dimen.total_w)) / 3);
		params.height = (params.width * 90) / 220;
		v.setLayoutParams(params);
	}
}
