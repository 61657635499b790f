/*
 * Drives a two-column "more conditions" filter popup for new houses: the left ListView lists
 * categories and the right ListView lists the values of the selected one. Left positions are
 * mapped by index to the six keys in paramKeys. Each category except the firm one gets its value
 * adapter from resource arrays, created on first use and cached. The firm list is fetched over
 * HTTP for cityID. A right-hand click turns the choice into a key/value (plus sort direction, and
 * firm id for firms), reports it through cliclSureListener and closes the popup.
 */
package com.zennolor.mobile.newsyun.views.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.MediationAdapter;
import com.zennolor.mobile.newsyun.adapter.TextBgAdapter;
import com.zennolor.mobile.newsyun.bean.BaseMediationModel;
import com.zennolor.mobile.newsyun.bean.MediationModel;
import com.zennolor.mobile.newsyun.util.NetUtil;
import com.zennolor.mobile.newsyun.util.UIUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 弹出更多条件框（modle：新房）
 */
public class NewHouseMorePopup extends MenuPopuWindow {
	
	/**
	 * 中介list
	 */
	public static ArrayList<MediationModel> mediationList = new ArrayList<>();

	/**
	 * Value adapters cached per paramKeys key, so a category keeps its checked item when the user
	 * switches away and back. The firm key is never stored here.
	 */
	private HashMap<String, TextBgAdapter> childAdapterMap;
	private TextBgAdapter child;
	/**
	 * parent adapter
	 */
	private TextBgAdapter parent;
	/**
	 * en
	 */
	private String currentKey = "housetype";
	/**
	 * 记录选中的项
	 */
	private String currentValue = null;
	/**
	 * 保存选择的文字
	 */
	private String currentValueText = "";
	private ListView left;
	private ListView right;
	private List<String> keys;
	private HashMap<String, List<String>> valuesArray;
	private ArrayList<String> paramKeys;
	/**
	 * 选择价格时候升序降序
	 */
	private boolean descBoolean;
	/**
	 * Id of the chosen firm, passed to the listener only for the firm category.
	 */
	private String currentId = "";
	/**
	 * Preselected values merged in by setParams, used by initAdapterValue to restore checked
	 * items. It stays null until a non-empty map is given.
	 */
	private HashMap<String, String> currentParams = null;
	private String cityID;
	private String[] valuesZX;
	private String[] valuesFX;
	private String[] valuesFS;
	private String[] valuesSEX;
	private String[] valuesPX;
	private String[] valuesZJ;
	/**
	 * Stays null until the firm list response has been parsed.
	 */
	private MediationAdapter mediationAdapter;

	public NewHouseMorePopup(Context context, String cityID) {
		super(context);
		 this.cityID = cityID;
	}


	@Override
	public int getResView() {
		return R.layout.popup_house;
	}
	

	@Override
	public void setUpViews() {
		left = (ListView) findViewById(R.id.listView_left);
		right = (ListView) findViewById(R.id.listView_right);
		// Left positions index into paramKeys, so the house_more array order must match the
		// paramKeys order below.
		keys = Arrays.asList(getContentView().getResources().getStringArray(R.array.house_more));
		valuesFX = getContentView().getResources().getStringArray(R.array.fangxin_values);
		valuesFS = getContentView().getResources().getStringArray(R.array.zffangshi_values);
		valuesSEX = getContentView().getResources().getStringArray(R.array.sex_values);
		valuesPX = getContentView().getResources().getStringArray(R.array.desc_values);
		valuesZX = getContentView().getResources().getStringArray(R.array.zhuangxiu_values);
		valuesZJ = getContentView().getResources().getStringArray(R.array.zhongjie_values);
		valuesArray =new HashMap<>();
		valuesArray.put("housetype", Arrays.asList(valuesFX));
		valuesArray.put("renttype", Arrays.asList(valuesFS));
		valuesArray.put("roomiesex", Arrays.asList(valuesSEX));
		valuesArray.put("fitmenttype", Arrays.asList(valuesZX));
		valuesArray.put("order", Arrays.asList(valuesPX));
		// Firm values are not local; they come from geMediationtList.
		valuesArray.put("firmid", null);
		// 初始化参数列表
		paramKeys = new ArrayList<>();
		paramKeys.add("housetype");
		paramKeys.add("renttype");
		paramKeys.add("roomiesex");
		paramKeys.add("fitmenttype");
		paramKeys.add("order");
		paramKeys.add("firmid");
		parent = new TextBgAdapter(context, keys);
		left.setAdapter(parent);
		if (childAdapterMap == null) {
			childAdapterMap = new HashMap<>();
		}
		// currentKey starts as "housetype", so the right list first shows the house type values.
		child = new TextBgAdapter(context, valuesFX);
		childAdapterMap.put("housetype", child);
		right.setAdapter(child);
	}
	
