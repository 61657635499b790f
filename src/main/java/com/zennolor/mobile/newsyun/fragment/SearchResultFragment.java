/*
 * Shows search results for the keyword typed in the host activity's search box, in a
 * pull-to-refresh list, and plays one shared video player inside list rows. handleSearch posts the
 * keyword and paging values to the hot-word search endpoint and fills the list that the adapter
 * also holds. Pull-down reloads page 1, and pull-up appends the next page. The single
 * VideoPlayView moves between a row's layout_video frame, a small floating window when its row
 * scrolls away, and a full-screen frame in landscape; position and lastPostion track which row
 * owns it. Row clicks open content or banner screens, report the view to a count endpoint and post
 * an EventMessage that this same fragment receives to mark the item read.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.activity.ContentActivity;
import com.zennolor.mobile.newsyun.adapter.NewsyunCommonAdapter;
import com.zennolor.mobile.newsyun.base.BaseActivity;
import com.zennolor.mobile.newsyun.bean.MainContentModel;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.listener.VideoItemClickListener;
import com.zennolor.mobile.newsyun.listener.VideoItemTitleClickListener;
import com.zennolor.mobile.newsyun.listener.ViewItemCommonClickListener;
import com.zennolor.mobile.newsyun.media.VideoPlayView;
import com.zennolor.mobile.newsyun.util.DialogUtil;
import com.zennolor.mobile.newsyun.util.EventMessage;
import com.zennolor.mobile.newsyun.util.GsonUtil;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;
import com.zennolor.mobile.newsyun.util.StringUtils;
import com.zennolor.mobile.newsyun.util.ToastUtils;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.NewsyunFooterLoadLayout;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.NewsyunHeaderLoadLayout;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.PullToRefreshRecyclerView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements both pull callbacks, so pull-down and pull-up each route to handleSearch with a
 * different refresh flag.
 */
