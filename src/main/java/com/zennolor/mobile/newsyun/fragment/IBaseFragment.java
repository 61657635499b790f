/*
 * A template base fragment that shows a pull-to-refresh RecyclerView of MsgEntity rows and plays
 * video inside list rows. It uses one VideoPlayView, which it moves between a row's video frame, a
 * floating small window and a full-screen frame owned by the host activity. findViews asks the
 * subclass for the list and flags, wires views, click handlers and row attach/detach tracking,
 * then calls processLogic to load data. Pull gestures are forwarded to processRefresh and
 * processLoadMore. The fields position and lastPosition track the playing row and are shared by
 * the playback code, the scroll callbacks, configuration changes and the lifecycle callbacks.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.zennolor.mobile.newsyun.activity.MoreCityActivity;
import com.zennolor.mobile.newsyun.activity.MyChannelNewActivity;
import com.zennolor.mobile.newsyun.adapter.NewsyunCommonAdapter;
import com.zennolor.mobile.newsyun.base.BaseFragment;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.CityService;
import com.zennolor.mobile.newsyun.bean.MainContentModel;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.listener.VideoItemClickListener;
import com.zennolor.mobile.newsyun.listener.VideoItemTitleClickListener;
import com.zennolor.mobile.newsyun.listener.ViewItemCommonClickListener;
import com.zennolor.mobile.newsyun.media.VideoPlayView;
import com.zennolor.mobile.newsyun.util.EventMessage;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.LoginUtil;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.NewsyunFooterLoadLayout;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.NewsyunHeaderLoadLayout;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.PullToRefreshRecyclerView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 所有fragment的基类（视频，列表，加载，子类可参考现有的实例），采用模板模式。
 *
 */
