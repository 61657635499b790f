/*
 * Drives a news list where the shared adapter turns row clicks into detail, banner or
 * advertisement screens, and each click also bumps a server view count and logs an analytics
 * event. A single JZVideoPlayerStandard is reused for every video row. this.position marks the
 * active row and lastPosition the row that last held the player. The child attach and detach
 * callbacks move the player between that row and the small floating window as the row scrolls in
 * and out. onViewCreated must run before showload, dismissload or any player method, since it
 * builds the adapter, the loading views and the player. Pausing, view teardown and the close
 * button all end in closePlayer.
 */
package com.zennolor.mobile.newsyun.fragment.base;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.bumptech.glide.Glide;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.citylist.ThirdMoreCityActivity;
import com.zennolor.mobile.newsyun.activity.content.ContentThirdActivity;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.adapter.NewsyunThirdCommonAdapter;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.listener.VideoItemClickListener;
import com.zennolor.mobile.newsyun.listener.VideoItemTitleClickListener;
import com.zennolor.mobile.newsyun.utils.AnalyticsUtil;
import com.zennolor.mobile.newsyun.utils.JZMediaIjkplayer;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class INewsyunBaseFragment extends PtrFragment
        implements MyItemClickListener, VideoItemClickListener
        , VideoItemTitleClickListener
        , RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener {

    /**
     * Adapter position of the active video row, read by the attach and detach callbacks; it starts
     * at 0, so row 0 counts as active until a video is clicked.
     */
    private int position;
    public NewsyunThirdCommonAdapter mCommonAdapter;
    /*列表数据*/
    protected List<NewsyunMultipleItem> mCommonList = new ArrayList<>();
    /**
     * The one player shared by all video rows and the small window; it is moved between containers
     * rather than recreated.
     */
    private JZVideoPlayerStandard mVideoItemView;
    //当前列表最后播放的位置
    private int lastPosition = -1;
    /**
     * Threshold for load-more: CanDoLoadMore turns it on only when the list holds at least this
     * many items.
     */
    protected int pageSize = 15;

    /**
     * Passed to the adapter as its empty view, built in onViewCreated.
     */
    protected View placeholideView;
    protected LinearLayout ll_placeh; //占位图，设置宽高 即占位图大小

    /*城市栏目的cityID，默认是null*/
    protected String strCityIdFromCityNews = null;

    private ImageView img_load;
    private RelativeLayout rl_loading;
    /**
     * Frame animation taken from img_load's background; showload and dismissload check isRunning,
     * so repeated calls neither restart nor re-stop it.
     */
    private AnimationDrawable drawable;
    /**
     * Null until initDialog is called.
     */
    public AlertDialog aDialog;

    /**
     * Also hides both no-data views so they never show under the loading overlay; rl_loading and
     * drawable exist only after onViewCreated.
     */
    protected void showload() {
        rl_loading.setVisibility(View.VISIBLE);
        if (!drawable.isRunning())
            drawable.start();
        rl_city_notdata.setVisibility(View.GONE);
        iv_list_notdata.setVisibility(View.GONE);
    }

    /**
     * Hides only the overlay; the no-data views keep whatever state they had.
     */
    protected void dismissload() {
        rl_loading.setVisibility(View.GONE);
        if (drawable.isRunning())
            drawable.stop();
    }

    /**
     * Runs after PtrFragment.onCreateView, so ptrView and the list, small-window and no-data views
     * already exist here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCommonVideoClose.setOnClickListener(this);
        // Item, video and title callbacks from the adapter are all routed back to this fragment.
        mCommonAdapter = new NewsyunThirdCommonAdapter(mCommonList,
                mActivity, this, null);
        mCommonAdapter.setItemClickListener(this);
        rl_city_notdata.setOnClickListener(this);
        // 点击视频视图时开始播放
        mCommonAdapter.setOnVideoItemListener(this);
        //点击视频标题，跳转到内容详情页
        mCommonAdapter.setOnVideoItemTitleClickListener(this);
        placeholideView = LayoutInflater.from(getActivity())
                .inflate(R.layout.adapter_placeholde_layout, null);
        ll_placeh = placeholideView.findViewById(R.id.ll_placeh);
        mCommonAdapter.setEmptyView(placeholideView);
        rl_loading = ptrView.findViewById(R.id.rl_loading);
        img_load = ptrView.findViewById(R.id.img_load);
        // The cast requires img_load's background in the layout to be an animation-list drawable;
        // any other type throws ClassCastException here.
        drawable = (AnimationDrawable) img_load.getBackground();

        // 监听子视图的添加与移除
        mCommonRecyclerView.addOnChildAttachStateChangeListener(this);
        //新闻列表的固定视频视图
        mVideoItemView = new JZVideoPlayerStandard(context);
        //加入ijkplayer内核
        JZVideoPlayerStandard.setMediaInterface(new JZMediaIjkplayer());

        // processLogic runs before the adapter is attached; setBaseAdapter then wires load-more
        // and leaves it disabled until checkLoadMore turns it on.
        processLogic();
        mCommonRecyclerView.setAdapter(mCommonAdapter);
        setBaseAdapter(mCommonAdapter);
        // Glide image requests are paused while the list is dragged or flung and resumed once it
        // comes to rest, so image loads do not compete with scrolling.
        mCommonRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        sIsScrolling = true;
                        // Glide.with is skipped for a fragment that is being removed.
                        if (!INewsyunBaseFragment.this.isRemoving()) {
                            Glide.with(INewsyunBaseFragment.this)
                                    .pauseRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // sIsScrolling makes a resume follow only a pause; an idle event with no
                        // prior scroll leaves Glide alone.
                        if (sIsScrolling && !INewsyunBaseFragment.this.isRemoving()) {
                            Glide.with(INewsyunBaseFragment.this)
                                    .resumeRequests();
                        }
                        sIsScrolling = false;
                        break;
                }
            }
        });
    }

    /**
     * Callers must invoke this before using aDialog.
     */
    public void initDialog() {
        aDialog = new AlertDialog(mActivity);
        aDialog.setTitle("提示");
        aDialog.setConfirmText("删除");
        aDialog.setCancelText("取消");
    }


    /**
     * Redeclared here so onViewCreated can call it; each concrete list fragment supplies its own
     * first load.
     */
    protected abstract void processLogic();

    /**
     * True from a drag or settle event until the next idle event.
     */
    private boolean sIsScrolling;

    /**
     * Every click first bumps the server view count and logs analytics for the row, then picks a
     * screen by item type: banner types open CommonBannerActivity, advertisements open it only
     * when linkUrl is set, and all other types open the native detail page and mark the row read.
     * position must index an existing row, and only an empty list is guarded.
     */
    @Override
    public void OnMyClick(View view, int position) {

        if (!ListUtils.isEmpty(mCommonList)) {
            String linkUrl = mCommonList.get(position).getLinkUrl();
            String contentUrl = mCommonList.get(position).getContentUrl();
            Integer contentId = mCommonList.get(position).getContentId();
            String contentTitile = mCommonList.get(position).getContentTitile();
            String contentTitleImg = mCommonList.get(position).getContentTitleImg();
            String contentDesc = mCommonList.get(position).getContentDesc();
            Integer contentType = mCommonList.get(position).getType();
            boolean read = mCommonList.get(position).isRead();//是否已读

            updateContentCount(String.valueOf(contentId));

            //缩略图地址
            String thumbnailImgUrl = mCommonList.get(position).getThumbnailImgUrl();
            // A non-empty thumbnail replaces the title image handed to the banner screens.
            if (!TextUtils.isEmpty(thumbnailImgUrl)) {
                contentTitleImg = thumbnailImgUrl;
            }
            String description = mCommonList.get(position).getDescription();
            // Banner screens get an empty string rather than null when there is no description.
            if (TextUtils.isEmpty(description)) {
                description = "";
            }

            AnalyticsUtil.getInstance().updata(String.valueOf(contentId), contentUrl, 1);
            if (contentType == NewsyunMultipleItem.INDEX_BANNER_TYPE || contentType == NewsyunMultipleItem.ORIGINAL_BANNER_TYPE) {// 读取 banner实体数据
                Intent intent = new Intent(context, CommonBannerActivity.class);
                intent.putExtra("linkUrl", linkUrl);
                intent.putExtra("contentUrl", contentUrl);
                intent.putExtra("contentId", contentId);
                intent.putExtra("contentTitile", contentTitile);
                intent.putExtra("contentTitleImg", contentTitleImg);
                intent.putExtra("contentDesc", contentDesc);
                intent.putExtra("description", description);
                //banner 统计url来源
                intent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_TYPE);

                context.startActivity(intent);
            } else if (contentType == NewsyunMultipleItem.CITY_ADVERTISEMENT_TYPE) {// 广告类型
                // An advertisement with no link opens nothing, though the count and analytics
                // calls above have already run.
                if (!TextUtils.isEmpty(linkUrl)) {
                    //替换成对应的linkUrl
                    contentUrl = linkUrl;
                    Intent intent = new Intent(context, CommonBannerActivity.class);
                    intent.putExtra("linkUrl", contentUrl);
                    intent.putExtra("contentUrl", contentUrl);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("contentTitile", contentTitile);
                    intent.putExtra("contentTitleImg", contentTitleImg);
                    intent.putExtra("contentDesc", contentDesc);
                    intent.putExtra("description", description);
                    //banner 统计url来源：广告
                    intent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_FROM_ADVRTISEMENT_TYPE);
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(context,
                        /*原生内容详情页*/ContentThirdActivity.class);
                // contentId goes out as a String here, while the banner branches send the Integer.
                intent.putExtra("contentId", String.valueOf(contentId));
                intent.putExtra("from", 1);
                intent.putExtra("cityId", strCityIdFromCityNews);
                context.startActivity(intent);
                //换成已读
                mCommonList.get(position).setRead(true);
            }
        }

    }

    /**
     * With pageSize 15, a list of 14 items disables load-more and one of 15 enables it; a null
     * list disables it too.
     */
    @Override
    public boolean CanDoLoadMore() {
        return mCommonList != null && mCommonList.size() >= pageSize;
    }

    @Override
    public void onVideoItemClickListener(int position) {
        playVideoForSmallOrFull(position);
    }

    /**
     * The view count is bumped only for a non-empty list, but clickVideoItemTitleToContent is
     * called in either case.
     */
    @Override
    public void onVideoItemTitleClickListener(int position) {
        if (!ListUtils.isEmpty(mCommonList)) {
            updateContentCount(String.valueOf(mCommonList.get(position).getContentId()));
        }
        clickVideoItemTitleToContent(position);
    }

    /**
     * For video rows (view types 4 and 7) the cover view is shown by default. Only the active row
     * re-adopts the player. When paused it is pulled from whatever parent holds it. Otherwise it is
     * taken back from the small window if that window is showing and the player is current or
     * preparing.
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a view not bound to an
        // adapter row, which the check below skips.
        int position = mCommonRecyclerView.getChildAdapterPosition(view);
        if (position >= 0) { //当一个 item的子视图加入RecyclerView则回调的方法
            int itemViewType = mCommonRecyclerView.getAdapter().getItemViewType(position);
            if (itemViewType == NewsyunMultipleItem.INDEX_VIDEO_TYPE || itemViewType == NewsyunMultipleItem.ORIGINAL_VIDEO_TYPE) {
                View showv = view.findViewById(R.id.showview);
                // The cover is restored first because a recycled view may still carry the hidden
                // state from an earlier row.
                showv.setVisibility(View.VISIBLE);
                // Compares against the field, not the local variable that shadows it.
                if (position == this.position) {
                    FrameLayout itemVideoLayout = view.findViewById(R.id.layout_video);
                    // Clears the row's video container so the player is never added next to
                    // leftover children.
                    itemVideoLayout.removeAllViews();
                    // The cover stays hidden while the player is current, paused or preparing, so
                    // it does not cover the video.
                    if (mVideoItemView != null && (mVideoItemView.isCurrentPlay()
                            || mVideoItemView.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE
                            || mVideoItemView.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING)) {
                        showv.setVisibility(View.GONE);
                    }

                    // A view can have only one parent, so a paused player is detached from the
                    // small window or an old row before it is added here.
                    if (mVideoItemView.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE) { //暂停状态
                        //把播放器从原来的容器中移除，放回当前播放项的容器
                        if (mVideoItemView.getParent() != null) {
                            ((ViewGroup) mVideoItemView.getParent()).removeAllViews();
                        }
                        itemVideoLayout.addView(mVideoItemView);
                    } else {
                        //小窗口正在显示时，把播放器从小窗口移回列表项
                        if (mSmallLayout.getVisibility() == View.VISIBLE) {
                            if (mVideoItemView != null && (mVideoItemView.isCurrentPlay() ||
                                    mVideoItemView.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING)) {
                                // The small window is hidden and emptied before the player is
                                // re-added, since addView fails while the player still has a
                                // parent.
                                mSmallLayout.setVisibility(View.GONE);
                                mVideoLayout.removeAllViews();
                                itemVideoLayout.addView(mVideoItemView);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When the active video row scrolls off while the small window is hidden, a current player, or
     * a preparing one, moves into the small window so playback continues.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int position = mCommonRecyclerView.getChildAdapterPosition(view);
        if (position >= 0) {
            int itemViewType = mCommonRecyclerView.getAdapter().getItemViewType(position);
            if (itemViewType == NewsyunMultipleItem.INDEX_VIDEO_TYPE || itemViewType == NewsyunMultipleItem.ORIGINAL_VIDEO_TYPE) {
                // Only detaching the active row moves the player.
                if (position != this.position) return;
                FrameLayout itemVideoLayout = view.findViewById(R.id.layout_video);
                // Emptying the row's container leaves the player without a parent, so it can go
                // into mVideoLayout below.
                itemVideoLayout.removeAllViews();
                //滑动时如果小窗口是关闭的并且播放器里的视频没有释放，则把视频加入小窗口
                if (mSmallLayout.getVisibility() == View.GONE) {
                    if (mVideoItemView != null && (mVideoItemView.isCurrentPlay() ||
                            mVideoItemView.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING)) {
                        mSmallLayout.setVisibility(View.VISIBLE);
                        mVideoLayout.removeAllViews();
                        mVideoLayout.addView(mVideoItemView);
                    }
                }
            }
        }
    }

    /**
     * Opens the native detail page with the same extras as the default branch of OnMyClick, but
     * does not mark the row read.
     */
    private void clickVideoItemTitleToContent(final int position) {
        int contentId = mCommonList.get(position).getContentId();
        Intent intent = new Intent(context,
                /*原生内容详情页*/ContentThirdActivity.class);
        intent.putExtra("contentId", String.valueOf(contentId));
        intent.putExtra("from", 1);
        intent.putExtra("cityId", strCityIdFromCityNews);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        // Playback is released whenever the fragment leaves the foreground, so video does not keep
        // playing behind another screen.
        super.onPause();
        closePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the cleanup again because the player's containers go away with the fragment view.
        closePlayer();
    }

    /**
     * Used by onPause, onDestroyView and the close button. The small window is cleared when it is
     * showing, or when the player is current, paused or playing. All videos are released in every
     * case.
     */
    public void closePlayer() {
        // Nothing happens before onViewCreated has built the player.
        if (mVideoItemView != null) {
            if (mVideoItemView.isCurrentPlay() || mSmallLayout.getVisibility() == View.VISIBLE
                    || mVideoItemView.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE
                    || mVideoItemView.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                mVideoLayout.removeAllViews();
                mSmallLayout.setVisibility(View.GONE);
            }
            //释放当前播放项
            JZVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * True when both lists end with the same content id, e.g. a page fetch that returns the items
     * already at the tail; both lists must be non-empty, since an empty one makes get(-1) throw.
     */
    public boolean isLastPage(List<NewsyunMultipleItem> templist, List<NewsyunMultipleItem> oldlist) {
        return templist.get(templist.size() - 1).getContentId() == oldlist.get(oldlist.size() - 1).getContentId();
    }


    @Override
    public void onClick(View view) {
        // Handles the small window's close button and the no-data area, whose listeners are set in
        // onViewCreated.
        switch (view.getId()) {
            case R.id.close:
                closePlayer();
                break;
            case R.id.rl_city_notdata:
                // The city picker's result comes back under the HttpConstants.CITY_LIST request
                // code; the transition slides it in from the bottom while this screen holds still.
                startActivityForResult(new Intent(mActivity, ThirdMoreCityActivity.class),
                        HttpConstants.CITY_LIST);
                mActivity.overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                break;
        }
    }

    /**
     * The count request's response and any failure are ignored, so it never affects navigation.
     */
    private void updateContentCount(String contentId) {
        RequestCenter.updateContentCount(contentId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String s = (String) responseObj;
            }

            @Override
            public void onFailure(Object reasonObj) {
            }
        });
    }

    @Override
    public boolean CanDoAutoRefresh() {
        // Auto refresh is off, so PtrFragment.loadData never schedules DoRefresh for this list.
        return false;
    }

    @Override
    public boolean CanDoRefresh() {
        // Pull-down is always allowed here; the pull handler then defers to its default check.
        return true;
    }

    /**
     * Used by PtrFragment.onCreateView; the layout must contain every id that PtrFragment.initView
     * and onViewCreated look up.
     */
    public int initLayoutResId() {
        return R.layout.fragment_news_list;
    }

    /**
     * this.position is set before anything else so the attach and detach callbacks track the new
     * row. If playback switches away from a paused or playing video, all videos are released first.
     * The small window is then closed, and the player leaves its previous container with that
     * row's cover restored. Finally it is attached to the clicked row and started.
     */
    private void playVideoForSmallOrFull(int position) {
        this.position = position;
        if (!ListUtils.isEmpty(mCommonList)
                && position != -1) {
            String contentId = String.valueOf(mCommonList.get(position).getContentId());
        }
        //切换到另一项时释放正在播放或暂停的视频
        if ((mVideoItemView.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE
                || mVideoItemView.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING)
                && position != lastPosition) {
            // Clicking the row that already holds the player skips this release.
            JZVideoPlayer.releaseAllVideos();
        }
        //小窗口正在显示时先关闭
        if (mSmallLayout.getVisibility() == View.VISIBLE) {
            mSmallLayout.setVisibility(View.GONE);
            mVideoLayout.removeAllViews();
        }
        //把播放器从上次播放项的容器中移除，并恢复该项的封面视图
        if (lastPosition != -1) {
            // The player's parent is the previous row's layout_video, and that container's parent
            // is expected to hold the row's showview cover; if the player has no parent, this step
            // is skipped.
            ViewGroup vp = (ViewGroup) mVideoItemView.getParent();
            if (vp != null) {
                vp.removeAllViews();
                View parent = (View) vp.getParent();
                if (parent != null)
                    parent.findViewById(R.id.showview).setVisibility(View.VISIBLE);
            }
        }
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // chain relies on the clicked row being on screen.
        FrameLayout itemVideoLayout = mCommonRecyclerView
                .findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.layout_video);
        //移除列表
        itemVideoLayout.removeAllViews();
        itemVideoLayout.addView(mVideoItemView);
        // Loads the row's video URL into the shared player; setUp has to come before startVideo.
        mVideoItemView.setUp(
                mCommonList.get(position).getContentVideo(),
                0, "");
        mVideoItemView.startVideo();
        // Recorded so the next click can tell a switch from a repeat and find the old container.
        lastPosition = position;
    }
}