	/**
	 * Null or empty maps are ignored; on duplicate keys the new value overwrites the old one.
	 */
	public void setParams(HashMap<String, String> value ){
		if(value != null && value.size() > 0){
			if(currentParams == null){
				currentParams = new HashMap<>();
			}
			currentParams.putAll(value);
		}
	}

	@Override
	public void setUpListener() {
		left.setOnItemClickListener(new OnItemLeftClickListener());
		right.setOnItemClickListener(new OnItemRightClickListener());
	}

	public void getMediationList( ) {
		// Without a network the user gets a toast and no request is made.
		if(!NetUtil.isNetAvaliable(context)){
			UIUtil.showLenToast(context, R.string.net_error);
			return;
		}
		geMediationtList(cityID);
	}

	@Override
	public int getAnimationStyle() {
		return 0;
	}

	@Override
	public void updateView(View contentView) {

	}

	/**
	 * 初始化搜索条件适配器中数据
	 *
	 * index===>position
	 */
	public void initAdapterValue(int index) {
		// Nothing to restore unless setParams supplied a value for the current key.
		if (currentParams == null || !currentParams.containsKey(currentKey)) {
			return;
		}
		if (index != 5) {

			childAdapterMap.get(currentKey).setCheckedPos(currentParams.get(currentKey));
		}else{
			if(mediationAdapter != null) {
				// The firm category restores its check through a model carrying the stored value,
				// and only once the firm adapter exists.
				mediationAdapter.setCheckedPos(new MediationModel(null,0,currentParams.get(currentKey),null,null));;
			}
		}
	}

	public String getCurrentValueText() {
		return currentValueText;
	}

	/**
	 * 设置对应的排序字段
	 *
	 * @param position
	 */
	public void setValue(int position) {
		// Positions map to a sort field in pairs, the odd one ascending and the even one
		// descending. For example, 4 gives "space" descending. Any other position leaves
		// currentValue and descBoolean unchanged.
		switch (position) {
			case 1:
				currentValue = "price";
				descBoolean = false;
				break;
			case 2:
				currentValue = "price";
				descBoolean = true;
				break;
			case 3:
				currentValue = "space";
				descBoolean = false;
				break;
			case 4:
				currentValue = "space";
				descBoolean = true;
				break;
			case 5:
				currentValue = "firmscore";
				descBoolean = false;
				break;
			case 6:
				currentValue = "firmscore";
				descBoolean = true;
				break;
			case 7:
				currentValue = "distance";
				descBoolean = false;
				break;
			case 8:
				currentValue = "distance";
				descBoolean = true;
				break;
		}
	}

