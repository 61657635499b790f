/*
 * Shows the user's messages in a paged list and lets the user reply to a comment from it. A
 * broadcast carrying the reply target opens a bottom dialog with an input box; sending posts the
 * reply and closes the dialog. getMsgsList asks for 15 items per page for the stored userId,
 * appends only items not already held, and advances pageIndex on full pages. onRefresh and
 * onLoadMore set flags so the callback stops the matching list animation. The Handler swaps
 * between the list and an empty hint depending on whether any items are held.
 */
package com.zennolor.mobile.newsyun.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import com.zennolor.mobile.newsyun.adapter.MessageListAdapter;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.Message;
import com.zennolor.mobile.newsyun.bean.MessageListResult;
import com.zennolor.mobile.newsyun.entity.Reply;
import com.zennolor.mobile.newsyun.bean.ResultMsg;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;
import com.zennolor.mobile.newsyun.util.DialogUtil;
import com.zennolor.mobile.newsyun.util.MessageUtil;
import com.zennolor.mobile.newsyun.views.XListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MessageActivity extends BaseSwipeActivity implements View.OnClickListener,XListView.IXListViewListener{
	// ========声明=====
			private XListView xlistview;
			/**
			 * Shared with MessageListAdapter. Items are added in place, then notifyDataSetChanged
			 * redraws the list.
			 */
			private ArrayList<Message> list = new ArrayList<Message>();
			private MessageListAdapter adapter;
			private LinearLayout ll_hint;
			private ImageView img_back;
			private int index;
			private Dialog dialog;
			private Button bt_send;
			//发布评论
			private String replyTargetUserName;   // 回复目标用户的名字
			/**
			 * topCommentId, commentId, contentId and replyTargetUserName are filled by the
			 * broadcast receiver and read by addComment.
			 */
			private String topCommentId;
			private String commentId;
			private String contentId;
			private EditText et_comment;
			//消息提醒
			public final int SUCCESS = 4;
			public final int FAILURE = 5;
			/**
			 * Both codes end the same way: the hint replaces the list when list is empty, and the
			 * list shows otherwise.
			 */
			public Handler handler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					switch (msg.what) {
					case SUCCESS: // 成功
						
						if (list == null || list.size() <= 0) {
							xlistview.setVisibility(View.GONE);
							ll_hint.setVisibility(View.VISIBLE);
						} else {
							xlistview.setVisibility(View.VISIBLE);
							ll_hint.setVisibility(View.GONE);
						}
						break;
					case FAILURE: // 失败
						if (list == null || list.size() <= 0) {
							xlistview.setVisibility(View.GONE);
							ll_hint.setVisibility(View.VISIBLE);
						} else {
							xlistview.setVisibility(View.VISIBLE);
							ll_hint.setVisibility(View.GONE);
						}
						break;
					default:
						break;
					}
				};
			};
			// 收到回复请求时弹出回复框
			private BroadcastReceiver MessageCenterIdReceive = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Only the reply action is handled, matching the single action in
					// registerBroadcast's filter.
					if (intent.getAction().equals("com.zennolor.mobile.messagereplytargetUserId")) {
						index = intent.getIntExtra("position", 0);
						topCommentId = intent.getStringExtra("topCommentId");
						commentId = intent.getStringExtra("commentId");
						// A reply with no commentId targets the top comment itself, so
						// replyTargetCommentId is filled whenever topCommentId is.
						if (TextUtils.isEmpty(commentId)) {
							commentId = topCommentId;
						}
						contentId = intent.getStringExtra("contentId");
						replyTargetUserName = intent.getStringExtra("userName");
						// showSendDialog must run first because it creates the et_comment that
						// showKeyboard and setHint use.
						showSendDialog();
						showKeyboard(et_comment);
						et_comment.setHint("回复" + replyTargetUserName);
					}
				}
			};
			@Override
			public void onCreate(Bundle savedInstanceState) {
			    super.onCreate(savedInstanceState);
			  //消息提醒广播
				registerBroadcast();
				// Loads page 1 once at start. The callbacks use xlistview, adapter and ll_hint,
				// which findViews assigns.
				getMsgsList(pageIndex);
			}
			@Override
			public int setConentViewLayoutId() {
				return R.layout.fragment_messagecenter;
			}

			@Override
			public void findViews() {
				xlistview = (XListView) findViewById(R.id.xlistview);
				xlistview.setPullLoadEnable(true);
				xlistview.setPullRefreshEnable(false);
				adapter = new MessageListAdapter(MessageActivity.this, list);
				xlistview.setAdapter(adapter);
				// These later calls win, so both pull-to-load and pull-to-refresh end up enabled.
				xlistview.setPullLoadEnable(true);
				xlistview.setPullRefreshEnable(true);
				xlistview.setXListViewListener(this);
				ll_hint = (LinearLayout) findViewById(R.id.ll_hint);
				img_back = (ImageView) findViewById(R.id.img_back);
				img_back.setOnClickListener(this);
				}
			@Override
			public void applyTheme() {
			}
			 //消息通知定位用户回复对象
		    public void registerBroadcast(){
		    	IntentFilter filterNavigation = new IntentFilter(
				"com.zennolor.mobile.messagereplytargetUserId");
		        filterNavigation.addCategory(Intent.CATEGORY_DEFAULT);
		        // Registered in onCreate and unregistered in onDestroy, so reply requests are
		        // taken only between the two.
		        registerReceiver(MessageCenterIdReceive, filterNavigation);
		    }

			@Override
			protected void onDestroy() {
				super.onDestroy();
				unregisterReceiver(MessageCenterIdReceive);
			}
	    
	@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.img_back:
					finish();
					break;	
				default:
					break;
				}
			}

			
			// 弹出用户回复框
			private void showKeyboard(final EditText editText) {
				// Waits 300 ms, then focuses the box and asks the input method to show, so the
				// request comes after the dialog has been shown.
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						editText.setFocusableInTouchMode(true);
						editText.setFocusable(true);
						InputMethodManager inputManager = (InputMethodManager) editText
								.getContext().getSystemService(
										Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(editText, 0);
					}
				}, 300);
			}

			private void showSendDialog() {
				// Each reply request builds a new dialog and input box and replaces the previous
				// dialog and et_comment references.
				dialog = new Dialog(MessageActivity.this, R.style.dialog);
				View view = View.inflate(MessageActivity.this,
						R.layout.dialog_send, null);
				et_comment = (EditText) view.findViewById(R.id.et_comment);
				bt_send = (Button) view.findViewById(R.id.bt_send);
				// Caps the input at 300; how the length is counted is defined in
				// CustomLengthFilter.
				CustomLengthFilter filters = new CustomLengthFilter(300); // 限制输入长度的过滤器
				et_comment.setFilters(new InputFilter[] { filters });
				bt_send = (Button) view.findViewById(R.id.bt_send);
				bt_send.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String text = et_comment.getText().toString();
						// Empty text is refused with a toast and nothing is sent. Text of only
						// spaces is not empty here, so it is sent.
						if (TextUtils.isEmpty(text)) {
							Toast.makeText(getApplicationContext(),
									R.string.notext, Toast.LENGTH_SHORT).show();
						} else {
							if (!TextUtils.isEmpty(commentId)) {
								Reply reply = new Reply();
								reply.setReplyText(text);
								reply.setReplyUserName(replyTargetUserName);
							}
							adapter.notifyDataSetChanged();
							// 发布评论
							addComment(text);
						}
					}
				});
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);   // 将系统的Tittle隐藏
				dialog.setContentView(view); // 自定义布局应该在这里添加，要在dialog.show()的前面
				Window window = dialog.getWindow();
				window.setWindowAnimations(R.style.dialogAnim); // 添加动画
				WindowManager.LayoutParams lp = window.getAttributes();
				// Anchors the dialog to the bottom edge at full width, with height fitted to its
				// content.
				window.setGravity(Gravity.BOTTOM);
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(lp);
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				dialog.show();
			}
			// =========收起键盘===========
			private void hideKeyboard() {
				InputMethodManager manager = ((InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE));
				// Skips hiding when the window's soft input mode is HIDDEN, and needs a focused
				// view to supply the window token.
				if (MessageActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
					if (MessageActivity.this.getCurrentFocus() != null)
						manager.hideSoftInputFromWindow(MessageActivity.this
								.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			

			// ==========关闭所属的dialog==========
			private void closeDialog(Dialog dialog) {
				// Ignores a null or already closed dialog, so both request callbacks can call it.
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
			}
			// 评论
			private void addComment(String text) {
				HttpUtils http = new HttpUtils();
				RequestParams params = new RequestParams();
				params.addBodyParameter("contentId", contentId);
				// userId comes from the inherited sharedPreferences; a missing value is sent as an
				// empty string.
				String userId=sharedPreferences.getString("userId", "");
				params.addBodyParameter("userId", ""+userId);
				params.addBodyParameter("replyText", text);
				params.addBodyParameter("topCommentId", topCommentId);
				params.addBodyParameter("replyTargetCommentId",commentId);

				http.send(HttpRequest.HttpMethod.POST, HttpConstants.ADDCOMMENT, params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0, String result) {
								Toast.makeText(getApplicationContext(), "评论失败", Toast.LENGTH_SHORT).show();
								hideKeyboard();
								closeDialog(dialog);
							}

							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								Gson gson = new Gson();
								String result = arg0.result;
								ResultMsg resultMsg = gson.fromJson(result, ResultMsg.class);
								// Only a true success shows the pending-review toast. In both
								// cases the keyboard is hidden and the dialog closed.
								if(Boolean.parseBoolean(resultMsg.success)){
									Toast.makeText(getApplicationContext(), "评论成功,审核状态中", Toast.LENGTH_SHORT).show();							
								}							
								hideKeyboard();
								closeDialog(dialog);	
							}});
			}
			
					/**
					 * The next page to request, starting at 1.
					 */
					int pageIndex=1;
					/**
					 * Set by onLoadMore and onRefresh so the callbacks stop only the animation
					 * that was started.
					 */
					public  boolean isloadMore = false;
					public  boolean isRefresh = false;
					// 请求网络，获得数据
					private void getMsgsList(int pageInd) {
						// The loading dialog is closed in both the failure and the success
						// callback.
						DialogUtil.showloadDialog(this);
						HttpUtils http = new HttpUtils();
						RequestParams params = new RequestParams();
						String userId=sharedPreferences.getString("userId", "");
						params.addBodyParameter("userId",""+userId);
						params.addBodyParameter("pageIndex", ""+pageInd);
						params.addBodyParameter("pageCount", "15");
						http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETMSGSLIST, params,
								new RequestCallBack<String>() {
									@Override
									public void onFailure(HttpException exception, String result) {
										DialogUtil.closeDialog(MessageActivity.this);
										MessageUtil.sendMessage(handler, FAILURE);
										if (isloadMore)
											xlistview.stopLoadMore();
										if (isRefresh)
											xlistview.stopRefresh();
									}

									@Override
									public void onSuccess(ResponseInfo<String> result) {
										String string = result.result;
										Gson gson = new Gson();
										MessageListResult listResult = gson.fromJson(string,
												MessageListResult.class);
										if (listResult.success) {
											if(listResult.msg!=null&&listResult.msg.size()>0){
												for (Message element : listResult.msg) {
													// contains relies on Message's equals to skip items
													// already held, so asking for the same page again
													// adds no duplicate rows.
													if (!list.contains(element)) {
														list.add(element);
													}
												}
												// Only a full page of 15 moves on. For example, page
												// 1 returns 15 items, so pageIndex becomes 2. If
												// page 2 then returns 7, pageIndex stays 2, and the
												// next load more asks for page 2 again and skips the
												// 7 known items.
												if (listResult.msg.size() >= 15)
													pageIndex++;
												adapter.notifyDataSetChanged();
												
											}else{
												// An empty page posts FAILURE and SUCCESS follows
												// right after. Both leave the view choice to whether
												// list has items.
												MessageUtil.sendMessage(handler,FAILURE);												
											}
										}
											MessageUtil.sendMessage(handler, SUCCESS);
										if (isloadMore)
											xlistview.stopLoadMore();
										if (isRefresh)
											xlistview.stopRefresh();
										DialogUtil.closeDialog(MessageActivity.this);
										}
								});
					}
					@Override
					public void onRefresh() {
						isloadMore = false;
						isRefresh = true;
						// Refresh starts again from page 1 but keeps the items already held; new
						// ones are appended and known ones skipped.
						pageIndex = 1;
						getMsgsList(1);
					}
					@Override
					public void onLoadMore() {
						isloadMore = true;
						isRefresh = false;
						// Asks for pageIndex, which is the same page again when the last page came
						// back short.
						getMsgsList(pageIndex);
					}
			}
