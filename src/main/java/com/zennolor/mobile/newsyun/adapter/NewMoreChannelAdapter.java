/*
 * Shows channels as a three-column grid in which each cell has an image, a name and an
 * introduction that may be split over two lines at a '#', plus a mark for subscribing or
 * unsubscribing. getCount pads the list passed in, which the caller also holds, with empty Channel
 * objects until its size is a multiple of three, and getView hides every view in a cell whose
 * channelId is empty. Tapping the mark while logged in goes to saveOrderChannelByAppUser, which
 * posts the change, sets the channel's order flag and icon from the reply and refreshes the grid.
 * Tapping a real cell opens ChannelNewActivity for that channel.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.lanmu.ChannelNewActivity;
import com.zennolor.mobile.newsyun.bean.Channel;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.LoginUtil;

import java.util.ArrayList;

public class NewMoreChannelAdapter extends BaseAdapter {
	/**
	 * Shared image loader instance; every cell's image goes through it with optionsnew.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Activity context;
	private ArrayList<Channel> list;
	/**
	 * Built in the constructor by initLoaderOpition before any cell can be bound.
	 */
	private DisplayImageOptions optionsnew;
	public NewMoreChannelAdapter(Activity context, ArrayList<Channel> list) {
		initLoaderOpition();
		this.context=context;
		this.list=list;
	}
	class ViewHolder{
		TextView name,introduction,names,introductions;
		ImageView bg,mark;
		LinearLayout llbg;
	}
	@Override
	public int getCount() {
		if(list!=null && list.size()>0){
			// pad the list with empty channels so every row holds three cells
			if (list.size()%3==0) {
				return list.size();
			}else if(1==list.size()%3){
				Channel bean1=new Channel();
				Channel bean2=new Channel();
				list.add(bean1);
				list.add(bean2);
				return list.size();
			}else if(2==list.size()%3){
				Channel bean1=new Channel();
				list.add(bean1);
				return list.size();
			}
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// 通过指定索引获取对象
		if (position>=list.size()) {
			return null;
		}
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// 取得指定项的唯一标识符
		if(list!=null && position<list.size()){
			return position;
		}
		return 0;
	}
	
	
	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		ViewHolder vh;
		
		// Only a freshly inflated view gets its holder and its width setting; a recycled view
		// keeps both through its tag.
		if(convertview==null){
			convertview=View.inflate(context, R.layout.item_channel, null);
			vh=new ViewHolder();
			vh.llbg=(LinearLayout) convertview.findViewById(R.id.ll_bg);
			vh.bg=(ImageView) convertview.findViewById(R.id.img_bg);
			vh.name=(TextView) convertview.findViewById(R.id.tv_name);
			vh.names=(TextView) convertview.findViewById(R.id.tv_names);
			vh.introduction=(TextView) convertview.findViewById(R.id.tv_introduction);
			vh.introductions=(TextView) convertview.findViewById(R.id.tv_introductions);
			vh.mark=(ImageView) convertview.findViewById(R.id.img_mark);
		
			LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) vh.llbg.getLayoutParams();
			// One third of the screen width so three cells fill a row, e.g. 360 on a
			// 1080-pixel-wide screen.
			params.width=DeviceUtil.getScreenWidth(context)/3;	
			vh.llbg.setLayoutParams(params);
			
			convertview.setTag(vh);
		}else{
			vh=(ViewHolder) convertview.getTag();
		}
		// An empty channelId marks a padding blank from getCount. Real cells make every view
		// visible again because a recycled view may have been hidden while it showed a blank.
		if(!TextUtils.isEmpty(list.get(position).channelId)){	
			vh.llbg.setVisibility(View.VISIBLE);
			vh.bg.setVisibility(View.VISIBLE);
			vh.name.setVisibility(View.VISIBLE);
			vh.names.setVisibility(View.VISIBLE);
			vh.introduction.setVisibility(View.VISIBLE);
			vh.mark.setVisibility(View.VISIBLE);
		
			// The channel's image path is appended to the host prefix to form the address.
			imageLoader.displayImage(HttpConstants.HOST_IP+list.get(position).channelImgPath, vh.bg,optionsnew);
			String channelAlias=list.get(position).channelAlias;
			// An alias with exactly one '#' splits into two lines, e.g. "Local#News" shows "Local"
			// and "News"; any other shape, such as "A#B#C" or "Local#" (split drops the trailing
			// empty part, leaving one piece), puts the whole string on the first line.
			String []aliasList=channelAlias.split("#");
			if(aliasList.length==2){
				vh.names.setVisibility(View.VISIBLE);
				vh.name.setText(aliasList[0]);
				vh.names.setText(aliasList[1]);
			}else{
				// INVISIBLE rather than GONE keeps the second line's space so cells stay aligned.
				vh.names.setVisibility(View.INVISIBLE);
				vh.name.setText(channelAlias);
			}
			
			String channelIntro=list.get(position).channelIntro;
			// Same one-'#' rule as the alias, applied to the two introduction lines.
			String[] introList=channelIntro.split("#");
			if(introList.length==2){
				vh.introductions.setVisibility(View.VISIBLE);
				vh.introduction.setText(introList[0]);
				vh.introductions.setText(introList[1]);
			}else{
				vh.introductions.setVisibility(View.INVISIBLE);
				vh.introduction.setText(channelIntro);
			}
			// A subscribed channel shows the remove icon, an unsubscribed one the add icon.
			if(list.get(position).order){
				vh.mark.setBackgroundResource(R.drawable.remove);
			}else{
				vh.mark.setBackgroundResource(R.drawable.add);
			}
			// Final copy so the click listener can reach this holder's mark.
			final ViewHolder vh1=vh;
			vh.mark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SharedPreferences spf=context.getSharedPreferences("config", Context.MODE_PRIVATE);
					String userId=spf.getString("userId", "");
					if(LoginUtil.isLogin(context)){
						// Sends "2" to cancel a current subscription and "1" to add one, chosen
						// from the channel's order flag at click time.
						if(list.get(position).order){
							saveOrderChannelByAppUser(list.get(position).channelId, "2",position,vh1.mark);
						}else{
							saveOrderChannelByAppUser(list.get(position).channelId, "1",position,vh1.mark);
						}
					}else{
						Toast.makeText(context, context.getString(R.string.nologin), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else{
			// Padding blanks keep their place in the grid but show nothing.
			vh.llbg.setVisibility(View.INVISIBLE);
			vh.bg.setVisibility(View.INVISIBLE);
			vh.name.setVisibility(View.INVISIBLE);
			vh.names.setVisibility(View.INVISIBLE);
			vh.introduction.setVisibility(View.INVISIBLE);
			vh.mark.setVisibility(View.INVISIBLE);
		}
		// Set on every bind, so a recycled view always carries the listener for its current
		// position; padding blanks ignore the tap because their channelId is empty.
		convertview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String channelId=list.get(position).channelId;
				if(!TextUtils.isEmpty(channelId)){
					Intent intent=new Intent(context,ChannelNewActivity.class);
					intent.putExtra("channelId", String.valueOf(channelId));
					intent.putExtra("channelName", list.get(position).channelName);
					intent.putExtra("order", list.get(position).order);
					context.startActivity(intent);
				}
			}
		});
		return convertview;
	}
	
	private void initLoaderOpition() {
		// Shows default_bg while loading, for an empty address and on failure, caches in memory
		// and on disc, stretches the image to the view and rounds its corners with radius 5.
		optionsnew = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_bg)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageForEmptyUri(R.drawable.default_bg)
				.showImageOnFail(R.drawable.default_bg).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(5)).build();

	}
	/**
	 * Posts the channel id, the userId from the "config" preferences and the tag, then updates
	 * list entry persion and the given mark from the reply.
	 */
	private void saveOrderChannelByAppUser(String channelId, String tag, final int persion, final ImageView view) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("channelId", channelId);
		
		SharedPreferences spf=context.getSharedPreferences("config", Context.MODE_PRIVATE);
		String userId=spf.getString("userId", "");
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("orderOrAbolish", tag);
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.SAVEORDERCHANNELBYAPPUSER, params ,new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// An empty reply changes nothing and shows no message.
				if(!TextUtils.isEmpty(responseInfo.result)){
					JSONObject json = JSONObject.parseObject(responseInfo.result);
					boolean success=json.getBoolean("success");
					if(json.getBoolean("success")){
						// With success, a totalCount of 1 marks the channel subscribed and 0 marks
						// it unsubscribed; without success the same counts set the opposite state,
						// and any other count leaves the flag as it was.
						if(1==json.getIntValue("totalCount")){
							list.get(persion).order=true;
							view.setBackgroundResource(R.drawable.remove);
						}
						if(json.getIntValue("totalCount")==0){
							list.get(persion).order=false;
							view.setBackgroundResource(R.drawable.add);
						}
					}else{
						if (1==json.getIntValue("totalCount")) {
							list.get(persion).order=false;
							view.setBackgroundResource(R.drawable.add);
						}
						if (json.getIntValue("totalCount")==0) {
							list.get(persion).order=true;
							view.setBackgroundResource(R.drawable.remove);
						}
					}
					// The server's message is shown and the grid redrawn whichever branch was
					// taken.
					String msg=json.getString("msg");				
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					NewMoreChannelAdapter.this.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// A transport failure only shows a message; the order flag and icon stay as they
				// were.
				Toast.makeText(context, context.getString(R.string.nerwork_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
}