	/**
	 * 给左侧更多条件 基于基类设置监听器
	 *
	 */
	public class OnItemLeftClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			currentKey = paramKeys.get(position);
			// valuesArray has six entries, one per key, so only positions 0 to 5 go on.
			if (valuesArray.size() <= position) {
				return;
			} else {
				if(position != 5){
					NewHouseMorePopup.this.parent.setCheckedPos(position);
					if (!childAdapterMap.containsKey(currentKey)) {
						// Created lazily from the key's values and cached, so later visits reuse
						// the same adapter.
						child = new TextBgAdapter(context, valuesArray.get(paramKeys.get(position)));
						childAdapterMap.put(currentKey, child);
					}
					right.setAdapter(childAdapterMap.get(currentKey));
				}else{
					NewHouseMorePopup.this.parent.setCheckedPos(position);
					// With no firm adapter yet, the right list is cleared while the fetch runs;
					// the response installs the adapter if this category is still selected.
					if(mediationList == null || mediationAdapter == null) {
						right.setAdapter(null);
						getMediationList();
					}else{
						right.setAdapter(mediationAdapter);
					}
				}
				initAdapterValue(position);
			}
		}
	}

	/**
	 * 给右侧搜索条件 基于基类设置监听器
	 *
	 */
	public class OnItemRightClickListener implements AdapterView.OnItemClickListener {

		/**
		 * 右侧的系列事件处理
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Firm category: the value and text are the firm name, and the id goes into currentId.
			// Positions beyond the loaded list are ignored.
			if(currentKey == paramKeys.get(5)){
				if (mediationAdapter != null && mediationAdapter.getData() != null && mediationAdapter.getData().size() > position
						&& mediationAdapter.getData().get(position) != null) {
					currentValue = mediationAdapter.getData().get(position).name;
					mediationAdapter.setCheckedPos(position);
					currentValueText = mediationAdapter.getData().get(position).name;
					currentId = mediationAdapter.getData().get(position).id;
				}
			}else if (currentKey == paramKeys.get(4)){
				// Order category: position 0 means "time". Other positions go through setValue for
				// the field and direction.
				if(position == 0){
					currentValue = "time";
				}else{
					setValue(position);
				}
			}else{
				// Other categories report the index as text, e.g. the third item gives "2".
				currentValue = position+"";
			}
			// Skipped for firms, since they have no entry in childAdapterMap.
			if (childAdapterMap.get(currentKey) != null) {
				currentValueText = childAdapterMap.get(currentKey).getItem(position).toString();
				childAdapterMap.get(currentKey).setCheckedPos(position);
			}

			// descBoolean is sent as "true"/"false"; for categories other than order it keeps the
			// last sort direction set.
			if (null != cliclSureListener) {
				if(currentKey == paramKeys.get(5)){
					cliclSureListener.clickSureListner(currentKey, currentValue, currentId,descBoolean+"");
				}else{
					cliclSureListener.clickSureListner(currentKey, currentValue,descBoolean+"");
				}
			}
			dismiss();
		}
	}

	private void geMediationtList(String cityid) {

		// GET to the firm endpoint with method=getlist and the city id.
		OkHttpUtils.get().url(HttpConstants.GETFIRM).addParams("method", "getlist").addParams("cityid", cityid).build().execute(new
				StringCallback() {
			@Override
			public void onResponse(String result, int id) {
				if (!TextUtils.isEmpty(result)) {
					Gson gson = new Gson();
					BaseMediationModel mediation = gson.fromJson(result, BaseMediationModel.class);
					mediationList = mediation.getResults();
					mediationAdapter  = new MediationAdapter(context, mediation.getResults());
					// An "all" entry is inserted at position 0, so firm positions shift by one.
					// Its number comes from the response message through Integer.valueOf, which
					// throws NumberFormatException if the message is not an integer.
					mediationAdapter.putData(new MediationModel(null,Integer.valueOf(mediation.getMessage()),null,"1",context.getResources().getText(R.string
							.all_text).toString()),0);
					// If the user has left the firm category, the adapter waits until the next
					// left click on it.
					if(paramKeys.get(5).equals(currentKey)) {
						right.setAdapter(mediationAdapter);
						initAdapterValue(5);
					}
				}
			}

			// On error mediationAdapter stays null, so the next click on the firm category fetches
			// again.
			@Override
			public void onError(Call call, Exception e, int id) {
			}
		});
	}


}
