/*
 * Shows one top-level comment with its replies, loaded 15 at a time, and lets a logged-in user
 * like that comment, share the parent content, and post a reply either to the comment itself or to
 * a reply chosen through a broadcast. onCreate sets things up in a fixed order: image options,
 * header views, the reply-target receiver, intent data, the header fill, the first page request,
 * then the share receiver. The replies live in one list that ReplyListAdapter also holds. The list
 * request appends to it, and sending adds the new reply locally before the server answers. replyId
 * decides whether a send targets a reply or the top comment, and isShare blocks sharing until an
 * isshare broadcast sets it back.
 */
package com.zennolor.mobile.newsyun.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.ReplyListAdapter;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.entity.Reply;
import com.zennolor.mobile.newsyun.bean.ReplyListResult;
import com.zennolor.mobile.newsyun.bean.ResultMsg;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;
import com.zennolor.mobile.newsyun.util.DialogUtil;
import com.zennolor.mobile.newsyun.util.LoginDialog;
import com.zennolor.mobile.newsyun.util.LoginUtil;
import com.zennolor.mobile.newsyun.util.MessageUtil;
import com.zennolor.mobile.newsyun.util.ShareDialogUtils;
import com.zennolor.mobile.newsyun.views.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 评论详情
 */
public class CommentDetailActivity extends BaseSwipeActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	private XListView xlistview;
	/** 评论列表数据源*/
	private List<Reply> list = new ArrayList<Reply>();
	private MsgEntity msgEntity;
	private Comment comment;
	private EditText et_comment;
	private Button bt_send;
	private String replyId;
	private String replyUserName;
	private Dialog dialog;
	/** 是否点击了分享的标识*/
	public boolean isShare = true;
	private String contentId,contentUrl,contentTitile,like; 
	private ReplyListAdapter adapter;
	private ImageView img_like, img_comment,img_userhead,img_back,img_bottom_like,img_share;
	private TextView tv_username, tv_time, tv_likecount, tv_content;
	private int pageIndex = 1;
	private LinearLayout rl_hint,replylist,ll_xls;
	/** 一级评论Id*/
	private String commentId;
	private String userFace;
	private String userName;
	private String createDate;
	private String likecount;
	/** 一级评论内容*/
	private String commentText;
	/** 判断是否上拉加载更多*/
	public boolean isloadMore = false;
	/** 判断是否下拉刷新*/
	public boolean isRefresh = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setData passes optionsnew to the image loader, so the options must be built before
		// setData runs.
		initLoaderOpition();
		// setData writes into the header views found here, so this must come first.
		inithead();
		registerBroadcast();
		// setData and getCommentReplyList read commentId, userFace and the other values copied
		// here, so this must run before both.
		intiData();
		setData();
		getCommentReplyList(pageIndex);
		registerShareBroadcast();
	}

	@Override
	public int setConentViewLayoutId() {
		return R.layout.activity_commentdetail;
	}

	@Override
	public void findViews() {
		ll_xls = (LinearLayout) findViewById(R.id.ll_xls);
		xlistview = (XListView) findViewById(R.id.xlistview);
		// Pull-to-refresh is turned off, so paging only moves forward through load-more.
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(false);
		xlistview.setXListViewListener(this);
		// The adapter keeps this same list instance, so later adds and clears show up after
		// notifyDataSetChanged. The field must not be reassigned.
		adapter = new ReplyListAdapter(this, list);
		xlistview.setAdapter(adapter);

		rl_hint = (LinearLayout) findViewById(R.id.rl_hint);
		rl_hint.setOnClickListener(this);
		img_back= (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		img_bottom_like= (ImageView) findViewById(R.id.img_bottom_like);
		img_bottom_like.setOnClickListener(this);
		img_share= (ImageView) findViewById(R.id.img_share);
		img_share.setOnClickListener(this);
	}
	/** 获取数据*/
	private void intiData() {
		// The launching intent must carry a MsgEntity under "msgEntity" and a Comment under
		// "commentMsg". Both are dereferenced right away.
		msgEntity = (MsgEntity) getIntent().getSerializableExtra("msgEntity");
		contentId=String.valueOf(msgEntity.getContentId());
		comment = (Comment) getIntent().getSerializableExtra("commentMsg");
		commentId = comment.getCommentId();
		userFace = comment.getUserFace();
		userName = comment.getUserName();
		createDate = comment.getCreateDate();
		likecount = comment.getLiekCount();
		commentText = comment.getCommentText();
		contentUrl=msgEntity.getContentUrl();
		contentTitile=msgEntity.getContentTitile();
	    // The like state is kept as text and read with Boolean.parseBoolean, so anything other
	    // than "true" in any letter case, null included, counts as not liked.
	    like=comment.getLike();
	}
    
	@SuppressLint("NewApi")
	private void setData() {
		// An avatar path containing either marker is treated as server-relative and gets HOST_IP
		// in front. For example, "/newsyun/a.jpg" becomes HOST_IP + "/newsyun/a.jpg". Any other
		// value is passed to the loader as it is.
		if(userFace.contains("newsduan")||userFace.contains("newsyun")){
			  ImageLoader.getInstance().displayImage(HttpConstants.HOST_IP+userFace, img_userhead, optionsnew);		
		  }
			else{														
				 ImageLoader.getInstance().displayImage(userFace, img_userhead, optionsnew);	
			}

		tv_username.setText(userName);
		tv_time.setText(createDate);
		tv_likecount.setText(likecount);
		tv_content.setText(commentText);
		// The small header icon and the large bottom icon both mirror the same like value.
		if (Boolean.parseBoolean(like)) {
			img_like.setBackground(getResources().getDrawable(
					R.drawable.rate_62_b));
		} else {
			img_like.setBackground(getResources().getDrawable(
					R.drawable.good_62_g));
		}
		if (Boolean.parseBoolean(like)) {
			img_bottom_like.setBackground(getResources().getDrawable(
					R.drawable.rate_108_b));
		} else {
			img_bottom_like.setBackground(getResources().getDrawable(
					R.drawable.rate_108_g));
		}
		
	}
    /** 初始化头布局*/
	private void inithead() {
		img_userhead = (ImageView) findViewById(R.id.img_userhead);
		img_like=(ImageView) findViewById(R.id.img_like);
		img_like.setOnClickListener(this);
		img_comment=(ImageView) findViewById(R.id.img_comment);
		img_comment.setOnClickListener(this);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_likecount = (TextView) findViewById(R.id.tv_likecount);
		tv_content = (TextView) findViewById(R.id.tv_content);
		replylist = (LinearLayout) findViewById(R.id.ll_replaylist);
		// This container stays hidden. Replies are shown through the XListView instead.
		replylist.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			this.finish();
			break;
		case R.id.rl_hint:
			// When not logged in, this bar opens LoginActivity, while the header comment icon
			// below shows a LoginDialog instead.
			if (!LoginUtil.isLogin(this)) {
				gotoNextAc(LoginActivity.class);
			} else {
				// An empty replyId makes the send a reply to the top comment. replyUserName keeps
				// its old value but is ignored while replyId is empty.
				replyId = "";
				showSendDialog();
				// showSendDialog creates a new et_comment, so it has to run before the keyboard is
				// requested for that field.
				showKeyboard(et_comment);
			}

			break;
		case R.id.img_bottom_like:
			// Liking is one-way. An already-liked comment only shows a toast.
			if (Boolean.parseBoolean(like)) {
				Toast.makeText(this, R.string.liked, Toast.LENGTH_SHORT).show();
			} else {
				modifyCommentLike();
			}
			break;
		case R.id.img_share:
			if (isShare) {
				
				ShareDialogUtils.showShare(this,contentTitile,contentUrl,contentId,msgEntity.getContentTitleImg(),msgEntity.getContentDesc());
			}
			// isShare is cleared after every click, so later clicks do nothing until the isshare
			// broadcast sets it back to true.
			isShare = false;
			break;
		case R.id.img_comment:
			if (!LoginUtil.isLogin(this)) {
				LoginDialog dialog = new LoginDialog(this);
				dialog.showLogin();
			} else {
				replyId = "";
				showSendDialog();
				showKeyboard(et_comment);
			}
			break;
		case R.id.img_like:
			if (Boolean.parseBoolean(like)) {
				Toast.makeText(this, R.string.liked, Toast.LENGTH_SHORT).show();
			} else {
				modifyCommentLike();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void applyTheme() {

	}

	/**
	 * 注册广播
	 */
	public void registerBroadcast() {
		IntentFilter filterNavigation = new IntentFilter(
				"com.zennolor.mobile.replytargetUserId");
		filterNavigation.addCategory(Intent.CATEGORY_DEFAULT);
		// This registration is paired with unregisterReceiver in onDestroy.
		registerReceiver(replyUserIdReceive, filterNavigation);
	}

	private BroadcastReceiver replyUserIdReceive = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.zennolor.mobile.replytargetUserId")) {
			
				// A broadcast without "replyId" leaves replyId null, which TextUtils.isEmpty
				// treats the same as empty.
				replyId = intent.getStringExtra("replyId");
				replyUserName = intent.getStringExtra("replyUserName");
				showSendDialog();
				showKeyboard(et_comment);
				// The hint is set after showSendDialog because that call replaces et_comment.
				et_comment.setHint("回复" + replyUserName);
			}
		}
	};

	/** 显示软键盘*/
	private void showKeyboard(final EditText editText) {
		// The 300 ms delay gives the newly shown dialog time to appear before the soft keyboard is
		// requested.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				editText.setFocusableInTouchMode(true);
				editText.setFocusable(true);
				InputMethodManager imm = (InputMethodManager) editText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}

		}, 300);
	}

	/** 隐藏软键盘*/
	private void hideKeyboard() {
		// 隐藏软键盘
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the window isn't already in the hidden soft-input state
		// and some view holds focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void closeDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	/** 显示评论对话框*/
	@SuppressWarnings("deprecation")
	private void showSendDialog() {
		// Each call builds a new dialog, EditText and Button and overwrites the fields, so text
		// typed in an earlier dialog is not carried over.
		dialog = new Dialog(this, R.style.dialog);
		View view = View.inflate(this, R.layout.dialog_send, null);
		et_comment = (EditText) view.findViewById(R.id.et_comment);
		bt_send = (Button) view.findViewById(R.id.bt_send);
		// Input passes through a CustomLengthFilter built with 300.
		final CustomLengthFilter filters = new CustomLengthFilter(300);
		et_comment.setFilters(new InputFilter[] { filters });

		bt_send = (Button) view.findViewById(R.id.bt_send);
		bt_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String text = et_comment.getText().toString();
				Reply reply = new Reply();
				reply.setReplyText(text);
				// The local reply uses the stored nickname, or an empty name if none is stored.
				String name = sharedPreferences.getString("nickName", "");
				reply.setReplyUserName(name);
				// The target user name is set only when replying to another reply, that is when
				// replyId is non-empty.
				if (!TextUtils.isEmpty(replyId)) {
					reply.setReplyTargetUserName(replyUserName);
				}
				if (TextUtils.isEmpty(text)) {
					Toast.makeText(getApplicationContext(), R.string.notext,
							Toast.LENGTH_SHORT).show();
				} else { 
					// The reply is added to the end of the list at once, before the server
					// answers. It stays there even if the request fails.
					list.add(reply);
					adapter.notifyDataSetChanged();
					addComment(text);
				}

			}
		});

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialogAnim); // 添加动画
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog sits at the bottom of the screen at full width and only as tall as its
		// content.
		window.setGravity(Gravity.BOTTOM);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
	}
    
	DisplayImageOptions optionsnew; 
	private void initLoaderOpition(){
	    // Avatars show tou_220 while loading, for an empty URI and on failure. They are cached in
	    // memory and on disk and drawn rounded with 150.
	    optionsnew =
	    		  new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.tou_220)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageForEmptyUri(R.drawable.tou_220)
				.showImageOnFail(R.drawable.tou_220).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(150)).build();
	}
    
    /** 获取评论列表
     */
	private void getCommentReplyList(final int pageInd) {
		// The loading dialog opened here is closed in both the failure and the success callback.
		DialogUtil.showloadDialog(this);
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("commentId", commentId);
		params.addBodyParameter("pageIndex", pageInd+"");
		// This page size of 15 must agree with the >= 15 check in onSuccess and the size > 14
		// footer check in the handler.
		params.addBodyParameter("pageCount", "15");
		// Without a logged-in user the userId is sent as an empty string.
		String userId = sharedPreferences.getString("userId", "");
		params.addBodyParameter("userId", userId);
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCOMMENTREPLYLIST, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String result) {
						DialogUtil.closeDialog(CommentDetailActivity.this);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String string = responseInfo.result;
						Gson gson = new Gson();
						ReplyListResult listResult = gson.fromJson(string,
								ReplyListResult.class);
						 // A failed or empty result leaves the list and pageIndex unchanged. The
						 // indicators are still stopped and the footer is still updated below.
						 if(listResult.success){
							 if(listResult.msg != null && listResult.msg.size()>0){
								 for (Reply element : listResult.msg) {
										// contains uses Reply's equals, so a reply already in the
										// list, such as one seen when a page is requested again,
										// is not added twice.
										if(!list.contains(element)){
											list.add(element);
										}
								 }
								 // The page number only advances when a full page came back. For
								 // example, 15 replies for page 1 move pageIndex to 2, while 9
								 // replies leave it at 1, so the next load-more asks for page 1
								 // again.
								 if(listResult.getMsg().size()>=15){
									 pageIndex++;
								 }
								
								 adapter.notifyDataSetChanged();
							 }
						 }
						if (isloadMore) {
							xlistview.stopLoadMore();
						}

						if (isRefresh) {
							xlistview.stopRefresh();
						}
						// The handler decides whether the load-more footer is shown, based on the
						// list size after this merge.
						MessageUtil.sendMessage(handler, SUCCESS);	
						DialogUtil.closeDialog(CommentDetailActivity.this);
						// The reply area is shown only when the list holds at least one reply.
						// Locally added replies count too.
						if(list != null && list.size()>0){
							ll_xls.setVisibility(View.VISIBLE);
						}else{
							ll_xls.setVisibility(View.GONE);
						}
					}

				});
	}
	/**
	 * handler
	 */
	public final int SUCCESS = 4;
	/**
	 * The footer is shown only with 15 or more items (size > 14), which matches one full page.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				if (list != null) {
					if (list.size() > 14) {
						View foot = xlistview
								.findViewById(R.id.xlistview_footer_content);
						foot.setVisibility(View.VISIBLE);
					} else {
						View foot = xlistview
								.findViewById(R.id.xlistview_footer_content);
						foot.setVisibility(View.GONE);
					}
				} else {
					View foot = xlistview
							.findViewById(R.id.xlistview_footer_content);
					foot.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 给评论点赞
	 */
	private void modifyCommentLike() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// This likes the top comment shown here, not the parent content.
		params.addBodyParameter("commentId", commentId);
		String userId = sharedPreferences.getString("userId", "");
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.MODIFYCOMMENTLIKE, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Gson gson = new Gson();
						String result = responseInfo.result;
						ResultMsg resultMsg = gson.fromJson(result,
								ResultMsg.class);
						// On success, like becomes "true" and both icons switch to the liked
						// image. Otherwise only the bottom icon is reset, and a network failure
						// changes nothing.
						if (Boolean.parseBoolean(resultMsg.success)) {
							like = "true";
							img_like.setBackground(getResources()
									.getDrawable(R.drawable.rate_62_b));
							img_bottom_like.setBackground(getResources()
									.getDrawable(R.drawable.rate_108_b));
						} else {
							img_bottom_like.setBackground(getResources()
									.getDrawable(R.drawable.rate_108_g));
						}
					}
				});
	}

	/**
	 * 添加文章评论
	 */
	private void addComment(String text) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("contentId", contentId);
		String userId = sharedPreferences.getString("userId", "");
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("replyText", text);
		// topCommentId is always the shown comment. replyTargetCommentId is the chosen reply's id,
		// or empty when replying to the top comment.
		params.addBodyParameter("topCommentId", commentId);
		params.addBodyParameter("replyTargetCommentId", replyId);
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.ADDCOMMENT, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure, the keyboard and dialog are closed, but the reply already
						// added to the list stays.
						hideKeyboard();
						closeDialog(dialog);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Gson gson = new Gson();
						String result = responseInfo.result;
						ResultMsg resultMsg = gson.fromJson(result,
								ResultMsg.class);
						// The toast appears only when the server reports success. The keyboard and
						// dialog are closed in either case.
						if (Boolean.parseBoolean(resultMsg.success)) {
							Toast.makeText(getApplicationContext(), "评论成功",
									Toast.LENGTH_SHORT).show();

						}
						hideKeyboard();
						closeDialog(dialog);
						if(list != null && list.size()>0){
							ll_xls.setVisibility(View.VISIBLE);
						}else{
							ll_xls.setVisibility(View.GONE);
						}
					
					}
				});

	}

	/**
	 * 注册广播
	 */
	public void registerShareBroadcast() {
		IntentFilter filterNavigation = new IntentFilter(
				"com.zennolor.mobile.isshare");
		filterNavigation.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(isShareReceive, filterNavigation);
	}

	private BroadcastReceiver isShareReceive = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.zennolor.mobile.isshare")) {
				   // This re-enables the share button that onClick turned off.
				   isShare=true;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These remove the two receivers registered in onCreate. Each register must stay paired
		// with an unregister here.
		unregisterReceiver(replyUserIdReceive);
		unregisterReceiver(isShareReceive);
	}

	@Override
	public void onRefresh() {
		// A refresh empties the list and then asks for page 1.
		list.clear();
		isloadMore = false;
		isRefresh = true;
		getCommentReplyList(1);

	}

	@Override
	public void onLoadMore() {
		// The flags tell onSuccess which XListView indicator to stop.
		isloadMore = true;
		isRefresh = false;
		getCommentReplyList(pageIndex);
	}

}
