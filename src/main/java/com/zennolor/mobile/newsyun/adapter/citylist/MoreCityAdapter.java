/*
 * Binds cities into item_channel_city rows of a RecyclerView, showing the English name and a logo
 * loaded through ImageLoadUtil from the URL that NewsyunUtils.syncResUrl builds. A tap on a row's
 * RelativeLayout is passed to the MyItemClickListener registered with setOnMyItemClickListener,
 * together with the city's index. getItemCount returns the list size, or 0 when the list is null
 * or empty.
 */
package com.zennolor.mobile.newsyun.adapter.citylist;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.City;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.util.List;

/** 更多城市adapter
 */
public class MoreCityAdapter extends RecyclerView.Adapter<MoreCityAdapter.ViewHolder> {

	private Activity context;//上下文
	private List<City> list;//数据集合
	private MyItemClickListener listener;//item点击事件
	private int curPotisn=0;

	/**
	 * 初始化赋值
	 * @param context
	 */
	public MoreCityAdapter(Activity context,List<City> list){
		this.list=list;
		this.context=context;
	}

	public void setCurPotisn(int curPotisn) {
		this.curPotisn = curPotisn;
	}

	/**
	 * 设置监听事件
	 * @param listener
	 */
	public void setOnMyItemClickListener(MyItemClickListener listener){
		// The listener may be set or replaced at any time, because each click checks the field
		// when it fires; if no listener is set, taps do nothing.
		this.listener=listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建布局
		View view= LayoutInflater.from(context).inflate(R.layout.item_channel_city,parent,false);
		ViewHolder holder=new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder,  int position) {//设置控件赋值
		// The item count equals list.size(), so the remainder leaves the position unchanged, for
		// example position 4 of 6 stays 4.
		final int truePosition=position%list.size();//获取真正Item的position
		holder.name.setText(list.get(truePosition).getEnglishName());
		ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(list.get(truePosition).getGuanMingLOGO()), holder.iv_item_third);
		// A new click listener is attached on every bind, so a recycled row always reports the
		// index of the city it shows now.
		holder.rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.OnMyClick(v,truePosition);
				}
			}
		});
	}

	@Override
	public int getItemCount(){//获取总条数
		if(list!=null&&list.size()>0){
			return list.size();
		}
		return 0;
	}

	/**
	 * ViewHolder
	 */
	class ViewHolder extends RecyclerView.ViewHolder{
		RelativeLayout rl;
		TextView name;
		ImageView iv_item_third;
		public ViewHolder(View itemView) {
			super(itemView);
			rl=(RelativeLayout) itemView.findViewById(R.id.rl);
			name=(TextView) itemView.findViewById(R.id.tv_name);
			iv_item_third=(ImageView) itemView.findViewById(R.id.iv_item_third);
		}
	}
}
