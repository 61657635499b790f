/*
 * Top row of the city picker, with the located city name at index 0 and the global option
 * (R.string.global_name) at index 1. Index 0 shows an icon unless its text is the global name.
 * Tapping index 0 with a real place builds a City from the text and HttpConstants' location
 * fields, saves it to history and returns it with islocation true. Tapping index 1, or index 0
 * when it reads the global name, returns a City holding only the global name with islocation
 * false. Results go back through setResult and finish on the Activity passed as context.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.bean.City;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.HistoryCityUtil;
import com.zennolor.mobile.newsyun.views.tagview.FlowLayout;
import com.zennolor.mobile.newsyun.views.tagview.TagAdapter;
import com.zennolor.mobile.newsyun.views.tagview.TagFlowLayout;

import java.util.ArrayList;

public class MoreCityTopTitleAdapter extends TagAdapter<String>{

	private Context context;
	private ArrayList<String> datas;
	private TagFlowLayout tagFlowLayout;
	public MoreCityTopTitleAdapter(Context context, ArrayList<String> datas, TagFlowLayout tagFlowLayout) {
		super(datas);
		this.datas = datas;
		this.context = context;
		this.tagFlowLayout = tagFlowLayout;
	}

	@Override
	public View getView(FlowLayout parent, final int position, final String t) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		LinearLayout root = (LinearLayout) mInflater.inflate(R.layout.item_tagflow_toptitle, tagFlowLayout, false);
		TextView tv = (TextView) root.findViewById(R.id.title);
		ImageView img = (ImageView) root.findViewById(R.id.img);

		if (position == 0) {
			img.setVisibility(View.VISIBLE);
			// When no location is known, index 0 carries the global name and its icon is hidden.
			if(t.equals(context.getResources().getString(R.string.global_name))){
				img.setVisibility(View.GONE);
			}
		} else {
			img.setVisibility(View.GONE);
		}

		tv.setText(t);
		setParams(root);
		root.setOnClickListener(new View.OnClickListener() {
			private City citylocation;

			@Override
			public void onClick(View v) {
				if (position == 0 && !context.getResources().getString(R.string.global_name).equals(t)) {
			
					citylocation = new City();
					citylocation.setEnglishName(t);
					citylocation.setCountry(HttpConstants.country);
					// Each location part is copied only when non-empty, so a missing part leaves
					// that City field unset.
					if(!TextUtils.isEmpty(HttpConstants.locality)){
						// 城市
						citylocation.setLocationCityName(HttpConstants.locality);
					}
					if(!TextUtils.isEmpty(HttpConstants.administrative_area_level_1)){
						// 区
						citylocation.setLocationRegionName(HttpConstants.administrative_area_level_1);
					}
					if(!TextUtils.isEmpty(HttpConstants.administrative_area_level_2)){
						// 区
						citylocation.setLocationStateName(HttpConstants.administrative_area_level_2);
					}
					// 保存历史数据
					HistoryCityUtil.saveLocationCityToHistory(citylocation);
					
					if(context.getResources().getString(R.string.global_name).equals(t)){
						City city = new City();
						city.setEnglishName(context.getResources().getString(R.string.global_name));
						gotoMainActivity(false,city);
					}else{
						gotoMainActivity(true,citylocation);
					}
		
				}
				
				// Index 1 is the global choice whatever its text.
				if (1 == position) {
					City city = new City();
					city.setEnglishName(context.getResources().getString(R.string.global_name));
					gotoMainActivity(false, city);
				}
				// Covers index 0 showing the global name, which the first block skips; the three
				// conditions exclude each other, so one tap calls gotoMainActivity at most once,
				// and positions above 1 do nothing.
				if (position == 0 &&context.getResources().getString(R.string.global_name).equals(t)){
					City city = new City();
					city.setEnglishName(context.getResources().getString(R.string.global_name));
					gotoMainActivity(false, city);
				}
			}
		});
		return root;
	}
	private void gotoMainActivity(boolean islocation, City city) {
		Intent intent =new Intent(context, MainActivity.class);
		// islocation tells the receiving screen whether the city came from the device location.
		intent.putExtra("islocation", islocation);
		intent.putExtra("city", city);
		((Activity)context).setResult(Activity.RESULT_OK,intent);
		((Activity)context).finish();
		((Activity)context).overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
	}

	private void setParams(View tv) {
		ViewGroup.LayoutParams params = tv.getLayoutParams();
		int screenWidth = DeviceUtil.getScreenWidth((Activity)context);
		// Same sizing as the history tags: (screen width − total_w) / 3 wide and 90/220 of that
		// high, e.g. 1080 pixels with total_w of 60 gives 340 by 139.
		params.width = (int) ((screenWidth - context.getResources().getDimension(R.dimen.total_w)) / 3);
		params.height = params.width * 90 / 220;
		tv.setLayoutParams(params);
	}
}