public abstract class IBaseFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * Used as both the tag and the message of the log call made when the player view itself is
     * clicked.
     */
    private static final String TAG = IBaseFragment.class.getSimpleName();
    /**
     * 创建事件所需要的，唯一标识
     */
    private String TYPECODE = "IBaseFragment";

    /**
     * 下拉刷新Layout
     */
    protected PullToRefreshRecyclerView mPullToRecyclerView;

    /**
     * 可以刷新的View
     */
    protected RecyclerView refreshableView;

    /**
     * 当前列表显示的数据的集合。
     */
    protected List<MsgEntity> list;

    /**
     * 适配器
     */
    protected NewsyunCommonAdapter commonadapter;

    /**
     * 当前视频播放View
     */
    protected VideoPlayView videoItemView;

    /**
     * 正在播放的item视频的位置
     */
    protected int position = -1;

    /**
     * 第一次进入播放位置是-1
     */
    protected int lastPosition = -1;

    /**
     * 实体信息
     */
    protected MainContentModel mMainContentModel;
    /**
     * ----------------url提交定义参数--------------
     */
    protected ArrayList<CityService> cityseivicelist = new ArrayList<CityService>();
    protected int pageIndex = 1;
    /**
     * Vertical manager created in findViewsId; onConfigurationChanged reads its first and last
     * visible positions to decide whether the playing row is on screen.
     */
    protected LinearLayoutManager mLayoutManager;
    /**
     * 是否是频道类型
     */
    private boolean isChannel;
    /**
     * Marker entries built in findViewsId with the channel-name and header view types; row clicks
     * on these types open no screen.
     */
    protected MsgEntity mEntityForTitle;
    protected MsgEntity mEntityForHeader;
    /**
     * 是否显示头部
     */
    private boolean isShowHeader;
    /**
     * 是否全屏播放
     */
    private boolean isFullScreen;
    /**
     * 视频在小窗口的layout
     */
    protected FrameLayout videoLayout;
    /**
     * 小窗口的的layout relativelayout是背景
     */
    protected RelativeLayout smallLayout;
    /**
     * 关闭小窗口的按钮
     */
    protected ImageView close;
    /**
     * 全屏的布局
     */
    protected FrameLayout fullScreen;

    protected WeakReference<View> mRootView;

    private View viewMain;

    /** The older screen that hosts the fragment. */
    protected BaseSwipeActivity mActivity;

    /** The fragment's view, hidden while a video plays full screen. */
    protected View view;

    /**
     * The cast makes BaseSwipeActivity a precondition for the host; any other host throws
     * ClassCastException during attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseSwipeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so onConfigurationChanged can hide the whole fragment view in landscape and show it
        // again in portrait.
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * findViewsId looks up fragment_main_rl, layout_video, small_layout, close, main_include_view,
     * main_include_loc and personal_subscribed_ll in this layout, so they must all exist in it.
     */
    @Override
    public int setConentViewLayoutId() {
        return R.layout.fragment_main_view;
    }

    /**
     * 各个子类处理各自的实体信息。
     *
     * @return 各子类为自己所需要的实体集合。
     */
    protected abstract List<MsgEntity> processMsgEntityList();

    /**
     * 设置是否是频道类型。
     *
     * @return 返回true则是频道类型。
     */
    protected abstract boolean setIsChannelType();

    /**
     * 设置是否显示头部。
     *
     * @return 返回true则显示头部。
     */
    protected abstract boolean setIsShowHeader();

    /**
     * 是否全屏
     *
     * @return true是全屏
     */
    protected abstract boolean setIsFullScreen();

    /**
     * 该方法用来处理列表刷新事件的逻辑，由子类实现。
     */
    protected abstract void processRefresh();

    /**
     * 该方法用来处理列表加载更多事件的逻辑，由子类实现。
     */
    protected abstract void processLoadMore();

    /**
     * 用来处理该Fragment数据加载的方法
     */
    protected abstract void processLogic();

    /**
     * Empty override: no theme changes are applied here.
     */
    @Override
    public void applyTheme() {

    }

    /**
     * 当该方法被调用时，Fragment 已经与它的 Activity 产生了关联。
     * 但是此时Fragment的layout对象并未生成。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus refuses a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            // 取消订阅后，即使你调用它的事件处理方法，订阅者也不会再收到该事件，必须重新注册
            // 或 使用新订阅者进行订阅
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The order of steps is required: the adapter is built on list, the click wiring needs the
     * adapter and player made in findViewsId, the scroll tracking needs refreshableView, and
     * processLogic runs last so subclass loading finds everything in place.
     */
    @Override
    public View findViews(View view) {

        list = processMsgEntityList();
        // These two calls discard their results; findViewsId calls the same hooks again and stores
        // the values.
        setIsChannelType();
        setIsShowHeader();
        // 由继承类来控制时候显示头部。没有头部返回列表
        findViewsId(view);
        setClickLister();
        initVideoEvent();
        // 进行数据初始化
        processLogic();
        return view;
    }

    protected void findViewsId(View view) {

        // Both marker entries get fixed content ids from NewsyunConstant, so click routing and
        // read marking treat them like any other entry with that id.
        mEntityForTitle = new MsgEntity();
        mEntityForTitle.setType(NewsyunConstant.CHANNEL_NAME_TYPE);
        mEntityForTitle.setContentId(NewsyunConstant.CHANNEL_NAME_CONTENTID);

        mEntityForHeader = new MsgEntity();
        mEntityForHeader.setType(NewsyunConstant.HEADER_VIEW_TYPE);
        mEntityForHeader.setContentId(NewsyunConstant.HEADER_VIEW_CONTENTID);

        // The subclass hooks are read once here; changing what they return later has no effect on
        // the stored flags.
        isChannel = setIsChannelType();
        isShowHeader = setIsShowHeader();
        isFullScreen = setIsFullScreen();
        viewMain = mActivity.findViewById(R.id.main_include_view);
        // full_screen is looked up in the activity rather than in the fragment view, so it stays
        // visible when landscape mode hides the fragment view.
        fullScreen = (FrameLayout) mActivity.findViewById(R.id.full_screen);
        videoLayout = (FrameLayout) view.findViewById(R.id.layout_video);
        smallLayout = (RelativeLayout) view.findViewById(R.id.small_layout);
        close = (ImageView) view.findViewById(R.id.close);
        // This single player instance is shared by every row; it is moved from parent to parent
        // rather than created per row.
        videoItemView = new VideoPlayView(mActivity);

        // 获取下拉刷新的layout
        RelativeLayout mPullToRecyclerLayout = (RelativeLayout) view.findViewById(R.id.fragment_main_rl);
        // 找到RecyclerView对象
        mPullToRecyclerView = (PullToRefreshRecyclerView) mPullToRecyclerLayout.findViewWithTag("pull_to_refresh_recyclerview");
        // 获取可以刷新的view（RecyclerView）
        refreshableView = mPullToRecyclerView.getRefreshableView();
        // 设置刷新模式（头部+底部刷新）
        mPullToRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置下拉到头部的header
        mPullToRecyclerView.setHeaderLayout(new NewsyunHeaderLoadLayout(mActivity));
        // 设置加载更多的footer view
        mPullToRecyclerView.setFooterLayout(new NewsyunFooterLoadLayout(mActivity));
        // 将代理设置到控件
        mPullToRecyclerView.setOnRefreshListener(this);
        // 设置LayoutManager到RecyclerView
        mLayoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        refreshableView.setLayoutManager(mLayoutManager);
        // 设置适配器
        commonadapter = new NewsyunCommonAdapter(mActivity, list, null);

        view.findViewById(R.id.main_include_view).setVisibility(View.GONE);
        view.findViewById(R.id.main_include_loc).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 跳转到选择城市页面
                Intent intent = new Intent(mActivity, MoreCityActivity.class);
                // Request code 101 is started from the activity, so the result comes back to the
                // activity's onActivityResult.
                mActivity.startActivityForResult(intent, 101);
                mActivity.overridePendingTransition(R.anim.anim_enter_from_bottom,
                        R.anim.hold);
            }
        });
        // 监听我的订阅
        view.findViewById(R.id.personal_subscribed_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the subscription screen needs a logged-in user; otherwise only a long
                // toast is shown.
                if (LoginUtil.isLogin(mActivity)) {
                    mActivity.gotoNextAc(MyChannelNewActivity.class);
                    mActivity.overridePendingTransition(R.anim.anim_enter_from_bottom,
                            R.anim.hold);
                } else {
                    Toast.makeText(mActivity, getString(R.string.nologin), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Must run after findViewsId, because it uses commonadapter, close and videoItemView created
     * there.
     */
    protected void setClickLister() {
        // 点击代理
        commonadapter.setOnViewItemCommonListener(new ViewItemCommonClickListener() {
            public void onViewItemCommonClickListener(int position) {
                // Any video that is playing, paused or floating is released first, so it does not
                // keep running after the user leaves the list.
                closePlayer();
                if (!ListUtils.isEmpty(list)) {
                    MsgEntity msgEntity = list.get(position);
                    // 获取点击的item的链接地址
                    String linkUrl = msgEntity.getLinkUrl();
                    String contentUrl = msgEntity.getContentUrl();
                    Integer contentId = msgEntity.getContentId();
                    String contentTitile = msgEntity.getContentTitile();
                    String contentTitleImg = msgEntity.getContentTitleImg();
                    String contentDesc = msgEntity.getContentDesc();
                    // 类型5和8跳转到CommonBannerActivity
                    Integer type = msgEntity.getType();
                    // Routing by type: the two banner types open CommonBannerActivity with six
                    // fields; the two video types, the channel-name type and the header type open
                    // nothing; every other type opens ContentActivity.
                    if (type == NewsyunConstant.INDEX_BANNER_TYPE || type == NewsyunConstant.ORIGINAL_BANNER_TYPE) {
                        Intent intent = new Intent(mActivity, CommonBannerActivity.class);
                        intent.putExtra("linkUrl", linkUrl);
                        intent.putExtra("contentUrl", contentUrl);
                        intent.putExtra("contentId", contentId);
                        intent.putExtra("contentTitile", contentTitile);
                        intent.putExtra("contentTitleImg", contentTitleImg);
                        intent.putExtra("contentDesc", contentDesc);
                        mActivity.startActivity(intent);
                    } else if (type != NewsyunConstant.INDEX_VIDEO_TYPE && type != NewsyunConstant.ORIGINAL_VIDEO_TYPE && type != NewsyunConstant.CHANNEL_NAME_TYPE && type != NewsyunConstant.HEADER_VIEW_TYPE) {
                        Intent intent = new Intent(mActivity, ContentActivity.class);
                        // Here contentId is sent as a String, while the banner branch sends it as
                        // an Integer, so each receiving screen reads a different extra type.
                        intent.putExtra("contentId", contentId + "");
                        // 标题过来的
                        intent.putExtra("from", 1);
                        mActivity.startActivity(intent);
                    }
                    // Posted for every click on a non-empty list, including the video and marker
                    // types that open nothing; onEventMainThread then marks rows with this
                    // contentId as read.
                    Bundle bundle = new Bundle();
                    bundle.putInt("contentId", contentId);
                    EventMessage message = new EventMessage(NewsyunConstant.SEND_CONTENT_ID, TYPECODE, bundle);
                    EventBus.getDefault().post(message);
                }
            }
        });
        // 视频的点击事件（在VideoPlayView中改变状态，再回调）
        commonadapter.setOnVideoItemClickListener(new VideoItemClickListener() {
            @Override
            public void onVideoItemClickListener(int position) {
                // 播放视频，将视频放置到适配器中。
                playVideoForSmallOrFull(position);
            }
        });

        // 文字的点击事件
        commonadapter.setOnVideoItemTitleClickListener(new VideoItemTitleClickListener() {
            @Override
            public void onVideoItemTitleClickListener(int position) {
                // Unlike a plain row click, a title click also reports a view count and posts no
                // read event, so the row is not marked read.
                closePlayer();
                int contentId = list.get(position).getContentId();
                updateContentCount(contentId + "");
                Intent intent = new Intent(mActivity, ContentActivity.class);
                intent.putExtra("contentId", contentId + "");
                intent.putExtra("from", 1);
                mActivity.startActivity(intent);
            }
        });
        // 关闭按钮的点击事件
        close.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                closePlayer();
            }
        });
        // 播放完毕
        videoItemView.setCompletionListener(new VideoPlayView.CompletionListener() {

            @Override
            public void completion(IMediaPlayer mp) {
                // A video that ends while floating leaves the small window and gets its controller
                // back.
                if (smallLayout.getVisibility() == View.VISIBLE) {
                    videoLayout.removeAllViews();
                    smallLayout.setVisibility(View.GONE);
                    // 显示contorller
                    videoItemView.setShowContoller(true);
                }
                // The parent is read before release, so the frame that held the player can still
                // be emptied and the row cover under it shown again.
                FrameLayout parent = (FrameLayout) videoItemView.getParent();
                videoItemView.release();
                if (parent != null && parent.getChildCount() > 0) {
                    parent.removeAllViews();
                    View view = (View) parent.getParent();
                    if (view != null) {
                        // The grandparent is the row view; its showview cover is made visible
                        // again because the player is gone.
                        view.findViewById(R.id.showview).setVisibility(View.VISIBLE);
                    }
                }
                // Resetting to -1 means the next play call does not try to detach the player from
                // the row it finished in; position keeps its value.
                lastPosition = -1;
            }
        });
        videoItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e(TAG, TAG);
            }
        });
    }

    // 在列表中指定位置播放视频
    protected void playVideoForSmallOrFull(int position) {
        // Stored first so the attach and detach callbacks can recognise the playing row when it
        // scrolls back into view or off screen.
        this.position = position;

        if (!ListUtils.isEmpty(list) && position != -1) {
            // 传递视频的contentId
            String contentId = String.valueOf(list.get(position).getContentId());
            // 视频点击的次数。
            updateContentCount(contentId);
            // Each play reports the view count and a read progress of 1 for the signed-in user.
            uploadReadProgress(contentId);
        }

        // The player is stopped and released only when it is paused and a different row is
        // chosen; tapping the same row keeps the running player.
        if (videoItemView.VideoStatus() == VideoPlayView.STATE_PAUSED && position != lastPosition) {
            videoItemView.stop();
            videoItemView.release();
        }

        // If the player is floating, it leaves the small window before being placed in the new
        // row.
        if (smallLayout.getVisibility() == View.VISIBLE) {
            smallLayout.setVisibility(View.GONE);
            videoLayout.removeAllViews();
            videoItemView.setShowContoller(true);
        }
        // lastPosition other than -1 means the player sits in a row frame; that frame is emptied
        // and its row's cover is shown again. Example: playing row 2, then tapping row 5 empties
        // row 2's frame, shows row 2's cover, and the player moves to row 5.
        if (lastPosition != -1) {
            ViewGroup parent = (ViewGroup) videoItemView.getParent();
            if (parent != null) {
                parent.removeAllViews();
                View view = (View) parent.getParent();
                if (view != null) {
                    view.findViewById(R.id.showview).setVisibility(View.VISIBLE);
                }
            }
        }
        // The row must be laid out: findViewHolderForAdapterPosition returns null for a row that
        // is not on screen, so callers pass the position of a tapped, visible row.
        RecyclerView.ViewHolder viewHolder = refreshableView.findViewHolderForAdapterPosition(position);
        FrameLayout videoLayoutFrame = (FrameLayout) viewHolder.itemView.findViewById(R.id.layout_video);
        videoLayoutFrame.removeAllViews();
        videoLayoutFrame.addView(videoItemView);
        // 播放视频
        videoItemView.start(list.get(position).getContentVideo());
        // Recorded so the next call knows a row currently holds the player.
        lastPosition = position;
    }

    /**
     * 设置视频和列表的事件
     */
    private void initVideoEvent() {
        // 给RecylerVcew 添加item view的添加监听与移除监听
        refreshableView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            // Runs each time a row view is attached, for example when it scrolls back into view or
            // is rebound, so the player can be put back into its row.
            @Override
            public void onChildViewAttachedToWindow(View view) {
                int childAdapterPosition = refreshableView.getChildAdapterPosition(view);

                // A negative adapter position means the view is not bound to an item, so there is
                // nothing to match.
                if (childAdapterPosition < 0) {
                    return;
                }
                int itemViewType = refreshableView.getAdapter().getItemViewType(childAdapterPosition);

                // Only item view types 3 and 6 are handled; they are the row types expected to
                // contain showview and layout_video.
                if (itemViewType == 3 || itemViewType == 6) {
                    // Each reattached video row shows its cover by default; only the playing row
                    // hides it below.
                    view.findViewById(R.id.showview).setVisibility(View.VISIBLE);
                    if (childAdapterPosition == position) {
                        FrameLayout videoLayoutFrame = (FrameLayout) view.findViewById(R.id.layout_video);
                        videoLayoutFrame.removeAllViews();
                        // The cover is hidden when the player is playing, paused or preparing,
                        // because the player will fill the frame.
                        if (videoItemView != null && (videoItemView.isPlay() || videoItemView.VideoStatus() == VideoPlayView.STATE_PAUSED ||
                                videoItemView.VideoStatus() == VideoPlayView.STATE_PREPARING)) {
                            view.findViewById(R.id.showview).setVisibility(View.GONE);
                        }
                        // A paused player is taken from wherever it sits and put back into its
                        // row.
                        if (videoItemView.VideoStatus() == VideoPlayView.STATE_PAUSED) {
                            if (videoItemView.getParent() != null) {

                                ((ViewGroup) videoItemView.getParent()).removeAllViews();
                            }
                            videoLayoutFrame.addView(videoItemView);
                        } else if (smallLayout.getVisibility() == View.VISIBLE
                                && videoItemView != null && (videoItemView.isPlay() || videoItemView.VideoStatus() == VideoPlayView.STATE_PREPARING)) {
                            // A playing or preparing video that floated while its row was off
                            // screen returns to the row, and the controller is shown again.
                            smallLayout.setVisibility(View.GONE);
                            videoLayout.removeAllViews();
                            videoItemView.setShowContoller(true);
                            videoLayoutFrame.addView(videoItemView);
                        }
                    }

                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Runs when a row view leaves the window; a playing row that scrolls away moves
                // its video to the floating window.
                int childAdapterPosition = refreshableView.getChildAdapterPosition(view);
                if (childAdapterPosition < 0) {
                    return;
                }
                int itemViewType = refreshableView.getAdapter().getItemViewType(childAdapterPosition);
                if (itemViewType == 3 || itemViewType == 6) {
                    if (childAdapterPosition == position) {
                        FrameLayout videoLayoutFrame = (FrameLayout) view.findViewById(R.id.layout_video);
                        // The player is always removed from the leaving row's frame; a paused
                        // player is left without a parent until the row reattaches.
                        videoLayoutFrame.removeAllViews();
                        // Only a video that is playing or preparing, and not already floating, is
                        // moved to the small window.
                        if (smallLayout.getVisibility() == View.GONE && videoItemView != null && (videoItemView.isPlay() || videoItemView.VideoStatus() == VideoPlayView.STATE_PREPARING)) {
                            Configuration mConfiguration = mActivity.getResources().getConfiguration(); //获取设置的配置信息
                            int ori = mConfiguration.orientation; //获取屏幕方向
                            // In landscape the player lives in the full-screen frame, so it is not
                            // floated.
                            if (ori != Configuration.ORIENTATION_LANDSCAPE) {
                                smallLayout.setVisibility(View.VISIBLE);
                                videoLayout.removeAllViews();
                                // The controller is hidden while the video is in the small window.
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
     * 下拉刷新回调事件
     *
     * @param refreshView 下拉刷新的View。
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        processRefresh();
    }

    /**
     * 上拉加载更多回调事件
     *
     * @param refreshView 下拉刷新的View。
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        processLoadMore();
    }

    /**
     * 关闭播放器并恢复列表
     */
    protected void closePlayer() {
        // Acts only when something is playing, floating, or paused. notifyDataSetChanged
        // rebinds the rows so that covers return.
        if (videoItemView.isPlay() || smallLayout.getVisibility() == View.VISIBLE || videoItemView.VideoStatus() == VideoPlayView.STATE_PAUSED) {
            // position and lastPosition are not reset, so the next play call still takes the
            // detach path; that path checks the parent for null.
            videoItemView.release();
            videoLayout.removeAllViews();
            videoItemView.setShowContoller(true);
            smallLayout.setVisibility(View.GONE);
            commonadapter.notifyDataSetChanged();
        }
    }

    /**
     * 屏幕配置变化时调用该方法。
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 检测屏幕的方向：纵向或横向
        if (videoItemView != null) {
            // The player receives the new configuration before any parent changes are made here.
            videoItemView.onChanged(newConfig);
            // 竖屏
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

                // 去掉非全屏的flag
                StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.maincolor), 0);
                // 显示状态栏
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                // The full-screen frame is emptied and hidden before the player is re-homed.
                fullScreen.removeAllViews();
                fullScreen.setVisibility(View.GONE);
                refreshableView.setVisibility(View.VISIBLE);
                // If the playing row is on screen, the player goes back into that row. Example:
                // position 7 with visible rows 4 to 10 puts the player in row 7's frame; with
                // visible rows 12 to 18 it goes to the small window instead.
                if (position <= mLayoutManager.findLastVisibleItemPosition() && position >= mLayoutManager.findFirstVisibleItemPosition()) {
                    RecyclerView.ViewHolder viewHolder = refreshableView.findViewHolderForAdapterPosition(position);
                    View view = viewHolder.itemView;
                    if (view != null) {
                        FrameLayout videoLayoutFrame = (FrameLayout) view.findViewById(R.id.layout_video);
                        videoLayoutFrame.removeAllViews();
                        videoLayoutFrame.addView(videoItemView);
                        videoItemView.setShowContoller(true);
                        refreshableView.setVisibility(View.VISIBLE);
                    }
                } else if (position != -1) {
                    videoLayout.removeAllViews();
                    videoLayout.addView(videoItemView);
                    videoItemView.setShowContoller(false);
                    smallLayout.setVisibility(View.VISIBLE);
                }
                videoItemView.setContorllerVisiable();

            } else {
                // 设置全屏的flag
                StatusBarUtil.hideFakeStatusBarView(mActivity);
                // 隐藏状态栏
                if (view != null) {
                    // Hiding the fragment view leaves only the activity's full-screen frame on
                    // screen.
                    view.setVisibility(View.GONE);
                }
                // The player moves only if it has a parent; with no parent, nothing is shown in
                // full screen.
                ViewGroup parent2 = (ViewGroup) videoItemView.getParent();
                if (parent2 != null) {
                    parent2.removeAllViews();
                    fullScreen.addView(videoItemView);
                    smallLayout.setVisibility(View.GONE);
                    fullScreen.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Reached after onDestroyView has cleared the player; only the list is refreshed and
            // the full-screen frame is hidden.
            commonadapter.notifyDataSetChanged();
            refreshableView.setVisibility(View.VISIBLE);
            fullScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Fragment之间传递用户点击事件，使列表数据显示已读
     *
     * @param event 自定义事件
     */
    public void onEventMainThread(EventMessage event) {
        // EventBus calls methods named onEventMainThread on the main thread for every posted
        // EventMessage that reaches this registered fragment.
        int requestCode = event.getRequestCode();
        String type = event.getType();
        Bundle bundle = event.getBundle();
        if (requestCode == NewsyunConstant.SEND_CONTENT_ID) {
            // TYPECODE has the same value in every instance, so every registered fragment of this
            // family marks matching rows in its own list as read, not only the fragment that
            // posted the event.
            if (type == TYPECODE) { // 是该类发送的事件
                if (null != bundle) {
                    int contentId = bundle.getInt("contentId");
                    for (MsgEntity msg_view : list) {
                        // Every entry with a matching id is marked, and the adapter is notified
                        // once for each match.
                        if (contentId == msg_view.getContentId()) {
                            msg_view.setRead(true);
                            commonadapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // videoLayout is null when findViewsId never ran, so there is no player to tear down.
        if (videoLayout != null) {
            if (smallLayout.getVisibility() == View.VISIBLE) {
                smallLayout.setVisibility(View.GONE);
                videoLayout.removeAllViews();
            }
            // position is not reset here; it still points to the last played row after the view is
            // destroyed.
            if (position != -1) {
                ViewGroup view = (ViewGroup) videoItemView.getParent();
                if (view != null) {
                    view.removeAllViews();
                }
            }
            // Teardown order is stop, release, onDestroy, then clearing the field; onResume later
            // sees null and builds a new player.
            videoItemView.stop();
            videoItemView.release();
            videoItemView.onDestroy();
            videoItemView = null;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // 回到暂停的状态
        if (videoItemView != null) {
            // The player is paused whenever the fragment pauses and its controller is shown, so
            // the user can resume it.
            videoItemView.pause();

            videoItemView.setShowContoller(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the player only after onDestroyView has cleared it.
        if (videoItemView == null) {
            videoItemView = new VideoPlayView(mActivity);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onStart() {
        super.onStart();
        if (videoItemView != null) {
            // Calls _start on the player each time the fragment starts, if a player exists.
            videoItemView._start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 保存进度
     */
    private void uploadReadProgress(String contentId) {
        // Sends the content id, the stored userId (empty string if none is saved), a fixed
        // readProgress of 1 and the appToken constant.
        String appToken = HttpConstants.UNICODENUMBER;
        String userId = mActivity.sharedPreferences.getString("userId", "");
        HttpUtils httputil = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("contentId", contentId);
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("readProgress", String.valueOf(1));
        mParams.addBodyParameter("appToken", appToken);

        // Sent without waiting for the result; both callbacks are empty, so success and failure
        // are ignored.
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.ADDUSERBROWSE, mParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                    }

                });
    }


    /**
     * 更新内容的点击次数
     *
     * @param contentId
     */
    private void updateContentCount(String contentId) {
        // A new HttpUtils is created for each call, and only the content id is posted.
        HttpUtils httputil = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("contentId", contentId);
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.UPDATECONTENTCOUNT, mParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The response text is read but not acted on, and failures are ignored.
                        String result = responseInfo.result;

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }
}
