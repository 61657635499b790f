/*
 * Shows a list of comments, each row holding the commenter's avatar, name, date and text plus a
 * nested reply list whose first entry is the comment itself. getView builds a Reply from the
 * message's own fields and puts it at the front of the message's replys list, guarded by a
 * contains check. As a result, index 0 of the nested list is the top comment and indexes from 1 up
 * are real replies. Tapping index 0 or the comment icon broadcasts the reply target so the host
 * screen can open a reply box. Tapping a later index opens a confirm dialog that posts a delete
 * request and, on a success result, removes that reply and refreshes. The list given to the
 * constructor is held by reference and changed in place by getView and by the delete callback.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.Message;
import com.zennolor.mobile.newsyun.entity.Reply;
import com.zennolor.mobile.newsyun.bean.ResultMsg;
import com.zennolor.mobile.newsyun.view.SimpleListView;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {

	/**
	 * The caller's list, held by reference; getView and deleteComment both change the replys list
	 * inside its messages.
	 */
	private ArrayList<Message> list;
	private Activity context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions optionsnew;


	public MessageListAdapter(Activity context, ArrayList<Message> data) {
		this.initLoaderOpition();
		this.list = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null or empty list yields 0 rows, so the ListView shows nothing rather than calling
		// getView.
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		return position >= list.size() ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id; out-of-range positions give 0.
		return list != null && position < list.size() ? position : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		// The row is inflated only for a new view; its child lookups are cached in the tag and
		// reused when the ListView recycles the view.
		if (convertView == null) {
			view = View.inflate(context, R.layout.item_message, null);
			holder = new ViewHolder();
			holder.userhead = (ImageView) view.findViewById(R.id.img_userhead);
			holder.username = (TextView) view.findViewById(R.id.tv_username);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.content = (TextView) view.findViewById(R.id.tv_content);
			holder.comment = (ImageView) view.findViewById(R.id.img_comment);
			holder.replylist = (SimpleListView) view.findViewById(R.id.sl_replaylist);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Avatar paths containing "newsduan" or "newsyun" get HttpConstants.HOST_IP put in front of them.
		// Any other value is loaded as is.
		if (list.get(position).face.contains("newsduan")
				|| list.get(position).face.contains("newsyun")) {
			imageLoader.displayImage(HttpConstants.HOST_IP+list.get(position).face, holder.userhead,
					ImgLoadConfig.getHeadDisplayImageOptions());
		}else{
			imageLoader.displayImage(list.get(position).face, holder.userhead,
					ImgLoadConfig.getHeadDisplayImageOptions());
		}
		holder.username.setText(list.get(position).username);
		holder.content.setText(list.get(position).title);
		holder.time.setText(list.get(position).commentDate);

		// This Reply stands for the comment itself, made from its text, author and commentId, so
		// the nested list can show it as its first row.
		Reply reply = new Reply();
		reply.setReplyText(list.get(position).txt);
		reply.setReplyUserName(list.get(position).username);
		reply.setReplyId(list.get(position).commentId);

		// getView runs again on every scroll and refresh, and the contains check, which depends on
		// Reply's equality, keeps the comment from being prepended each time; when replys is null
		// nothing is added.
		if (list.get(position).replys != null && !list.get(position).replys.contains(reply)) {
			list.get(position).replys.add(0, reply);
		}

		// A new reply adapter is built on every bind, so the nested list always reflects the
		// current replys list.
		MessageReplyListAdapter replyListAdapter = new MessageReplyListAdapter(context, list.get(position).replys);
		holder.replylist.setAdapter(replyListAdapter);
		holder.replylist.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
			@Override
			public void onItemClick(Object item, View view, int slposition) {
				// Index 0 is the prepended top comment, so it opens the reply box; any higher
				// index is a real reply, e.g. with replys [self, r1, r2], tapping r2 calls
				// showDeleteDialog(position, 2).
				if (slposition != 0) {// 用户取消了自己的评论
					// 提示用户是否取消
					showDeleteDialog(position, slposition);
				} else {
					sendBroadCast(context, position);
				}
			}

		});
		// The comment icon does the same as tapping the top comment in the nested list.
		holder.comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendBroadCast(context, position);
			}
		});
		return view;
	}
	/**
	 * 发送广播 用来显示底部回复框
	 *
	 * @param context活动
	 * @param position位置
	 */
	private void sendBroadCast(Activity context, int position) {

		// The action string must match the receiver registered by the host screen; the extras
		// identify the content, the comment, its top-level comment, the author and the row
		// position.
		Intent intent = new Intent();
		intent.setAction("com.zennolor.mobile.messagereplytargetUserId");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("contentId", list.get(position).contentId);
		intent.putExtra("commentId", list.get(position).getCommentId());
		// 回复到二级回复需要top
		intent.putExtra("topCommentId", list.get(position).getTopCommentId());
		intent.putExtra("userName", list.get(position).username);
		intent.putExtra("position", position);
		context.sendBroadcast(intent);
	}

	/**
	 * Each showDeleteDialog call replaces this field, and the button listeners read it at click
	 * time, so they close the dialog shown last.
	 */
	private Dialog dialog;

	private void showDeleteDialog(final int position, final int reposition) {
		dialog = new Dialog(context, R.style.dialog);
		// 加载布局放在此处
		View view = View.inflate(context, R.layout.dialogdelete, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("是否删除");
		// 取消按钮
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closeDialog(dialog);
			}
		});
		// 确定按钮
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closeDialog(dialog);
				// reposition counts the prepended top comment, so it indexes the tapped reply
				// directly; deleteComment later removes that same index.
				deleteComment(position, reposition, list.get(position).getReplys().get(reposition).replyId);
			}

		});
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialogAnim);
		WindowManager.LayoutParams lp = window.getAttributes();
		// 设置窗口出现的位置
		window.setGravity(Gravity.CENTER);
		// The dialog spans the full window width and wraps its content height.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		dialog.getWindow().setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
		dialog.show();
	}

	/**
	 * 关闭dialog
	 *
	 * @param dialog
	 */
	private void closeDialog(Dialog dialog) {
		// Does nothing when the dialog is null or already hidden.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog.dismiss();
		}
	}

	/**
	 * Posts the userId stored in the "config" preferences (empty if none was saved) and the
	 * commentId to HttpConstants.DELETECOMMENT. The JSON reply is read into ResultMsg, whose
	 * success field is a string. Boolean.parseBoolean accepts only "true" in any case, so any
	 * other value, like a failure callback, leaves the list as it is.
	 */
	public void deleteComment(final int position, final int reposition, String commentId) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();

		SharedPreferences config = context.getSharedPreferences("config", 0);
		String userId = config.getString("userId", "");

		params.addBodyParameter("userId", userId);
		params.addBodyParameter("commentId", commentId);

		HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
		http.send(method, HttpConstants.DELETECOMMENT, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String result) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> result) {
				String string = result.result;
				Gson gson = new Gson();
				ResultMsg resultMsg = gson.fromJson(string, ResultMsg.class);
				if (Boolean.parseBoolean(resultMsg.success)) {// 删除成功
					list.get(position).replys.remove(reposition);
					notifyDataSetChanged();
				}
			}

		});
	}
	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView userhead;
		TextView username;
		TextView time;
		TextView content;
		ImageView comment;
		SimpleListView replylist;
	}


	/**
	 * Builds rounded avatar options with corner radius 150, showing tou_220 while loading, for
	 * empty URIs and on failure, and caching in memory and on disk.
	 */
	private void initLoaderOpition() {

		DisplayImageOptions.Builder buidler = new DisplayImageOptions.Builder();
		buidler.showImageOnLoading(R.drawable.tou_220) // 设置图片下载期间显示的图片
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageForEmptyUri(R.drawable.tou_220) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.tou_220) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(150)) // 设置成圆角图片
		;

		optionsnew = buidler.build();
	}
}