public class SearchResultFragment extends  Fragment implements
        PullToRefreshBase.OnRefreshListener2<RecyclerView>{

	private final static String TAG = SearchResultFragment.class.getSimpleName();
	private PullToRefreshRecyclerView mPullToRecyclerView;
	/**
	 * Set in onAttach by casting the host, so the host must be a BaseActivity whose layout holds
	 * the search box, the small window and the full-screen frame.
	 */
	private BaseActivity mActivity;
	private RecyclerView refreshableView;
	private NewsyunCommonAdapter adapter;
	protected WeakReference<View> mRootView;
	private MainContentModel mMainContentModel;
	/**
	 * The same list instance is handed to the adapter in initViews, so changing it and then
	 * calling a notify method is what updates the screen.
	 */
	private List<MsgEntity> list = new ArrayList<MsgEntity>();
	/**
	 * The one player shared by all rows; onDestroyView sets it to null and onResume creates a new
	 * one when it is missing.
	 */
	private VideoPlayView videoItemView;
	private FrameLayout videoLayout;
	private FrameLayout fullScreen;
	private RelativeLayout smallLayout;
	private ImageView close;
	// AVPlayer 所在item 的index
	private int position = -1;
	// 最后一次播放AVPlayer 所在item 的index
	private  int lastPostion = -1;
	private View view;
	/**
	 * 1-based once a search has run: 1 after a refresh, then incremented by each pull-up.
	 */
	private int pageIndex=0;
	/**
	 * Set to 15 in both branches of handleSearch.
	 */
	private int pageSize=0;
	private LinearLayoutManager mLayoutManager;
	/**
	 * Read once from the activity's search box in initViews and reused by every later request.
	 */
	private String keyWord;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host of any other class makes this cast throw ClassCastException.
		mActivity = (BaseActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The check avoids a second registration, which EventBus rejects. It is undone in onDestroy.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		// Kept in a field because initViews looks up the list and the include view through it.
		view = inflater.inflate(R.layout.fragment_main_view, container, false);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        initViews();
		// initViews must run first: it creates the player, list view and adapter that the later
		// steps use.
		initRefreshableView();
		initActions();
		initData();
	}
	
	/**
	 * 第一次进入该页面时加载数据
	 */
	private void initData() {
		// With a blank keyword no request is sent, the dialog from initViews is closed here, and
		// the adapter is never attached to the list.
		if(keyWord!=null&&keyWord.length()>0){
			handleSearch(keyWord, true);
			// The request is asynchronous, so the adapter is attached while the list is still
			// empty and is notified when the results arrive.
			refreshableView.setAdapter(adapter);
		}else{
		   DialogUtil.closeDialog(mActivity);
		   ToastUtils.show(mActivity, R.string.search_keyword_null);	
		}
		
	}

	/*
	 * 界面控件初始化
	 */
	private void initViews() {
		// Closed by either handleSearch callback, or by initData when the keyword is blank.
		DialogUtil.showloadDialog(mActivity);
		// Looked up in the activity rather than this fragment's view, so the search box belongs to
		// the host layout; surrounding spaces are trimmed off the keyword.
		final EditText mSearchEt = (EditText)mActivity.findViewById(R.id.search_layout_edittext);
		keyWord = mSearchEt.getText().toString().trim();
		fullScreen = (FrameLayout) mActivity.findViewById(R.id.search_full_screen);
		videoLayout = (FrameLayout) mActivity.findViewById(R.id.layout_video);
		smallLayout = (RelativeLayout) mActivity.findViewById(R.id.small_layout);
		close = (ImageView) mActivity.findViewById(R.id.close);
		// The pull list is found by its tag inside fragment_main_rl rather than by id.
		mPullToRecyclerView = (PullToRefreshRecyclerView) ((RelativeLayout) view.findViewById(R.id.fragment_main_rl)).findViewWithTag(("pull_to_refresh_recyclerview"));
		videoItemView = new VideoPlayView(mActivity);
		refreshableView = mPullToRecyclerView.getRefreshableView();
		// BOTH enables the pull-down and pull-up callbacks.
		mPullToRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRecyclerView.setHeaderLayout(new NewsyunHeaderLoadLayout(mActivity));
		mPullToRecyclerView.setFooterLayout(new NewsyunFooterLoadLayout(mActivity));
		mPullToRecyclerView.setOnRefreshListener(this);
		mLayoutManager = new  LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL, false);
		refreshableView.setLayoutManager(mLayoutManager);
		// Receives the keyword as well as the shared list.
		adapter = new NewsyunCommonAdapter(mActivity, list,keyWord);
		view.findViewById(R.id.main_include_view).setVisibility(View.GONE);
	}
	
	/**
	 * 对RecyclerView属性初始化
	 */
	private void initRefreshableView() {
		refreshableView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
				// Views without an adapter position return -1, which the check below skips.
				int index = refreshableView.getChildAdapterPosition(view);
				if (index >=0) {
					int itemViewType = refreshableView.getAdapter().getItemViewType(index);
					// For types 3 and 6, showview is made visible on every attach; the branch
					// below hides it again for the current player row while the video plays or is
					// paused.
					if(itemViewType == 3 || itemViewType == 6) {
						view.findViewById(R.id.showview).setVisibility(View.VISIBLE);
					}
					// Runs when the row that owns the player scrolls back into view.
					if(index == position && (itemViewType == 3 || itemViewType == 6)) {
						FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.layout_video);
						frameLayout.removeAllViews();
						if (videoItemView != null) {
							if (videoItemView.isPlay() || videoItemView.VideoStatus() == VideoPlayView.STATE_PAUSED) {
								view.findViewById(R.id.showview).setVisibility(View.GONE);
							}
						}
						// A paused player is detached from its old parent first, because a View
						// with a parent cannot be added to another one.
						if (videoItemView.VideoStatus() == VideoPlayView.STATE_PAUSED) {
							if (videoItemView.getParent() != null) {
								((ViewGroup) videoItemView.getParent()).removeAllViews();
							}
							frameLayout.addView(videoItemView);
						} else if (smallLayout.getVisibility() == View.VISIBLE) {
							if (videoItemView != null && videoItemView.isPlay()) {
								smallLayout.setVisibility(View.GONE);
								videoLayout.removeAllViews();
								videoItemView.setShowContoller(true);
								frameLayout.addView(videoItemView);
							}
						}
					}
				}
			}
			@Override
			public void onChildViewDetachedFromWindow(View view) {
				int index =refreshableView.getChildAdapterPosition(view);
				if (index >=0) {
					int itemViewType = refreshableView.getAdapter().getItemViewType(index);
					// When the player's row leaves the screen during playback, the player moves
					// into the small window with its controller hidden.
					if ((itemViewType == 3 || itemViewType == 6) && index == position) {
						FrameLayout fl = (FrameLayout) view.findViewById(R.id.layout_video);
						fl.removeAllViews();
						if (smallLayout.getVisibility() == View.GONE) {
							if (videoItemView != null && videoItemView.isPlay()) {
								smallLayout.setVisibility(View.VISIBLE);
								videoLayout.removeAllViews();
								videoItemView.setShowContoller(false);
								videoLayout.addView(videoItemView);
							}
						}
					}
				}
			}
		});
	}
	
	/**
	 * 各监听集中管理处
	 */
	private void initActions() {
		// The small window's close button stops and releases the player.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closePlayer();
			}
		});
		videoItemView.setCompletionListener(new VideoPlayView.CompletionListener() {
			@Override
			public void completion(IMediaPlayer mp) {
				// 如果是小窗口播放则移除小窗口
				if (smallLayout.getVisibility() == View.VISIBLE) {
					videoLayout.removeAllViews();
					smallLayout.setVisibility(View.GONE);
					videoItemView.setShowContoller(true);
				}
				// The parent is read before release so the row's cover can be restored. If the
				// small window was showing, removeAllViews above has already detached the player,
				// the parent is null, and only lastPostion is reset.
				FrameLayout frameLayout = (FrameLayout) videoItemView.getParent();
				videoItemView.release();
				if (frameLayout != null && frameLayout.getChildCount() > 0) {
					frameLayout.removeAllViews();
					View itemView = (View) frameLayout.getParent();
					if (itemView != null) {
						itemView.findViewById(R.id.showview).setVisibility(View.VISIBLE);
					}
				}
				// 播放完成，lastPosition重置为-1
				lastPostion = -1;
			}
		});

		videoItemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG,TAG);
            }
        });
		adapter.setOnVideoItemClickListener(new VideoItemClickListener() {
			@Override
			public void onVideoItemClickListener(int position) {
				// Records the clicked row in the field that the attach/detach listener and
				// onConfigurationChanged rely on.
				SearchResultFragment.this.position = position;
				if (!ListUtils.isEmpty(list) && position != -1) {
					String contentId = String.valueOf(list.get(position).getContentId());
					updateContentCount(contentId);
				}
				// A paused player is stopped and released only when a different row is
				// clicked.
				if (videoItemView.VideoStatus() == VideoPlayView.STATE_PAUSED) {
					if (position != lastPostion) {
						videoItemView.stop();
						videoItemView.release();
					}
				}
				if (smallLayout.getVisibility() == View.VISIBLE) {
					smallLayout.setVisibility(View.GONE);
					videoLayout.removeAllViews();
					videoItemView.setShowContoller(true);
				}
				// A value other than -1 means the player was in an earlier row; that row's frame
				// is emptied and its showview cover shown again.
				if (lastPostion != -1) {
					ViewGroup last = (ViewGroup) videoItemView.getParent();
					if (last != null) {
						last.removeAllViews();
						View itemView = (View) last.getParent();
						if (itemView != null) {
							itemView.findViewById(R.id.showview).setVisibility(View.VISIBLE);
						}
					}
				}
				// The clicked row's frame receives the player; any other content in the frame is
				// removed first.
				FrameLayout frameLayout = (FrameLayout) refreshableView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_video);
				frameLayout.removeAllViews();
				frameLayout.addView(videoItemView);
				videoItemView.start(list.get(position).getContentVideo());
				// Remembered so the next click can tell a new row from the paused one.
				lastPostion = position;
			}
		});
		adapter.setOnViewItemCommonListener(new ViewItemCommonClickListener() {
			@Override
			public void onViewItemCommonClickListener(int position) {
				// Any playing, paused or small-window video is closed before leaving the list.
				closePlayer();
				if (!ListUtils.isEmpty(list)) {
					MsgEntity msgEntity = list.get(position);
					String linkUrl = msgEntity.getLinkUrl();
					String contentUrl = msgEntity.getContentUrl();
					Integer contentId = msgEntity.getContentId();
					String contentTitile = msgEntity.getContentTitile();
					String contentTitleImg = msgEntity.getContentTitleImg();
					String contentDesc = msgEntity.getContentDesc();
					Integer type = msgEntity.getType();
					// Banner types open CommonBannerActivity with their link fields. The other
					// non-video, non-channel, non-header types open ContentActivity with the id as
					// a string and from=1. The remaining types open nothing.
					if (type == NewsyunConstant.INDEX_BANNER_TYPE || type == NewsyunConstant.ORIGINAL_BANNER_TYPE) {
						Intent intent = new Intent(mActivity, CommonBannerActivity.class);
						intent.putExtra("linkUrl", linkUrl);
						intent.putExtra("contentUrl", contentUrl);
						intent.putExtra("contentId", contentId);
						intent.putExtra("contentTitile", contentTitile);
						intent.putExtra("contentTitleImg", contentTitleImg);
						intent.putExtra("contentDesc", contentDesc);
						mActivity.startActivity(intent);
					} else if (type != NewsyunConstant.INDEX_VIDEO_TYPE && type != NewsyunConstant.ORIGINAL_VIDEO_TYPE &&
							type != NewsyunConstant.CHANNEL_NAME_TYPE && type != NewsyunConstant.HEADER_VIEW_TYPE) {
						Intent intent = new Intent(mActivity, ContentActivity.class);
						intent.putExtra("contentId", String.valueOf(contentId));
						intent.putExtra("from", 1);
						mActivity.startActivity(intent);
					}
						// The count update and the read event happen for every type, including the
						// ones that open no screen.
						updateContentCount(String.valueOf(contentId));
						Bundle bundle = new Bundle();
						bundle.putInt("contentId", contentId);
						String TYPECODE = "SearchResultFragment";
						// This fragment is registered on EventBus, so onEventMainThread receives
						// this message and marks the row read.
						EventMessage message = new EventMessage(NewsyunConstant.SEND_CONTENT_ID, TYPECODE, bundle);
						EventBus.getDefault().post(message);
				}
				
			}
		});
		adapter.setOnVideoItemTitleClickListener(new VideoItemTitleClickListener() {
			@Override
			public void onVideoItemTitleClickListener(int position) {
				// Unlike a row click, a title click also sends the contentId broadcast before
				// opening ContentActivity.
				int contentId = list.get(position).getContentId();
				updateContentCount(String.valueOf(contentId));
				sendBroadCastForContentId(mActivity, contentId);
				closePlayer();
				Intent intent = new Intent(mActivity, ContentActivity.class);
				intent.putExtra("contentId", String.valueOf(list.get(position).getContentId()));
				intent.putExtra("from", 1);
				mActivity.startActivity(intent);
			}
		});
	}
	
	/**
	 * greenrobot EventBus delivers events to methods with this name on the main thread, so the
	 * list can be updated directly.
	 */
	public void onEventMainThread(EventMessage event){
		int requestCode = event.getRequestCode();
		String type = event.getType();
		Bundle bundle = event.getBundle();
		String TYPECODE = "SearchResultFragment";
		// Reacts only to SEND_CONTENT_ID messages that carry this fragment's type code.
		if(requestCode==NewsyunConstant.SEND_CONTENT_ID&&type==TYPECODE){
			if(bundle!=null){
				int contentId = bundle.getInt("contentId");
				// Every entry with a matching id is marked read, and the adapter is refreshed once
				// per match.
				for (MsgEntity msg_view : list) {
					if(contentId==msg_view.getContentId()){
						msg_view.setRead(true);
						adapter.notifyDataSetChanged();
					}
				}
				
			}
		}
		
	}

	/**
	 * Sends the contentId as a POST body field to the count endpoint; both callbacks ignore the
	 * outcome.
	 */
	private void updateContentCount(String contentId){
		HttpUtils httputil =new HttpUtils();
		RequestParams mParams=new RequestParams();
		mParams.addBodyParameter("contentId", contentId);
		httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.UPDATECONTENTCOUNT, mParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
			}
		});
	}
	
	/**
	 * 播放器释放
	 */
	private void closePlayer() {
		// Acts only when the player is playing, shown in the small window, or paused. It then
		// leaves the controller visible and the small window hidden.
		if (videoItemView.isPlay() || smallLayout.getVisibility() == View.VISIBLE || videoItemView.VideoStatus() == VideoPlayView.STATE_PAUSED) {
			videoItemView.release();
			videoLayout.removeAllViews();
			videoItemView.setShowContoller(true);
			smallLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Replaces a player that onDestroyView nulled when the fragment comes back.
		if (videoItemView == null) {
			videoItemView = new VideoPlayView(mActivity);
		}
	}

    /*
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the window's soft input mode is not already STATE_HIDDEN
        // and some view has focus.
        if (mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (mActivity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

	@Override
	public void onStart() {
		super.onStart();
		// Called on every start, pairing with the pause in onPause.
		videoItemView._start();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// videoLayout is non-null only after initViews ran. The player is detached from the small
		// window and from its row, then stopped, released and destroyed, and nulled so onResume
		// builds a new one.
		if (videoLayout != null) {
			if (smallLayout.getVisibility() == View.VISIBLE) {
				smallLayout.setVisibility(View.GONE);
				videoLayout.removeAllViews();
			}
			if (this.position != -1) {
				ViewGroup view = (ViewGroup) videoItemView.getParent();
				if (view != null) {
					view.removeAllViews();
				}
			}
			videoItemView.stop();
			videoItemView.release();
			videoItemView.onDestroy();
			videoItemView = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("====onPause", "======onPause=======");
		if (videoItemView != null) {
			// Pausing also shows the controller, so the video is not left controller-less after
			// the small window.
			videoItemView.pause();
			videoItemView.setShowContoller(true);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Applies the pan input mode on every change, whether or not a player exists.
		mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		if (videoItemView != null) {
			videoItemView.onChanged(newConfig);
			// newConfig.orientation 获得当前屏幕状态是横向或者竖向
			// Configuration.ORIENTATION_PORTRAIT 表示竖向
			// Configuration.ORIENTATION_LANDSCAPE 表示横屏
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.maincolor),0);
				fullScreen.setVisibility(View.GONE);
				refreshableView.setVisibility(View.VISIBLE);
				fullScreen.removeAllViews();
				mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				if (position != -1 && (position > mLayoutManager.findLastVisibleItemPosition() || position < mLayoutManager.findFirstVisibleItemPosition())) {
					videoLayout.removeAllViews();
					videoLayout.addView(videoItemView);
					videoItemView.setShowContoller(false);
					smallLayout.setVisibility(View.VISIBLE);
					refreshableView.setVisibility(View.VISIBLE);
				} else if (position != -1) {
					View view = refreshableView.findViewHolderForAdapterPosition(position).itemView;
					if (view != null) {
						FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.layout_video);
						frameLayout.removeAllViews();
						frameLayout.addView(videoItemView);
						videoItemView.setShowContoller(true);
						refreshableView.setVisibility(View.VISIBLE);
					}
				}
				// Called in portrait whether or not a row owns the player.
				videoItemView.setContorllerVisiable();
			} else {
				StatusBarUtil.hideFakeStatusBarView(mActivity);
				mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				// In landscape the player moves from any parent into the full-screen frame and the
				// list is hidden; a player with no parent stays where it is and the list stays
				// shown.
				ViewGroup view = (ViewGroup) videoItemView.getParent();
				if (view!= null) {
					view.removeAllViews();
					fullScreen.addView(videoItemView);
					smallLayout.setVisibility(View.GONE);
					refreshableView.setVisibility(View.GONE);
					fullScreen.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Without a player the list is refreshed and shown, and the full-screen frame hidden.
			mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			adapter.notifyDataSetChanged();
			refreshableView.setVisibility(View.VISIBLE);
			fullScreen.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// Any video is closed first, since the rows it sits in are about to be replaced.
		closePlayer();
		handleSearch(keyWord, true);
		// Called right after the request is sent, so the refresh indicator closes before the
		// response arrives.
		mPullToRecyclerView.onRefreshComplete();
		adapter.notifyDataSetChanged();
	}


	@Override
	public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		closePlayer();
		// handleSearch 会自行将页码加一
		handleSearch(keyWord, false);
		mPullToRecyclerView.onRefreshComplete();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载数据
	 */
	public void handleSearch(String keyWord, final boolean reflush) {
		// A refresh goes back to page 1. A pull-up advances pageIndex before the request is sent,
		// and a failed request rolls it back. Example: first load asks for page 1, then
		// two pull-ups ask for pages 2 and 3, each with 15 items.
		if(reflush){
			pageIndex=1;
			pageSize=15;
		}else{
			pageIndex++;
			pageSize=15;
		}
		String appToken =HttpConstants.UNICODENUMBER;
		// The user id comes from the "config" preferences, with an empty string when none is
		// stored.
		String userId =getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE).getString("userId", "");

		HttpUtils httpUtils = new HttpUtils();
		RequestParams mParams = new RequestParams();
		mParams.addBodyParameter("hotWord", keyWord);
		mParams.addBodyParameter("pageIndex", pageIndex+"");
		mParams.addBodyParameter("pageSize", pageSize+"");
		mParams.addBodyParameter("userId", userId);
		mParams.addBodyParameter("appToken", appToken);

		httpUtils.send(HttpRequest.HttpMethod.POST, HttpConstants.HOTWORDSEARCH, mParams,
				new RequestCallBack<String>() {
                    private int itemCount;
                    private int start;

                    @Override
					public void onFailure(HttpException error, String msg) {
						DialogUtil.closeDialog(mActivity);
						if(!reflush){
							pageIndex--;
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DialogUtil.closeDialog(mActivity);
						String result = responseInfo.result;
						// An empty response body leaves the list and page untouched.
						if (!StringUtils.isEmpty(result)) {
							mMainContentModel = GsonUtil.processJSON(result,MainContentModel.class);
							// With no results the toast says no results on a refresh and no more
							// data on a pull-up; the list keeps its previous contents either way.
							if(mMainContentModel.getTotalCount()==0||ListUtils.isEmpty(mMainContentModel.getMsg())){
								ToastUtils.show(getActivity(), reflush ? R.string.search_result_null : R.string.not_more_data);
								return;
							}
							if(reflush){
								// A refresh replaces the list, and contains, which compares with
								// MsgEntity's equals, skips entries that are already present.
								list.clear();
								for (MsgEntity msgEntity : mMainContentModel.getMsg()) {
									if(!list.contains(msgEntity)){
										list.add(msgEntity);	
										}
								}
								adapter.notifyDataSetChanged();	
									
							}else{
								// start is the old size, and itemCount covers the new size minus
								// start. Example: 15 rows plus 15 new gives start 15 and itemCount
								// 15, so rows 15 to 29 are inserted. Both fields belong to this
								// callback, so start stays 0 when the list was empty.
								if(!ListUtils.isEmpty(list))
								    start = list.size();
								 for (MsgEntity msgEntity : mMainContentModel.getMsg()) {									 
									 if(!list.contains(msgEntity)){
										 list.add(msgEntity);
										}
								}
		                        if(!ListUtils.isEmpty(list))
								     itemCount = list.size()-start;
								// Only the appended range is announced, so rows already shown are
								// not rebound.
								adapter.notifyItemRangeInserted(start, itemCount);
								if(mMainContentModel.getMsg().size()==0||mMainContentModel.getTotalCount()==0){
									ToastUtils.show(mActivity, R.string.not_more_data);
									}									 
								 }
							    }
							  }
		});
	}
	
	/**
	 * 发广播传递contentId
	 * @param context
	 * @param contentId
	 */
   public void sendBroadCastForContentId(Context context, int contentId) {
	     // Sends an implicit broadcast with this action and the default category; the receivers
	     // live outside this class.
	     Intent intent = new Intent();
	     intent.setAction("com.zennolor.mobile.contentId");
	     intent.addCategory(Intent.CATEGORY_DEFAULT);
	     intent.putExtra("contentId", contentId);
	     context.sendBroadcast(intent);
   }
}
