/*
 * Shows comments as rows with an avatar, a like state, text and up to three inline replies. Each
 * row also handles taps. Tapping the text or the reply area opens the detail screen. Tapping the
 * comment icon broadcasts a reply request when the user is logged in and opens the login screen
 * otherwise. Tapping the like icon posts a like to the server. The comment list and MsgEntity are
 * kept by reference. A successful like changes the list item in place and then redraws the list,
 * so the adapter and its caller share that list.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.CommentDetailActivity;
import com.zennolor.mobile.newsyun.activity.LoginActivity;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.bean.ResultMsg;
import com.zennolor.mobile.newsyun.util.LoginUtil;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {

	private ArrayList<Comment> list;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private MsgEntity entity;

	public CommentListAdapter(Context context, ArrayList<Comment> list,
			MsgEntity msg) {
		this.list = list;
		this.context = context;
		this.entity = msg;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return (list == null || list.size() <= 0) ? 0 : list.size();
	}

	@Override
	public Object getItem(int index) {
		// An index at or past the end returns null instead of throwing.
		return index >= list.size() ? null : list.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The row id is the position itself. It is 0 when there is no list or the index is out of
		// range.
		return (list == null || index >= list.size()) ? 0 : index;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder holder = null;
		// A view is inflated only when none is recycled. The holder is stored in the view's tag,
		// so reused rows skip the findViewById lookups.
		if (convertView == null) {
			view = View.inflate(context, R.layout.hot_comment_item, null);

			holder = new ViewHolder();

			holder.userhead = (ImageView) view.findViewById(R.id.img_userhead);
			holder.like = (ImageView) view.findViewById(R.id.img_like);
			holder.comment = (ImageView) view.findViewById(R.id.img_comment);

			holder.username = (TextView) view.findViewById(R.id.tv_username);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.count = (TextView) view.findViewById(R.id.tv_likecount);
			holder.content = (TextView) view.findViewById(R.id.tv_content);

			holder.replylist = (LinearLayout) view
					.findViewById(R.id.ll_replaylist);

			holder.reply1 = (TextView) view.findViewById(R.id.tv_reply1);
			holder.reply2 = (TextView) view.findViewById(R.id.tv_reply2);
			holder.reply3 = (TextView) view.findViewById(R.id.tv_reply3);

			holder.more = (TextView) view.findViewById(R.id.tv_replymore);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Server-relative avatar paths need the host prefix
		if (list.get(position).userFace.contains("newsduan")
				|| list.get(position).getUserFace().contains("newsyun")) {
			imageLoader.displayImage(HttpConstants.HOST_IP
					+ list.get(position).userFace, holder.userhead,
                    ImgLoadConfig.getHeadDisplayImageOptions());
		} else {
			imageLoader.displayImage(list.get(position).userFace,
					holder.userhead, ImgLoadConfig.getHeadDisplayImageOptions());

		}
		
		// The like flag is a String. Boolean.parseBoolean returns true only for "true", in any
		// case. null or any other value shows the not-liked drawable.
		if(Boolean.parseBoolean(list.get(position).like)){
			holder.like.setBackground(context.getResources().getDrawable(R.drawable.rate_62_b));
		}else{
			holder.like.setBackground(context.getResources().getDrawable(R.drawable.good_62_g));
		}

		holder.username.setText(list.get(position).userName);
		holder.content.setText(list.get(position).commentText);

		holder.time.setText(list.get(position).createDate);
		// liekCount is shown as given. After a successful like, modifyCommentLike parses it as an
		// int.
		holder.count.setText(list.get(position).liekCount);

		// With n replies, the first min(n, 3) reply views are shown, and the "more" view appears
		// only when n > 3. For example, 5 replies show reply1 to reply3 plus "more". Each branch
		// sets every child's visibility, so a recycled row never keeps stale replies. With no
		// replies, only the container is hidden.
		if (list.get(position).replyList != null
				&& list.get(position).replyList.size() > 0) {

			if (list.get(position).replyList.size() == 1) {
				String new1 = getNewStr(list.get(position).replyList.get(0).replyUserName,
						list.get(position).replyList.get(0).replyTargetUserName,
						list.get(position).replyList.get(0).replyText);
				
				holder.replylist.setVisibility(View.VISIBLE);
				holder.reply1.setVisibility(View.VISIBLE);
				holder.reply1.setText(Html.fromHtml(new1));
				holder.reply2.setVisibility(View.GONE);
				holder.reply3.setVisibility(View.GONE);
				holder.more.setVisibility(View.GONE);
			}

			if (list.get(position).replyList.size() == 2) {
				String new1 = getNewStr(list.get(position).replyList.get(0).replyUserName,
						list.get(position).replyList.get(0).replyTargetUserName,
						list.get(position).replyList.get(0).replyText);
				String new2 = getNewStr(list.get(position).replyList.get(1).replyUserName,
						list.get(position).replyList.get(1).replyTargetUserName,
						list.get(position).replyList.get(1).replyText);
				
				holder.replylist.setVisibility(View.VISIBLE);
				holder.reply1.setVisibility(View.VISIBLE);
				holder.reply2.setVisibility(View.VISIBLE);
				holder.reply1.setText(Html.fromHtml(new1));
				holder.reply2.setText(Html.fromHtml(new2));
				holder.reply3.setVisibility(View.GONE);
				holder.more.setVisibility(View.GONE);
			}
			if (list.get(position).replyList.size() == 3) {String new1 = getNewStr(list.get(position).replyList.get(0).replyUserName,
					list.get(position).replyList.get(0).replyTargetUserName,
					list.get(position).replyList.get(0).replyText);
			String new2 = getNewStr(list.get(position).replyList.get(1).replyUserName,
					list.get(position).replyList.get(1).replyTargetUserName,
					list.get(position).replyList.get(1).replyText);
			String new3 = getNewStr(list.get(position).replyList.get(2).replyUserName,
					list.get(position).replyList.get(2).replyTargetUserName,
					list.get(position).replyList.get(2).replyText);
				
				holder.replylist.setVisibility(View.VISIBLE);
				holder.reply1.setVisibility(View.VISIBLE);
				holder.reply2.setVisibility(View.VISIBLE);
				holder.reply3.setVisibility(View.VISIBLE);
				holder.reply1.setText(Html.fromHtml(new1));
				holder.reply2.setText(Html.fromHtml(new2));
				holder.reply3.setText(Html.fromHtml(new3));
				
				holder.more.setVisibility(View.GONE);
			}
			if (list.get(position).replyList.size() > 3) {
				String new1 = getNewStr(list.get(position).replyList.get(0).replyUserName,
						list.get(position).replyList.get(0).replyTargetUserName,
						list.get(position).replyList.get(0).replyText);
				String new2 = getNewStr(list.get(position).replyList.get(1).replyUserName,
						list.get(position).replyList.get(1).replyTargetUserName,
						list.get(position).replyList.get(1).replyText);
				String new3 = getNewStr(list.get(position).replyList.get(2).replyUserName,
						list.get(position).replyList.get(2).replyTargetUserName,
						list.get(position).replyList.get(2).replyText);
				holder.replylist.setVisibility(View.VISIBLE);
				holder.reply1.setVisibility(View.VISIBLE);
				holder.reply2.setVisibility(View.VISIBLE);
				holder.reply3.setVisibility(View.VISIBLE);
				holder.more.setVisibility(View.VISIBLE);
				
				holder.reply1.setText(Html.fromHtml(new1));
				holder.reply2.setText(Html.fromHtml(new2));
				holder.reply3.setText(Html.fromHtml(new3));
				
			}
		} else {
			holder.replylist.setVisibility(View.GONE);
		}
		// 设置监听
		holder.like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The like state is checked again at tap time. A comment already liked shows a
				// toast and sends no request.
				if(Boolean.parseBoolean(list.get(position).like)){
					Toast.makeText(context, R.string.liked, Toast.LENGTH_SHORT).show();
				}else{
					modifyCommentLike(list.get(position).commentId, position);
				}
				
			}
		});

		// 设置监听
		holder.replylist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoCommentDetail(position);
			}
		});
		holder.comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// The cast requires the adapter's context to be an Activity.
				if(LoginUtil.isLogin((Activity) context)){
					sendBroadCast(context, position);
				}else{
					gotoLogin();
				}
				
			}
		});
		holder.content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoCommentDetail(position);
			}
		});

		return view;
	}

	/**
	 * Broadcasts the selected comment so a reply to it can be started.
	 */
	private void sendBroadCast(Context context, int position) {
		Intent intent = new Intent();
		// The receiver must register this action with the default category to get the reply
		// request.
		intent.setAction("com.zennolor.mobile.targetUserId");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		Bundle bundle=new Bundle();
		// The whole comment travels inside a Bundle under "bundlecomment". Its id, author id, name
		// and row position are also sent as separate extras.
		bundle.putSerializable("comment",list.get(position));
        intent.putExtra("bundlecomment",bundle);
		intent.putExtra("commentId", list.get(position).getCommentId());
		intent.putExtra("commentUserId", list.get(position).commentUserId);
		intent.putExtra("userName", list.get(position).userName);
		intent.putExtra("position", position);
		context.sendBroadcast(intent);
	}

	/**
	 * Builds reply markup for Html.fromHtml. Names and text are HTML-escaped so they display
	 * literally, and a null name or text becomes "null". Example: name "A&B", empty target, text
	 * "hi" gives "<font color='#136EB4'>A&amp;B: </font>hi".
	 */
	private String getNewStr(String name, String targetName, String text){
		String str = "";
		String displayName = TextUtils.htmlEncode(String.valueOf(name));
		String displayText = TextUtils.htmlEncode(String.valueOf(text));
		// TextUtils.isEmpty treats both null and "" as empty. The "回复" clause naming the target
		// appears only for a non-empty target.
		if(!TextUtils.isEmpty(targetName)){
			str = "<font color='#136EB4'>"+displayName+"</font>回复<font color='#136EB4'>"+TextUtils.htmlEncode(targetName)+": </font>"+displayText;
		}else{
			str = "<font color='#136EB4'>"+displayName+": </font>" + displayText;
		}
		return str;
	}
	
	/**
	 * Opens the detail screen. Each field of the comment is sent as its own extra, and the full
	 * Comment and MsgEntity are sent as well.
	 */
	private void gotoCommentDetail(int position) {
		Intent intent = new Intent();
		intent.setClass(context, CommentDetailActivity.class);

		SharedPreferences pre = context.getSharedPreferences("config",
				Activity.MODE_PRIVATE);

		intent.putExtra("contentId", list.get(position).contentId);
		intent.putExtra("commentId", list.get(position).commentId);

		intent.putExtra("userFace", list.get(position).userFace);
		intent.putExtra("userName", list.get(position).userName);
		intent.putExtra("createDate", list.get(position).createDate);
		intent.putExtra("likecount", list.get(position).liekCount);
		intent.putExtra("commentText", list.get(position).commentText);
		intent.putExtra("like", list.get(position).like);
		
		// The message entity given to the constructor is passed on as it is.
		intent.putExtra("msgEntity", entity);
		intent.putExtra("commentMsg", list.get(position));

		context.startActivity(intent);
	}
	
	private void gotoLogin(){
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Caches the child views of one inflated row. It is created once per inflated view and reused
	 * through the view's tag.
	 */
	class ViewHolder {
		ImageView userhead;
		ImageView like;
		ImageView comment;
		TextView username;
		TextView time;
		TextView count;
		TextView content;
		LinearLayout replylist;
		TextView reply1;
		TextView reply2;
		TextView reply3;

		TextView more;

	}

	/**
	 * 评论点赞
	 */
	private void modifyCommentLike(String commentId, final int position){

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("commentId", commentId);
		SharedPreferences preferences = context.getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		// Falls back to an empty string when no user id has been saved.
		String userId = preferences.getString("userId", "");
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
		httpUtils.send(HttpRequest.HttpMethod.POST, HttpConstants.MODIFYCOMMENTLIKE, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Gson gson = new Gson();
				ResultMsg resultMsg = gson.fromJson(result, ResultMsg.class);
				// success is a String read the same way as the like flag: only "true", in any
				// case, counts.
				if (Boolean.parseBoolean(resultMsg.success)) {
					// The count is parsed, increased and stored as text again, so "7" becomes "8".
					// Setting like to "true" makes later binds show the liked drawable and makes
					// further taps show the toast.
					list.get(position).setLiekCount((Integer.parseInt(list.get(position).liekCount) + 1) + "");
					list.get(position).setLike("true");
				}
				// The list redraws from the shared data whether or not the server reported
				// success.
				notifyDataSetChanged();
			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}

}
