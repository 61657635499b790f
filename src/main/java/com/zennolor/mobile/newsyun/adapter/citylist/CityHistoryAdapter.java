/*
 * Lists recently chosen cities by English name in item_history_city rows. getCount reports the
 * list size, or 0 when the list is null or empty, and getView reuses rows through a ViewHolder
 * kept in the view tag.
 */
package com.zennolor.mobile.newsyun.adapter.citylist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.City;

import java.util.List;

/**
 * 历史选择城市adapter
 * @类名：CityHistoryAdapter   
 */
public class CityHistoryAdapter extends BaseAdapter {

	private Activity context;//上下文
	private List<City> list;//数据集合

	/**
	 * 初始化赋值
	 * @param context
	 * @param list
	 */
	public CityHistoryAdapter(Activity context,List<City> list){
		this.list=list;
		this.context=context;
	}

	@Override
	public int getCount() {
		if(list!=null&&list.size()>0){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Guards positions past the end by returning null instead of reading the list.
		if(position>=list.size()){
			return null;
		}
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		// Since getCount never exceeds list.size(), every position the list asks for maps to
		// itself, for example i=3 with 5 cities gives 3.
		int position=i%list.size();
		ViewHolder holder=null;
		if(convertView==null){
			convertView=View.inflate(context, R.layout.item_history_city , null);
			holder=new ViewHolder();
			holder.ll_bg=(LinearLayout) convertView.findViewById(R.id.ll_bg);
			holder.name=(TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position).getEnglishName());//设置控件赋值
		return convertView;
	}
	
	//控件类
	class ViewHolder{
		LinearLayout ll_bg;
		TextView name;
	}

}
