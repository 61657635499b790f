/*
 * Shows a popup with one ListView that displays the given strings through a DelicacyMenuAdapter.
 * No click handling is set here; callers reach the list through getListView to attach their own.
 */
package com.zennolor.mobile.newsyun.views.pop;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.DelicacyMenuAdapter;

import java.util.ArrayList;

/**
 * 条件筛选底部弹框
 */
public class NewsDelicacyPopup extends MenuPopuWindow {
	private static final String TAG = NewsDelicacyPopup.class.getSimpleName();

	
	private DelicacyMenuAdapter adapter;
	/**
	 * 适配器中使用数据
	 */
	private ArrayList<String> mMenuList = new ArrayList<>();
	private ListView listView;
	
	public NewsDelicacyPopup(Context context) {
		super(context);
	}

	/**
	 * The adapter built in setUpViews uses this list as given.
	 */
	public NewsDelicacyPopup(Context context, ArrayList<String> mList) {
		super(context);
		this.mMenuList = mList;
	}

	@Override
	public int getResView() {
		return R.layout.poup_condtion_newclassification;
	}

	@Override
	public void setUpViews() {
		listView = ((ListView) findViewById(R.id.listView));
		adapter = new DelicacyMenuAdapter(context,mMenuList);
		listView.setAdapter(adapter);
	}

	@Override
	public void setUpListener() {
	}

	@Override
	public int getAnimationStyle() {
		return 0;
	}

	@Override
	public void updateView(View contentView) {
	}

	public ListView getListView() {
		return listView;
	}

	/**
	 * Only replaces the reference that getListView returns; the adapter set in setUpViews stays on
	 * the earlier list.
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
	}
}
