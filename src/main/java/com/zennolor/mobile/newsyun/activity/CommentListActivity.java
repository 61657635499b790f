/*
 * Shows the comments for one piece of content whose details arrive in the "msgEntity" intent
 * extra, and lets the user post new comments or replies. onCreate builds a header with the
 * content's title, author and date, binds the adapter to the shared list and requests page 1.
 * Later pages arrive through XListView load-more and are merged into the same list. A broadcast
 * chooses the reply target and another re-enables sharing. Sent text is added to the list locally
 * first, then posted to the server.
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
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.CommentListAdapter;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.bean.CommentListResult;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.entity.Reply;
import com.zennolor.mobile.newsyun.bean.ResultMsg;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;
import com.zennolor.mobile.newsyun.util.DialogUtil;
import com.zennolor.mobile.newsyun.util.MessageUtil;
import com.zennolor.mobile.newsyun.util.ShareDialogUtils;
import com.zennolor.mobile.newsyun.views.XListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CommentListActivity extends BaseSwipeActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * Same instance the adapter is built with, so in-place adds, inserts and clears show up after
	 * notifyDataSetChanged.
	 */
	private ArrayList<Comment> list = new ArrayList<Comment>();
	private CommentListAdapter adapter;
	private XListView xlistview;
	private View heanview;
	private Dialog dialog;
	private EditText et_comment;
	private Button bt_send;
	/**
	 * Blocks repeat share dialogs: cleared on each share tap and set back to true only by the
	 * "isshare" broadcast.
	 */
	public boolean isShare = true;
	/**
	 * Next page to request, starting at 1 and advanced only when a response holds at least 15
	 * items; after a shorter page the same page is requested again and repeats are skipped by the
	 * contains check.
	 */
	private int pageIndex = 1;
	private TextView tv_contentTitile;
	private TextView tv_contentAuthor;
	private TextView tv_contentDate;
	private TextView tv_commentCount;
	private ImageView img_back;
	private ImageView img_bottom_like;
	private ImageView img_share;
	private LinearLayout rl_hint;
	/**
	 * These two flags tell the fetch callback which XListView indicator, load-more or refresh, to
	 * stop.
	 */
	public boolean isloadMore = false;
	public boolean isRefresh = false;

	private String contentId;
	private String contentTitile;
	private String contentAuthor;
	private String commentCount;
	private String contentDateFormat;
	private String contentUrl;
	private String like;
	/**
	 * Reply target set by the targetUserId broadcast: index is the comment's list position and
	 * commentId its id; an empty or null commentId means the next send is a new top-level comment.
	 */
	private int index;
	private String commentId;
	private MsgEntity msgEntity;

	public final int SUCCESS = 4;
	public Handler handler = new Handler() {

		// The load-more footer is only shown once a full page (15 items) is present
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				if (list != null) {
					if (list.size() > 14) {
						View foot = xlistview.findViewById(R.id.xlistview_footer_content);
						foot.setVisibility(View.VISIBLE);
					} else {
						View foot = xlistview.findViewById(R.id.xlistview_footer_content);
						foot.setVisibility(View.GONE);
					}

				} else {
					View foot = xlistview.findViewById(R.id.xlistview_footer_content);
					foot.setVisibility(View.GONE);
				}
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inithead();
		initData();
		// xlistview is used here right after super.onCreate, so findViews must have assigned it by
		// then.
		adapter = new CommentListAdapter(this, list, msgEntity);
		xlistview.setAdapter(adapter);
		setData();
		getCommentList(contentId, pageIndex);

		xlistview.addHeaderView(heanview);
		// Both receivers registered here are unregistered in onDestroy; keep the pairs together or
		// unregisterReceiver will throw for a receiver never registered.
		registerBroadcast();
		registerShareBroadcast();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(isShareReceive);
		unregisterReceiver(targetUserIdReceive);

	}

	private void initData() {
		// Requires the "msgEntity" extra; without it the calls below throw NullPointerException.
		msgEntity = (MsgEntity) getIntent().getSerializableExtra("msgEntity");
		contentId = Integer.toString(msgEntity.getContentId().intValue());
		contentTitile = msgEntity.getContentTitile();
		contentAuthor = msgEntity.getContentAuthor();
		commentCount = Integer.toString(msgEntity.getCommentCount());
		contentDateFormat = msgEntity.getContentDateFormat();
		contentUrl = msgEntity.getContentUrl();
		// Stored as the string "true" or "false" and read back with Boolean.parseBoolean wherever
		// the like state is checked.
		like = String.valueOf(msgEntity.isLike());
	}

	@SuppressLint("NewApi")
	private void setData() {

		tv_contentTitile.setText(contentTitile);
		tv_contentAuthor.setText(contentAuthor);
		tv_contentDate.setText(contentDateFormat);
		// Text is set even though inithead hides this view.
		tv_commentCount.setText(commentCount + "人评论");

		if (Boolean.parseBoolean(like)) {
			img_bottom_like.setBackground(getResources().getDrawable(R.drawable.rate_108_b));
		} else {
			img_bottom_like.setBackground(getResources().getDrawable(R.drawable.rate_108_g));
		}

	}

	@Override
	public int setConentViewLayoutId() {
		return R.layout.activity_commentlist;
	}

	private void inithead() {
		// Inflated without a parent and kept in heanview until onCreate adds it as the list
		// header.
		heanview = View.inflate(this, R.layout.head_commentlist, null);
		tv_contentTitile = (TextView) heanview.findViewById(R.id.tv_contentTitile);

		tv_contentAuthor = (TextView) heanview.findViewById(R.id.tv_contentAuthor);

		tv_contentDate = (TextView) heanview.findViewById(R.id.tv_contentDate);

		tv_commentCount = (TextView) heanview.findViewById(R.id.tv_commentCount);
		tv_commentCount.setVisibility(View.GONE);

	}

	@Override
	public void findViews() {

		xlistview = (XListView) findViewById(R.id.xlistview);
		// Only pull-to-load-more is enabled from the gesture; pull-to-refresh is turned off.
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(false);
		xlistview.setXListViewListener(this);
		rl_hint = (LinearLayout) findViewById(R.id.rl_hint);
		rl_hint.setOnClickListener(this);

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);

		img_bottom_like = (ImageView) findViewById(R.id.img_bottom_like);
		img_bottom_like.setOnClickListener(this);

		img_share = (ImageView) findViewById(R.id.img_share);
		img_share.setOnClickListener(this);

	}

	public void registerBroadcast() {
		IntentFilter filterNavigation = new IntentFilter("com.zennolor.mobile.targetUserId");

		filterNavigation.addCategory(Intent.CATEGORY_DEFAULT);

		registerReceiver(targetUserIdReceive, filterNavigation);
	}

	private BroadcastReceiver targetUserIdReceive = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.zennolor.mobile.targetUserId")) {

				// A missing "position" extra defaults to 0, so the reply would go to the first
				// comment.
				index = intent.getIntExtra("position", 0);
				String userName = intent.getStringExtra("userName");
				commentId = intent.getStringExtra("commentId");
				// showSendDialog creates et_comment, so it must run before showKeyboard and
				// setHint, which both use that field.
				showSendDialog();
				showKeyboard(et_comment);
				et_comment.setHint("回复" + userName);

			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.rl_hint:
			// An empty stored userId counts as logged out and sends the user to login instead of
			// opening the dialog.
			if (TextUtils.isEmpty(sharedPreferences.getString("userId", ""))) {
				gotoNextAc(LoginActivity.class);
			} else {
				// a comment written from the bottom bar is a new comment, not a reply
				commentId = null;
				showSendDialog();
				showKeyboard(et_comment);
			}
			break;
		case R.id.img_bottom_like:
			// Liking only goes one way: an already-liked item shows a toast, otherwise typeId "1"
			// is posted.
			if (Boolean.parseBoolean(like)) {
				Toast.makeText(getApplicationContext(), R.string.liked, Toast.LENGTH_SHORT).show();
			} else {
				modifyContentLike("1");
			}
			break;
		case R.id.img_share:
			if (isShare)
				ShareDialogUtils.showShare(this, contentTitile, contentUrl, contentId, msgEntity.getContentTitleImg(),
						msgEntity.getContentDesc());
			// Cleared even when the dialog was not shown, so only the isshare broadcast re-enables
			// it.
			isShare = false;
			break;
		}

	}

	private void showKeyboard(final EditText editText) {
		// Waits 300 ms on a Timer thread before asking for the keyboard, giving the dialog time to
		// appear first.
		Timer t = new Timer();
		t.schedule(new TimerTask() {
			@SuppressLint("ServiceCast")
			public void run() {
				editText.setFocusableInTouchMode(true);
				editText.setFocusable(true);
				InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}
		}, 300);
	}

	private void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides only when the window's soft input mode is not already hidden and some view has
		// focus to supply a window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void showSendDialog() {
		// A new dialog is built on each call and replaces the field, so closeDialog in
		// addComment's callbacks dismisses the most recent one.
		dialog = new Dialog(this, R.style.dialog);
		View view = View.inflate(this, R.layout.dialog_send, null);
		et_comment = (EditText) view.findViewById(R.id.et_comment);
		bt_send = (Button) view.findViewById(R.id.bt_send);
		// Caps the input with a CustomLengthFilter built with 300, which replaces any filters from
		// the layout.
		CustomLengthFilter filters = new CustomLengthFilter(300);
		et_comment.setFilters(new InputFilter[] { filters });
		bt_send = (Button) view.findViewById(R.id.bt_send);
		bt_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = et_comment.getText().toString();
				if (TextUtils.isEmpty(text)) {
					Toast.makeText(getApplicationContext(), R.string.notext, Toast.LENGTH_SHORT).show();
				} else {
					// Reply mode: the reply goes to the front of the target comment's replyList.
					// If index is outside the list, the local update is skipped, but the text is
					// still posted.
					if (!TextUtils.isEmpty(commentId)) {
						Reply reply = new Reply();
						String name = sharedPreferences.getString("nickName", "");
						reply.setReplyUserName(name);
						reply.setReplyText(text);
						if (index >= 0 && index < list.size()) {
							Comment comment = list.get(index);
							comment.replyList.add(0, reply);
							list.set(index, comment);
						}
					} else {
						// A new comment is built locally with zero likes and a fixed "just now"
						// date text, then put at the top. The server's copy is not merged back.
						Comment comment = new Comment();
						String name = sharedPreferences.getString("nickName", "");
						comment.setUserName(name);
						comment.setLiekCount("0");
						comment.setCreateDate("1秒钟前");
						String userFace = sharedPreferences.getString("userFace", "");
						comment.setUserFace(userFace);
						comment.setCommentText(text);
						list.add(0, comment);
					}
					// The list changes before the request goes out, so the new text appears
					// whether or not the server accepts it.
					adapter.notifyDataSetChanged();
					addComment(text);
				}
			}
		});

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialogAnim);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	/**
	 * Null-safe and idempotent: dismissing is skipped when no dialog exists or it is already
	 * hidden.
	 */
	private void closeDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	public void registerShareBroadcast() {
		IntentFilter filterNavigation = new IntentFilter("com.zennolor.mobile.isshare");

		filterNavigation.addCategory(Intent.CATEGORY_DEFAULT);

		registerReceiver(isShareReceive, filterNavigation);
	}

	private BroadcastReceiver isShareReceive = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.zennolor.mobile.isshare")) {
				isShare = true;
			}

		}

	};

	private void modifyContentLike(String typeId) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("contentId", contentId);
		String userId = sharedPreferences.getString("userId", "");
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);

		// A failed request does nothing, so the like icon keeps its previous drawable.
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.MODIFYCONTENTLIKE, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> result) {
				Gson gson = new Gson();
				String resultText = result.result;
				ResultMsg resultMsg = gson.fromJson(resultText, ResultMsg.class);

				// The success flag arrives as a string, and only "true" (case-insensitive) counts
				// as success.
				if (Boolean.parseBoolean(resultMsg.success)) {

					img_bottom_like.setBackground(getResources().getDrawable(R.drawable.rate_108_b));
				} else {

					img_bottom_like.setBackground(getResources().getDrawable(R.drawable.rate_108_g));
				}

			}
		});

	}

	private void addComment(String text) {
		if (TextUtils.isEmpty(text)) {
			Toast.makeText(getApplicationContext(), R.string.notext, Toast.LENGTH_SHORT).show();
		} else {
			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("contentId", contentId);
			String userId = sharedPreferences.getString("userId", "");
			params.addBodyParameter("userId", userId);
			params.addBodyParameter("replyText", text);
			// The same commentId fills both reply fields; for a new comment it is null.
			params.addBodyParameter("topCommentId", commentId);
			params.addBodyParameter("replyTargetCommentId", commentId);
			http.send(HttpRequest.HttpMethod.POST, HttpConstants.ADDCOMMENT, params, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
					// On failure the keyboard and dialog are still closed, with no message, and
					// the locally added comment stays in the list.
					hideKeyboard();
					closeDialog(dialog);
				}

				@Override
				public void onSuccess(ResponseInfo<String> result) {
					Gson gson = new Gson();
					String resultText = result.result;
					ResultMsg resultMsg = gson.fromJson(resultText, ResultMsg.class);

					// The success toast appears only when the server reports success, but the
					// keyboard and dialog close either way.
					if (Boolean.parseBoolean(resultMsg.success)) {
						Toast.makeText(getApplicationContext(), "评论成功", Toast.LENGTH_SHORT).show();
					}
					hideKeyboard();
					closeDialog(dialog);
				}
			});
		}
	}

	private void getCommentList(String contentId, int pageInd) {
		// Each fetch opens the loading dialog, and both callbacks close it.
		DialogUtil.showloadDialog(this);
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("contentId", contentId);
		params.addBodyParameter("pageIndex", "" + pageInd);
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
		String userId = sharedPreferences.getString("userId", "");
		params.addBodyParameter("userId", "" + userId);
		params.addBodyParameter("orderBy", "1");
		// The page size of 15 matches the >= 15 check that advances pageIndex and the footer
		// threshold in the handler.
		params.addBodyParameter("count", "15");
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCOMMENTLIST, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				DialogUtil.closeDialog(CommentListActivity.this);
			}

			@Override
			public void onSuccess(ResponseInfo<String> result) {

				String string = result.result;

				Gson gson = new Gson();
				CommentListResult listResult = gson.fromJson(string, CommentListResult.class);

				// A null or empty msg list skips merging, but the loading indicators are still
				// stopped below.
				if (listResult.success && listResult.msg != null && listResult.msg.size() > 0) {

					// Adds only comments not already in the list, keeping order, so re-fetching a
					// partial page adds only its new entries.
					for (Comment element : listResult.msg) {
						if (!list.contains(element)) {
							list.add(element);
						}
					}

					// Example: 15 items move pageIndex from 1 to 2; 9 items leave it at 1 for the
					// next load-more.
					if (listResult.getMsg().size() >= 15)
						pageIndex++;

					adapter.notifyDataSetChanged();
				}

				// Stopping the indicator happens only on success; onFailure closes the loading
				// dialog but leaves a load-more or refresh indicator running.
				if (isloadMore) {
					xlistview.stopLoadMore();
				}
				if (isRefresh) {
					xlistview.stopRefresh();
				}
				// Footer visibility is recalculated after every successful response, including an
				// empty one.
				MessageUtil.sendMessage(handler, SUCCESS);
				DialogUtil.closeDialog(CommentListActivity.this);
			}

		});
	}

	@Override
	public void applyTheme() {

	}

	@Override
	public void onRefresh() {
		isloadMore = false;
		isRefresh = true;
		// Clears the list and requests page 1 directly rather than using pageIndex.
		list.clear();
		getCommentList(contentId, 1);
	}

	@Override
	public void onLoadMore() {
		// Continues from pageIndex, which the success callback advances only after a full page.
		isloadMore = true;
		isRefresh = false;
		getCommentList(contentId, pageIndex);

	}

}
