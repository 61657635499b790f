/*
 * Tag cloud of recently chosen city names, each tag with a remove icon. datas holds the shown
 * names and list holds the matching City records at the same indices; both are the caller's lists,
 * kept in step by removing the same position from each. Tapping a name reloads that City from the
 * LitePal database by id and returns it to the calling Activity. Tapping remove deletes the
 * database row, drops it from both lists, hides the title section once no names remain and
 * rebuilds the tags. context must be an Activity, since it is cast for the result, finish and
 * screen width.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.bean.City;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.views.tagview.FlowLayout;
import com.zennolor.mobile.newsyun.views.tagview.TagAdapter;
import com.zennolor.mobile.newsyun.views.tagview.TagFlowLayout;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class MoreCityHistoryTitleAdapter extends TagAdapter<String>{

	private Context context;
	private ArrayList<String> datas;
	private TagFlowLayout tagFlowLayout;
	private SharedPreferences sharedPreferences;
	private LinearLayout title;
	ArrayList<City> list;
	public MoreCityHistoryTitleAdapter(Context context, ArrayList<String> datas, TagFlowLayout tagFlowLayout,LinearLayout title,ArrayList<City> list) {
		super(datas);
		this.datas = datas;
		this.list = list;
		this.context = context;
		this.tagFlowLayout = tagFlowLayout;
		this.title = title;
		sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	@Override
	public View getView(FlowLayout parent, final int position, final String t) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		RelativeLayout root = (RelativeLayout) mInflater.inflate(R.layout.item_tagflow_historytitle, tagFlowLayout, false);
		TextView tv = (TextView) root.findViewById(R.id.tv_cityname);
		ImageView remove = (ImageView) root.findViewById(R.id.img_remove);
		tv.setText(t);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The City is reloaded from the database by the id of the matching entry in list,
				// so the returned object holds the stored fields.
				City city = DataSupport.find(City.class, list.get(position).id);
				gotoMainActivity(city);
			}
		});

		remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both lists share indices, so the same position is removed from each; the City is
				// read from list before its own removal, e.g. removing tag 2 deletes datas[2], the
				// database row for list[2], then list[2].
				datas.remove(position);
				long cityId = list.get(position).id;
				City city = list.get(position);
				DataSupport.delete(City.class,cityId);
				list.remove(position);
				
				if(datas!=null && datas.size()==0){
					title.setVisibility(View.GONE);
				}
				
				// Rebuilding the tags gives the remaining ones new listeners with their shifted
				// positions.
				notifyDataChanged();						
			}
		});

		setParams(root);
		return root;
	}
	/**
	 * 根据苏选的城市跳转
	 * @param city
	 */
	private void gotoMainActivity( City city) {
		Intent intent =new Intent(context, MainActivity.class);
		// islocation false marks this as a history pick rather than the current location.
		intent.putExtra("islocation", false);
		intent.putExtra("city", city);
		((Activity)context).setResult(Activity.RESULT_OK,intent);
		((Activity)context).finish();
		((Activity)context).overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
	}

	private void setParams(View tv) {
		ViewGroup.LayoutParams params = tv.getLayoutParams();
		int screenWidth = DeviceUtil.getScreenWidth((Activity)context);
		// Fits three tags per row: width = (screen width − total_w) / 3 and height = width ×
		// 90/220, e.g. 1080 pixels with total_w of 60 gives 340 by 139.
		params.width = (int) ((screenWidth - context.getResources().getDimension(R.dimen.total_w)) / 3);
		params.height = params.width * 90 / 220;
		tv.setLayoutParams(params);
	}
}
