/*
 * Shows one news article in a single scrolling list. An HTTP POST fetches the article, and its
 * first returned entry fills the fields. processLogic then stacks the title, optional video and
 * body/related/comment layouts as headers over a comment adapter. Related reads and the first page
 * of hot comments come from separate requests that append to lists shared with the adapters. One
 * VideoPlayView moves between an inline slot, a floating small window while scrolled away, and a
 * full-screen frame on rotation. A MediaPlayer plays audio articles, and a Handler polls its
 * position; likes, comments, sharing and a read-progress upload on leaving all post to the server
 * with the stored userId.
 */
package com.zennolor.mobile.newsyun.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import androidx.core.view.ViewCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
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
import com.zennolor.mobile.newsyun.activity.comment.CommentListActivity;
import com.zennolor.mobile.newsyun.activity.lanmu.ChannelNewActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.adapter.ContentAdapter;
import com.zennolor.mobile.newsyun.adapter.FixContentDetailAdapter;
import com.zennolor.mobile.newsyun.adapter.RelatedReadAdapter;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.bean.CommentListResult;
import com.zennolor.mobile.newsyun.bean.MainContentModel;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.bean.ResultMsg;
import com.zennolor.mobile.newsyun.utils.PromptManager;
import com.zennolor.mobile.newsyun.media.VideoPlayView;
import com.zennolor.mobile.newsyun.media.VideoPlayView.CompletionListener;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;
import com.zennolor.mobile.newsyun.util.GsonUtil;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.util.ShareDialogUtils;
import com.zennolor.mobile.newsyun.util.StringUtils;
import com.zennolor.mobile.newsyun.util.ToastUtils;
import com.zennolor.mobile.newsyun.views.NestedScrollingListView;
import com.zennolor.mobile.newsyun.view.SimpleListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ContentActivity extends BaseSwipeActivity implements OnClickListener {
    private static final String TAG = ContentActivity.class.getSimpleName();
    private String contentTitile;
    private String contentText;
    private String contentDate;
    private String contentAuthor;
    private String contentDesc;
    private String contentUrl;
    /**
     * Article id as a string, taken from the intent extra or cut from the banner link. It is sent
     * as-is in the fetch and view-count requests, while later requests use the numeric contentId
     * instead.
     */
    private String getContentId;
    private String contentDateFormat;
    private String contentTitleImg;
    /**
     * Article kind from the fetched entity. It is compared against NewsyunConstant values to
     * decide whether the music bar and the video header are shown and which header layout the
     * read-progress estimate assumes.
     */
    private Integer type;
    private String contentOrigin;
    private String videoBgImg;
    private SimpleListView content_detail_view;
    private SimpleListView content_related_view;
    private NestedScrollingListView lvForContentPage;
    private Button content_detail_btn;
    private Button bt_send;
    private EditText et_comment;
    private Dialog dialog;
    private List<String> getCIList;
    private List<CImgListEntity> getcImgList;
    /**
     * Numeric id copied from the fetched entity. The related, comment, like, add-comment and
     * read-progress requests use it, and it stays null until the fetch succeeds.
     */
    private Integer contentId;
    private View mLoadAllView;
    private View mHotCommentHead;
    private String contentVideo;
    private MsgEntity msgEntity;
    private Integer topCommentCount;
    /**
     * Set only when getContentId is all digits. The com.zennolor.mobile.contentId broadcast
     * carries this value, which is null if the id never parsed.
     */
    private Integer receiver_contentId;
    /**
     * Whether the user already liked the article. When true, tapping the like icon only shows a
     * toast and never posts again.
     */
    private boolean like;
    private TextView content_detail_title;
    private TextView content_detail_date;
    private TextView content_detail_author;
    private TextView content_detail_origin;
    private TextView content_detail_leadwords;
    private TextView content_detail_leadwords_title;
    private ImageView content_like;
    private String appToken;
    /**
     * Entries returned by the fetch. Index 0 becomes msgEntity, and the whole list is handed to
     * ContentAdapter.
     */
    private ArrayList<MsgEntity> mContentIdList = new ArrayList<MsgEntity>();
    private View mLayoutForVideo;
    private View mTitleAndLeadLayout;
    private View mContentLayout;
    private ImageView content_video_image;
    private ImageView content_video_play;
    private RelativeLayout content_video_rl;
    private FrameLayout layout_video;
    private FrameLayout layout_video_small;
    private RelativeLayout small_layout;
    private ImageView small_layout_close;
    private View mRelatedReadHead;
    /**
     * Page 1 with 5 items is the only page of hot comments this screen asks for; the
     * content_detail_btn footer opens the full comment list instead of paging here.
     */
    private int pageIndex = 1, count = 5;
    /**
     * Hot comments shared by reference with mContentAdapter. Server results are appended, and
     * comments typed in the dialog are inserted at index 0 so they show first.
     */
    private ArrayList<Comment> mListHot = new ArrayList<Comment>();
    /**
     * True from the video tap until completion or closePlayer. The scroll listener docks or
     * undocks the video only while this is set.
     */
    private boolean isPlaying = false;
    /**
     * True while the video sits in the floating small_layout rather than in its header slot.
     */
    private boolean isSticky = false;
    private VideoPlayView videoItemView;
    private ContentAdapter mContentAdapter;
    /**
     * Largest scroll offset in pixels seen by the scroll listener. It only grows and feeds the
     * read-progress estimate in uploadReadProgress.
     */
    private int max = 0;
    private List<MsgEntity> mListRelated = new ArrayList<MsgEntity>();
    private ArrayList<Comment> list = new ArrayList<Comment>();
    private FrameLayout full_screen;
    private MediaPlayer mMediaPlayer;//播放音乐的
    private RelativeLayout rlContentLayout;
    private LinearLayout mContentMusicLL;
    /**
     * Runs on the main thread and drives the audio bar. what 1 refreshes position, time label and
     * buffer, then reposts itself every 100 ms until removeMessages(1). what 2 swaps the play icon
     * for a spinner, and what 3 swaps it for the pause icon.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                int currentPosition = mMediaPlayer.getCurrentPosition();
                mContentSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
                mTvContentMusicTime.setText(generateTime(currentPosition));
                mContentSeekBar.setSecondaryProgress(mCurrentBufferPercentage);
                handler.sendEmptyMessageDelayed(1, 100);
            } else if (msg.what == 2) {//三角形没有显示，进度显示
                mBtnContentMusicPlay.setVisibility(View.GONE);
                mContentProgressBar.setVisibility(View.VISIBLE);
            } else if (msg.what == 3) {//隐藏播放按钮，显示暂停按钮
                mBtnContentMusicPlay.setVisibility(View.GONE);
                mBtnContentMusicPause.setVisibility(View.VISIBLE);
            }
        }

        ;
    };

    private ImageView mBtnContentMusicPlay;
    private ImageView mBtnContentMusicPause;
    private ProgressBar mContentProgressBar;
    private TextView mTvContentMusicTime;
    private TextView mTvContentMusicAllTime;
    private SeekBar mContentSeekBar;
    /**
     * Latest buffering percent from mOnBufferingUpdateListener, read by each what-1 refresh.
     */
    private int mCurrentBufferPercentage;
    /**
     * Buffer percent written only by the listener that setMusicPlayer installs.
     */
    private int secondaryProgress;
    /**
     * Gates the share dialog. It is cleared after each share tap and set again only by the
     * com.zennolor.mobile.isshare broadcast, so repeated taps open at most one dialog per
     * broadcast.
     */
    public boolean isShare = true;
    private boolean isFirst;
    private ArrayList<CImgListEntity> mContentList;
    /**
     * Registered in findViews through registerBroadcast and unregistered in onDestroy. Its only
     * effect is to re-enable sharing.
     */
    private BroadcastReceiver isShareReceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zennolor.mobile.isshare")) {
                isShare = true;
            }
        }
    };
    /**
     * Progress units are milliseconds, because onPrepared sets the bar's max to the player's
     * duration.
     */
    private OnSeekBarChangeListener mOnSeekBarChangeListener=new OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mMediaPlayer!=null){
                mMediaPlayer.seekTo(seekBar.getProgress());
            }
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Enables dragging only while a player exists; with none the bar is disabled again.
            if (mMediaPlayer==null){
                mContentSeekBar.setEnabled(false);
            }else {
                mContentSeekBar.setEnabled(true);
            }
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Keeps the elapsed-time label in step with the thumb. For example, a progress of
            // 65000 reads 01:05.
            String time = generateTime(seekBar.getProgress());//时间的格式转换
            mTvContentMusicTime.setText(time);
            seekBar.setProgress(progress);

        }
    };
    /**
     * The first tap, or a tap after completion or error cleared the field, creates a MediaPlayer
     * lazily and prepares it asynchronously so the UI thread is not blocked. A tap on an existing
     * player just resumes it and restarts the 100 ms refresh.
     */
    private View.OnClickListener mPlayClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            mContentSeekBar.setEnabled(true);
            // isFirst picks the spinner (what 2) over the pause icon (what 3). The handler applies
            // the swap after this method returns, which is why the IOException path can still
            // cancel it.
            if (isFirst) {
                handler.sendEmptyMessage(2);
                isFirst=false;
            }else {
                handler.sendEmptyMessage(3);
            }
            if (mMediaPlayer == null) {

                mMediaPlayer = new MediaPlayer();

                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mMediaPlayer.reset();
                    // Relative paths are resolved against HttpConstants.HOST_IP. Values that start with
                    // "http" are used unchanged.
                    mMediaPlayer.setDataSource(contentVideo.startsWith("http") ? contentVideo
                            : HttpConstants.HOST_IP + contentVideo);//参数是音乐资源的地址
                    mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
                    mMediaPlayer.setOnErrorListener(mOnErrorListener);
                    mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                    mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
                    // Playback starts in mOnPreparedListener, not here, and the spinner stays up
                    // until then.
                    mMediaPlayer.prepareAsync();//异步加载
                } catch (IOException e) {
                    // Pending icon swaps are dropped first so they cannot run after, and undo, the
                    // reset that onError performs.
                    handler.removeMessages(2);
                    handler.removeMessages(3);
                    // Routing through the error listener releases the half-built player, nulls the
                    // field, restores the play icon and shows the error toast.
                    mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }


            }else {
                // Resumes a paused player from its current position and restarts the refresh loop.
                mMediaPlayer.start();//开始
                handler.sendEmptyMessage(1);
            }
        }
    };

    private View.OnClickListener mPauseClickListener=new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The icons flip at once. The what-1 loop is not removed here, so the bar keeps
            // refreshing at the paused position.
            mBtnContentMusicPlay.setVisibility(View.VISIBLE);
            mBtnContentMusicPause.setVisibility(View.GONE);
            if (mMediaPlayer.isPlaying()) { //如果还在播放
                mMediaPlayer.pause();//暂停播放
            }
        }
    };
    //获取当前缓冲进度
    private OnBufferingUpdateListener mOnBufferingUpdateListener=new OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Stored for the refresh loop. The log line fires on every buffering update.
            mCurrentBufferPercentage = percent;
            Log.e("tag", ">>>>>>>>>>>>"+mCurrentBufferPercentage);
        }
    };
    private OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        //	    音频播放完成时引发该事件的方法，播放完成时调用。
        public void onCompletion(MediaPlayer mp) {
            // Releases the finished player and nulls the field, so the next play tap builds a new
            // one through the lazy path. Removing what 1 stops the refresh loop, which reads
            // mMediaPlayer and would otherwise find it null.
            mBtnContentMusicPlay.setVisibility(View.VISIBLE);
            mBtnContentMusicPause.setVisibility(View.GONE);
            mContentSeekBar.setProgress(0);
            // 释放MediaPlayer的资源
            mp.release();
            mTvContentMusicTime.setText(generateTime(0));
            handler.removeMessages(1);
            mMediaPlayer = null;
        }

    };

    private OnErrorListener mOnErrorListener=new OnErrorListener() {
        //	当MediaPlayer在控制音频播放时发生各种异常时引发该方法。在该方法，我们依然要进行释放MediaPlayer资源的操作。
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener. The same cleanup as completion runs here, plus hiding the
            // spinner.
            mBtnContentMusicPlay.setVisibility(View.VISIBLE);
            mContentProgressBar.setVisibility(View.GONE);
            mBtnContentMusicPause.setVisibility(View.GONE);
            mContentSeekBar.setProgress(0);
            mp.release();
            handler.removeMessages(1);
            mMediaPlayer = null;
            ToastUtils.show(ContentActivity.this, "播放发生错误！");
            return true;
        }
    };

    private OnPreparedListener mOnPreparedListener=new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {//当为音频源做好准备时引发该方法
            // Once the source is ready, this starts playback, begins the refresh loop and sizes
            // the bar to the duration in ms. For example, 185000 ms shows 03:05 as the total time.
            mBtnContentMusicPause.setVisibility(View.VISIBLE);
            mContentProgressBar.setVisibility(View.GONE);
            mMediaPlayer.start();//开始
            handler.sendEmptyMessage(1);
            mContentSeekBar.setMax(mMediaPlayer.getDuration());
            String time = generateTime(mMediaPlayer.getDuration());
            mTvContentMusicAllTime.setText(time);
        }
    };
    /**
     * Resolves the article id from the launching intent, announces it by broadcast, bumps the view
     * count and fetches the article. Everything that builds the page runs from the fetch's success
     * callback.
     */
    private void getContentWithContentId() {
        appToken = HttpConstants.UNICODENUMBER;
        int from = getIntent().getIntExtra("from", 0);
        // from 1 passes the id directly, and related reads launch with it. from 2 passes a banner
        // link whose file name is the id.
        if (from == 1) {
            getContentId = getIntent().getStringExtra("contentId");
        }
        if (from == 2) {
            // For example, a link ending in /12345.html splits on '/' to 12345.html, then on '.'
            // to 12345.
            String data = getIntent().getStringExtra("bannerUrl");
            String[] split2 = data.split("\\/");
            String[] split3 = split2[split2.length - 1].split("\\.");
            String contentId = split3[0];
            getContentId = contentId;
        }
        // Only an all-digit id is parsed to an Integer; any other id leaves receiver_contentId
        // unchanged.
        String number_pattern = "^[0-9]*$";
        if (getContentId.matches(number_pattern)) {
            receiver_contentId = Integer.valueOf(getContentId);
        }
        Intent intent = new Intent();
        intent.setAction("com.zennolor.mobile.contentId");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("contentId", receiver_contentId);

        updateContentCount(getContentId);

        sendBroadcast(intent);

        String userId = sharedPreferences.getString("userId", "");
        HttpUtils httputil = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("contentId", getContentId + "");
        mParams.addBodyParameter("appToken", appToken);
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("versionId", "2");
        // A failed fetch does nothing, so no headers or adapter are ever attached to the list.
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCONTENTBYCONTENTID, mParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                MainContentModel mContentByIdMsg = GsonUtil.processJSON(result, MainContentModel.class);
                // The order of these calls matters. Entry 0 must fill the fields before
                // handleContentText reads the image lists and body text, and before processLogic
                // reads type, titles and origin. The related and hot requests use the numeric
                // contentId set by that copy.
                if (mContentByIdMsg.isSuccess() && !ListUtils.isEmpty(mContentByIdMsg.getMsg())) {
                    mContentIdList.addAll(mContentByIdMsg.getMsg());
                    msgEntity = mContentIdList.get(0);
                    getMsgEntityListData(msgEntity);
                    handleContentText();
                    _processRelated(contentId);
                    _processHot(pageIndex, count, contentId);
                    processLogic();
                }
            }

        });

    }

    /**
     * Fire-and-forget view-count update keyed by the string id; success and failure are both
     * ignored.
     */
    private void updateContentCount(String getContentId) {
        HttpUtils httputil = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("contentId", getContentId);
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.UPDATECONTENTCOUNT, mParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
            }

        });
    }


    /**
     * Copies the entity into flat fields. processLogic, sharing, liking, commenting and the
     * read-progress upload read them later.
     */
    private void getMsgEntityListData(MsgEntity msgEntity) {
        contentId = msgEntity.getContentId();
        contentText = msgEntity.getContentText();
        contentTitile = msgEntity.getContentTitile();
        contentDate = msgEntity.getContentDate();
        contentAuthor = msgEntity.getContentAuthor();
        contentDesc = msgEntity.getContentDesc();
        contentUrl = msgEntity.getContentUrl();
        contentVideo = msgEntity.getContentVideo();
        getcImgList = msgEntity.getcImgList();
        getCIList = msgEntity.getGetCIList();
        topCommentCount = msgEntity.getTopCommentCount();
        like = msgEntity.isLike();
        contentDateFormat = msgEntity.getContentDateFormat();
        contentTitleImg = msgEntity.getContentTitleImg();
        type = msgEntity.getType();
        contentOrigin = msgEntity.getContentOrigin();
        videoBgImg=msgEntity.getVideoBgImg();
    }

    /**
     * Builds a fresh mContentList each time. PromptManager fills it from the two image lists and
     * the body text, and FixContentDetailAdapter renders it in processLogic.
     */
    private void handleContentText(){
        mContentList =  new ArrayList<>();
        PromptManager.handleContentText(getcImgList, getCIList, mContentList, contentText);
    }

    /**
     * Appends related entries to mListRelated and attaches a fresh RelatedReadAdapter over that
     * list, replacing the one processLogic attached. The header appears only when the list holds
     * something.
     */
    public void _processRelated(int contentId) {
        String userId = sharedPreferences.getString("userId", "");
        HttpUtils httputil = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("contentId", contentId + "");
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("appToken", appToken);
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.GETRELATEDCONTENT, mParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                MainContentModel relatedModel = GsonUtil.processJSON(result, MainContentModel.class);
                if (!ListUtils.isEmpty(relatedModel.getMsg())) {
                    mListRelated.addAll(relatedModel.getMsg());
                }
                RelatedReadAdapter relatedReadAdapter = new RelatedReadAdapter(ContentActivity.this, mListRelated);
                content_related_view.setAdapter(relatedReadAdapter);
                if (!ListUtils.isEmpty(mListRelated)) {
                    mRelatedReadHead.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void setStatusBarColor() {
    }

    @Override
    public void applyTheme() {

    }


    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_content;
    }

    /**
     * Runs in a set order. The receiver is registered first, views are found before click handlers
     * bind to them, and the fetch starts last so its callback finds every view in place.
     */
    @Override
    public void findViews() {
        registerBroadcast();
        findViewsId();
        /** 设置点击事件 **/
        setClick();
        getContentWithContentId();
    }


    /**
     * The title, video, body and load-all layouts are inflated detached here and attached as list
     * headers and footer in processLogic. The small window, full-screen frame and like icon come
     * from the activity layout itself.
     */
    private void findViewsId() {
        lvForContentPage = (NestedScrollingListView) findViewById(R.id.activty_content);
        mLayoutForVideo = View.inflate(this, R.layout.activity_content_video_layout, null);
        mTitleAndLeadLayout = View.inflate(this, R.layout.activity_content_title_layout, null);
        mContentLayout = View.inflate(this, R.layout.activity_content_fix_layout, null);
        mLoadAllView = View.inflate(this, R.layout.loading_all_view, null);
        content_video_image = (ImageView) mLayoutForVideo.findViewById(R.id.content_video_image);
        content_video_play = (ImageView) mLayoutForVideo.findViewById(R.id.content_video_play);
        content_video_rl = (RelativeLayout) mLayoutForVideo.findViewById(R.id.content_video_rl);
        layout_video = (FrameLayout) mLayoutForVideo.findViewById(R.id.layout_video_fl);
        layout_video_small = (FrameLayout) findViewById(R.id.layout_video_small);
        small_layout = (RelativeLayout) findViewById(R.id.small_layout);
        small_layout_close = (ImageView) findViewById(R.id.small_layout_close);
        content_related_view = (SimpleListView) mContentLayout.findViewById(R.id.content_related_list);
        content_detail_view = (SimpleListView) mContentLayout.findViewById(R.id.content_detail_view);
        content_detail_title = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_title);
        content_detail_date = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_date);
        content_detail_author = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_author);
        content_detail_origin = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_origin);
        content_detail_leadwords = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_leadwords);
        content_detail_leadwords_title = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_leadwords_title);
        content_detail_btn = (Button) mLoadAllView.findViewById(R.id.content_detail_btn);
        content_like = (ImageView) findViewById(R.id.img_like);
        mRelatedReadHead = mContentLayout.findViewById(R.id.related_reading_layout_header);
        mHotCommentHead = mContentLayout.findViewById(R.id.hot_comment_item_header);
        // This single VideoPlayView instance is moved between the inline slot, the small window
        // and full screen, and is not recreated for each move.
        videoItemView = new VideoPlayView(this);
        full_screen = (FrameLayout) findViewById(R.id.full_screen);
        /** 音乐播放相关 **/
        mContentMusicLL = (LinearLayout) mTitleAndLeadLayout.findViewById(R.id.content_music_ll);
        mBtnContentMusicPlay = (ImageView) mTitleAndLeadLayout.findViewById(R.id.content_music_play);
        mBtnContentMusicPause = (ImageView) mTitleAndLeadLayout.findViewById(R.id.content_music_pause);
        //自定义的progressbar
        mContentProgressBar = (ProgressBar) mTitleAndLeadLayout.findViewById(R.id.content_music_progressbar);
        mTvContentMusicTime = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_music_time);
        mTvContentMusicAllTime = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_music_alltime);
        mContentSeekBar = (SeekBar) mTitleAndLeadLayout.findViewById(R.id.content_music_seekbar);
        // Seeking stays off until a play tap enables it.
        mContentSeekBar.setEnabled(false);
        findViewById(R.id.content_detail_comment_include).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG,TAG);
            }
        });
    }

    /**
     * Alternative audio setup that prepares synchronously on the calling thread for music types
     * and wires its own play and pause handlers. processLogic binds mPlayClickListener and
     * mPauseClickListener to the same buttons, so whichever setup runs last owns them.
     */
    private void setMusicPlayer() {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放音频的类型
            if (type != null && type == NewsyunConstant.FEATURED_ITEM_WITH_MUSIC_TAG || type == NewsyunConstant.ORIGINAL_ITEM_WITH_MUSIC_TAG) {
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(contentVideo.startsWith("http") ? contentVideo
                        : HttpConstants.HOST_IP + contentVideo);//参数是音乐资源的地址
                // prepare() blocks until the source is readable, so getDuration on the next line
                // returns a real length.
                mMediaPlayer.prepare();//加载音乐资源
                mContentSeekBar.setMax(mMediaPlayer.getDuration());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        mMediaPlayer
                .setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
                    public void onBufferingUpdate(MediaPlayer player,
                                                  int percent) {//监听音频播放的缓冲监听
                        secondaryProgress = percent;
                    }
                });
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mBtnContentMusicPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(2);
                // After completion has nulled the player, a tap rebuilds it, prepares it
                // synchronously and starts it in one step.
                if (mMediaPlayer == null) {

                    mMediaPlayer = new MediaPlayer();
                    // 设置播放的流类型
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    // 重置MediaPlayer
                    mMediaPlayer.reset();
                    try {
                        mMediaPlayer.setDataSource(HttpConstants.HOST_IP + "/newsyun/u/cms/www/201611/14083350ue5t.mp3");//参数是音乐资源的地址
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();//开始
                        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
                        mMediaPlayer.setOnErrorListener(mOnErrorListener);
                        handler.sendEmptyMessage(1);
                        mContentSeekBar.setMax(mMediaPlayer.getDuration());
                        String time = generateTime(mMediaPlayer.getDuration());//时间转换
                        mTvContentMusicAllTime.setText(time);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    mMediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                        public void onPrepared(MediaPlayer player) {

                        }
                    });

                } else {//重新执行开始
                    mMediaPlayer.start();//开始
                    handler.sendEmptyMessage(1);
                }
            }
        });

        mBtnContentMusicPause.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mBtnContentMusicPlay.setVisibility(View.VISIBLE);
                mBtnContentMusicPause.setVisibility(View.GONE);
                if (mMediaPlayer.isPlaying()) { //如果还在播放
                    mMediaPlayer.pause();//暂停播放
                }
            }
        });

        mContentSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    /**
     * Binds all tap handlers. The video and scroll handlers share isPlaying and isSticky to decide
     * where the video view lives.
     */
    private void setClick() {
        content_detail_origin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // msgEntity is null until the fetch succeeds, so taps before then are ignored.
                if (msgEntity != null) {
                    Intent intent = new Intent(ContentActivity.this, ChannelNewActivity.class);
                    intent.putExtra("channelId", String.valueOf(msgEntity.getChannleId()));
                    intent.putExtra("channelName", msgEntity.getChannelName());
                    startActivity(intent);
                }
            }
        });

        content_detail_btn.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.rl_hint).setOnClickListener(this);
        findViewById(R.id.img_like).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        small_layout_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closePlayer();
            }
        });

        // Each tap clears both containers before adding the view to the inline slot. An Android
        // view can have only one parent, and addView throws if the view is still attached
        // elsewhere.
        content_video_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoItemView == null) {
                    videoItemView = new VideoPlayView(ContentActivity.this);
                }
                // A paused player is stopped and released before the same view starts again.
                if (videoItemView.VideoStatus() == VideoPlayView.STATE_PAUSED) {
                    videoItemView.stop();
                    videoItemView.release();
                }
                content_video_rl.setVisibility(View.GONE);
                layout_video.removeAllViews();
                layout_video_small.removeAllViews();
                layout_video.addView(videoItemView);
                videoItemView.start(contentVideo);
                isPlaying = true;

            }
        });

        videoItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG,TAG);
            }
        });

        videoItemView.setCompletionListener(new CompletionListener() {
            @Override
            public void completion(IMediaPlayer mp) {
                // After playback ends, this shows the cover again, hides the small window,
                // releases the player and restores controls. It also leaves the docked state, so
                // the next tap starts from the inline slot.
                content_video_rl.setVisibility(View.VISIBLE);
                small_layout.setVisibility(View.GONE);
                layout_video.removeAllViews();
                isPlaying = false;
                videoItemView.release();
                videoItemView.setShowContoller(true);
                if (isSticky) {
                    removeStickyView();
                    isSticky = false;
                }
            }
        });


        // Tracks an approximate pixel scroll offset from recorded row heights and docks or undocks
        // the video by which header is first visible.
        lvForContentPage.setOnScrollListener(new OnScrollListener() {
            private ItemRecod itemRecord;
            @SuppressWarnings("rawtypes")
            private SparseArray recordSp = new SparseArray(0);
            private int mCurrentfirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With the title header at index 0, the video header is index 1. When it becomes
                // the first visible row the video returns inline, and scrolling past it (first
                // visible above 1) docks the video in the small window. Both need a video to be
                // playing.
                if (isSticky) {
                    if (isPlaying) {
                        if (firstVisibleItem == 1) {
                            removeStickyView();
                            isSticky = false;
                        }
                    }
                }
                if (!isSticky) {
                    if (isPlaying) {
                        if (firstVisibleItem > 1) {
                            addStickyView();
                            isSticky = true;
                        }
                    }
                }
                mCurrentfirstVisibleItem = firstVisibleItem;
                // Records the height and top of the current first row under its position. Rows
                // never seen as first add nothing to the offset.
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                }if (getScrollY() >= max ){
                    max = getScrollY();
                }
            }

            // Sums the recorded heights above the first visible row and subtracts that row's top.
            // For example, rows 0 and 1 recorded at 300 and 200 px, with row 2 first at top -50,
            // give 500 - (-50) = 550.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (null != itemRecod) {
                        height += itemRecod.height;
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }

            class ItemRecod {
                int height = 0;
                int top = 0;
            }

        });

    }


    /**
     * Builds the page once the article is known. Headers go in the order title, optional video,
     * then body/related/comments, with the load-all footer after them; the adapters and texts
     * follow.
     */
    private void processLogic() {
        if (type==NewsyunConstant.FEATURED_ITEM_WITH_MUSIC_TAG||type==NewsyunConstant.ORIGINAL_ITEM_WITH_MUSIC_TAG){
            mContentMusicLL.setVisibility(View.VISIBLE);
        }
        // Headers and footers are added before setAdapter, which ListView required before API 19.
        lvForContentPage.addHeaderView(mTitleAndLeadLayout);
        if (type == NewsyunConstant.INDEX_VIDEO_TYPE || type == NewsyunConstant.ORIGINAL_VIDEO_TYPE || type == NewsyunConstant.SAMPLE_WITH_VIDEO_ITEM_TAG || type == NewsyunConstant.ORIGINAL_SAMPLE_WITH_VIDEO) {
            lvForContentPage.addHeaderView(mLayoutForVideo);
        }
        lvForContentPage.addHeaderView(mContentLayout);
        lvForContentPage.addFooterView(mLoadAllView);
        // Below API 21 a 50dp white footer is added instead of enabling nested scrolling, which
        // leaves blank space under the last row.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            ViewCompat.setNestedScrollingEnabled(lvForContentPage, true);
        } else {
            TextView tv = new TextView(this);
            tv.setBackgroundColor(getResources().getColor(R.color.white));
            tv.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            tv.setHeight((int) getResources().getDimension(
                    R.dimen.value_50dp));
            lvForContentPage.addFooterView(tv);
        }
        // Builds one caption per image, in the order of getcImgList, and passes the captions to
        // the body adapter next to mContentList.
        ArrayList<String> newDesc = new ArrayList<String>();
        for (int i = 0; i < getcImgList.size(); i++) {
            newDesc.add(getcImgList.get(i).getImgDesc());
        }
        FixContentDetailAdapter contentAdapter = new FixContentDetailAdapter(this, mContentList, newDesc);
        content_detail_view.setAdapter(contentAdapter);

        // Attached now over the shared list; _processRelated replaces this adapter when its
        // response arrives.
        RelatedReadAdapter relatedReadAdapter = new RelatedReadAdapter(this, mListRelated);
        content_related_view.setAdapter(relatedReadAdapter);
        mContentAdapter = new ContentAdapter(this, contentUrl, contentTitile, mListHot, mContentIdList);
        lvForContentPage.setAdapter(mContentAdapter);
        String contentTitleImage;
        // A null or absolute path is used as is, and a relative one gets HOST_IP prefixed. An
        // empty or null path shows the default background instead of loading an image.
        if (videoBgImg == null || videoBgImg.startsWith("http")){
            contentTitleImage = videoBgImg;
        }else {
            contentTitleImage = HttpConstants.HOST_IP+videoBgImg;
        }
        if (!StringUtils.isEmpty(videoBgImg)) {
            ImageLoader.getInstance().displayImage(contentTitleImage, content_video_image, ImgLoadConfig.getDisplayImageOptions());
        } else {
            content_video_image.setBackgroundResource(R.drawable.default_bg);
        }
        content_detail_title.setText(contentTitile);
        content_detail_date.setText(contentDateFormat);
        content_detail_author.setText(contentAuthor);
        String newOrigin;
        // When the origin contains the marker text, it is joined to the channel name with '>';
        // otherwise only the channel name is shown.
        if (contentOrigin.contains("华舆")) {
            newOrigin = contentOrigin + ">" + msgEntity.getChannelName();
        } else {
            newOrigin = msgEntity.getChannelName();
        }
        content_detail_origin.setText(newOrigin);
        if (!StringUtils.isEmpty(contentDesc)) {
            content_detail_leadwords_title.setText("导语");
            content_detail_leadwords.setText(contentDesc);
        } else {
            content_detail_leadwords_title.setVisibility(View.GONE);
            content_detail_leadwords.setVisibility(View.GONE);
        }
        if (!ListUtils.isEmpty(mListRelated)) {
            mRelatedReadHead.setVisibility(View.VISIBLE);
        }
        // Hot comments may arrive after this runs, so _processHot repeats this same visibility
        // check on its response.
        if (ListUtils.isEmpty(mListHot)) {
            content_detail_btn.setVisibility(View.GONE);
        } else {
            mHotCommentHead.setVisibility(View.VISIBLE);
            mLoadAllView.setVisibility(View.VISIBLE);
            content_detail_btn.setVisibility(View.VISIBLE);
        }
        if (like) {
            content_like.setBackgroundResource(R.drawable.rate_108_b);
        } else {
            content_like.setBackgroundResource(R.drawable.rate_108_g);
            mContentAdapter.notifyDataSetChanged();
        }
        // Opens the related article as a new ContentActivity with from 1. It then uploads this
        // page's read progress and stops both the video and audio players.
        content_related_view.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                Intent intent = new Intent(ContentActivity.this, ContentActivity.class);
                intent.putExtra("contentId", String.valueOf(mListRelated.get(position).getContentId()));
                intent.putExtra("from", 1);
                startActivity(intent);
                uploadReadProgress();
                closePlayer();
                closeMusicPlayer();
            }
        });
        // Binds the asynchronous play/pause path and the shared seek listener to the audio
        // controls.
        mBtnContentMusicPlay.setOnClickListener(mPlayClickListener);
        mBtnContentMusicPause.setOnClickListener(mPauseClickListener);
        mContentSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }


    /**
     * Moves the playing video into the small window and hides its controls. It does nothing if the
     * window is already shown or the view is not playing.
     */
    protected void addStickyView() {
        if (small_layout.getVisibility() == View.GONE && videoItemView != null && videoItemView.isPlay()) {
            layout_video.removeAllViews();
            small_layout.setVisibility(View.VISIBLE);
            layout_video_small.removeAllViews();
            layout_video_small.addView(videoItemView);
            videoItemView.setShowContoller(false);
        }
    }

    /**
     * Moves the video back from the small window to the inline slot and restores its controls,
     * under the mirror conditions of addStickyView.
     */
    protected void removeStickyView() {
        if (small_layout.getVisibility() == View.VISIBLE && videoItemView != null && videoItemView.isPlay()) {
            layout_video_small.removeAllViews();
            small_layout.setVisibility(View.GONE);
            layout_video.removeAllViews();
            layout_video.addView(videoItemView);
            videoItemView.setShowContoller(true);
        }
    }

    /**
     * Requests one page of comments with orderBy 0 and appends them to mListHot, which
     * mContentAdapter already holds. It then shows the comment header and load-all button if any
     * comments exist.
     */
    public void _processHot(final int pageIndex, int count, int contentId) {
        String userId = sharedPreferences.getString("userId", "");
        HttpUtils httputil = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("pageIndex", pageIndex + "");
        mParams.addBodyParameter("count", count + "");
        mParams.addBodyParameter("appToken", appToken);
        mParams.addBodyParameter("contentId", String.valueOf(contentId));
        mParams.addBodyParameter("orderBy", 0 + "");
        mParams.addBodyParameter("userId", userId);
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCOMMENTLIST, mParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                Gson gson = new Gson();
                CommentListResult hotModel = gson.fromJson(result, CommentListResult.class);
                if (!ListUtils.isEmpty(hotModel.getMsg())) {
                    mListHot.addAll(hotModel.getMsg());
                }
                if (ListUtils.isEmpty(mListHot)) {
                    content_detail_btn.setVisibility(View.GONE);
                } else {
                    mHotCommentHead.setVisibility(View.VISIBLE);
                    mLoadAllView.setVisibility(View.VISIBLE);
                    content_detail_btn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles taps for the views bound with this in setClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_hint:
                // An empty stored userId counts as logged out and opens the login screen instead
                // of the comment dialog.
                if (TextUtils.isEmpty(sharedPreferences.getString("userId", ""))) {
                    ToastUtils.show(this, "还未登陆");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    showSendDialog();
                    showKeyboard(et_comment);
                }
                break;
            case R.id.img_share:
                // isShare is cleared even when the dialog was suppressed, and only the broadcast
                // sets it again.
                if (msgEntity != null) {
                    if (isShare) {
                        ShareDialogUtils.showShare(this, contentTitile, contentUrl, String.valueOf(contentId), msgEntity.getContentTitleImg(), msgEntity.getContentDesc());
                    }
                    isShare = false;
                } else {
                    ToastUtils.show(this, R.string.nerwork_error);
                }
                break;
            case R.id.close:
                // Progress is uploaded only after an article has loaded; the activity finishes
                // either way.
                if (msgEntity != null) {
                    uploadReadProgress();
                }
                finish();
                break;
            case R.id.img_like:
                if (like) {
                    ToastUtils.show(this, R.string.liked);
                } else {
                    likeToContent();
                }
                break;
            case R.id.content_detail_btn:
                enterCommentList();
                closePlayer();
                break;

        }
    }

    /**
     * The entity is serialised and parsed back with fastjson to turn it into a
     * NewsyunMultipleItem, copying the fields whose JSON names match.
     */
    private void enterCommentList() {
        Intent intent = new Intent(ContentActivity.this, CommentListActivity.class);
        intent.putExtra("msgEntity", JSON.parseObject(JSON.toJSONString(msgEntity), NewsyunMultipleItem.class));
        startActivity(intent);
    }

    /**
     * Posts typeId 1. Only a success value of "true" sets like and the filled icon; any other
     * reply is reported as already liked, and a network failure shows the network toast.
     */
    private void likeToContent() {
        String userId = sharedPreferences.getString("userId", "");
        HttpUtils httputil = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("contentId", contentId + "");
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("typeId", 1 + "");
        mParams.addBodyParameter("appToken", appToken);
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.MODIFYCONTENTLIKE, mParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtils.show(ContentActivity.this, R.string.nerwork_error);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                ResultMsg resultMsg = GsonUtil.processJSON(result, ResultMsg.class);
                if (resultMsg.getSuccess().equals("true")) {
                    like = true;
                    content_like.setBackgroundResource(R.drawable.rate_108_b);
                    ToastUtils.show(ContentActivity.this, R.string.like_success);
                } else {
                    ToastUtils.show(ContentActivity.this, R.string.liked);
                }
            }
        });
    }

    /**
     * Builds a new bottom-anchored, full-width comment dialog on every call. Sending inserts the
     * comment into mListHot at index 0 and refreshes the list before the server answers.
     */
    private void showSendDialog() {
        // 在dialog中评论
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog_send, null);
        et_comment = (EditText) view.findViewById(R.id.et_comment);
        bt_send = (Button) view.findViewById(R.id.bt_send);
        // A CustomLengthFilter built with 300 is the only filter on the input.
        CustomLengthFilter filters = new CustomLengthFilter(300);
        et_comment.setFilters(new InputFilter[]{filters});
        bt_send = (Button) view.findViewById(R.id.bt_send);
        // 匿名内部类
        bt_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_comment.getText().toString();
                // Empty text only shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getApplicationContext(), R.string.notext, Toast.LENGTH_SHORT).show();
                    return;
                }
                Comment comment = new Comment();
                String name = sharedPreferences.getString("nickName", "");
                comment.setUserName(name);
                comment.setLiekCount("0");
                // The local entry gets a fixed relative-time label, zero likes and the stored
                // nickname and face. It is not replaced with server data here.
                comment.setCreateDate("1秒钟前");
                String userFace = sharedPreferences.getString("userFace", "");
                comment.setUserFace(userFace);
                comment.setCommentText(text);
                mListHot.add(0, comment);
                addComment(text);
                mContentAdapter.notifyDataSetChanged();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);// 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * The dialog closes only when success is "true". A failure reply shows a toast and keeps the
     * dialog open, and a network failure does nothing. The local comment stays in the list in
     * every case.
     */
    private void addComment(String replyText) {
        String userId = sharedPreferences.getString("userId", "");
        HttpUtils httputil = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("contentId", contentId + "");
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("replyText", replyText);
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.ADDCOMMENT, mParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                ResultMsg resultMsg = GsonUtil.processJSON(result, ResultMsg.class);
                if (resultMsg.success.equals("true")) {
                    ToastUtils.show(ContentActivity.this, R.string.comment_success);
                    dialog.dismiss();
                } else {
                    ToastUtils.show(ContentActivity.this, R.string.comment_fail);
                }
            }
        });
    }

    /**
     * Estimates how much of the body the user has seen and posts it as a fraction between 0 and 1.
     * It uses the furthest scroll (max), the screen height and list heights from PromptManager.
     */
    private void uploadReadProgress() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Screen height is added to the furthest scroll so that the rows on screen count as read.
        int height = wm.getDefaultDisplay().getHeight();
        int totalHeightofListView = PromptManager.getTotalHeightofListView(lvForContentPage, type);
        int value_17dp = PromptManager.getResourceDimenValue(this, R.dimen.value_17dp);
        int value_24px = PromptManager.getResourceDimenValue(this, R.dimen.value_24px);
        int value_3dp = PromptManager.getResourceDimenValue(this, R.dimen.value_3dp);
        int value_1dp = PromptManager.getResourceDimenValue(this, R.dimen.value_1dp);
        // 相关阅读的高度
        int headerHeight = value_17dp + value_24px + value_3dp + value_1dp;
        // 相关阅读内容的高度
        int contentHeight = value_24px * 3 * mListRelated.size();
        // 相关阅读的总高度
        int relatedTotalHeight = headerHeight + contentHeight;
        // The related-reading block and one more header height are taken off the list's total
        // height to approximate the body height.
        int contentDetailHeight = totalHeightofListView - relatedTotalHeight - headerHeight;
        // The integer math truncates to thousandths first. For example, max 1500, screen 1920 and
        // body 4000 give 3420000 / 4000 = 855, so 0.855; anything past the end is clamped to 1.0.
        float readProgress = (max + height) * 1000 / contentDetailHeight / 1000f;
        if (readProgress > 1.0f) {
            readProgress = 1.0f;
        }
        String userId = sharedPreferences.getString("userId", "");
        HttpUtils httputil = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("contentId", String.valueOf(contentId));
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("readProgress", readProgress + "");
        mParams.addBodyParameter("appToken", appToken);
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.ADDUSERBROWSE, mParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
            }

        });
    }

    /**
     * Waits 300 ms on a Timer thread so the dialog window is showing before focus and the soft
     * input are requested.
     */
    private void showKeyboard(final EditText editText) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                editText.setFocusableInTouchMode(true);
                editText.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 300);
    }

    /**
     * Hides the soft input only when the window's mode is not already hidden and some view holds
     * focus.
     */
    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns the video area to its cover image. It hides the small window, releases and destroys
     * the player view, empties both slots and clears the playing and docked flags.
     */
    private void closePlayer() {
        if (videoItemView != null && small_layout.getVisibility() == View.VISIBLE || videoItemView.isPlay() || videoItemView.VideoStatus() == VideoPlayView.STATE_PAUSED) {
            small_layout.setVisibility(View.GONE);
            videoItemView.release();
            videoItemView.onDestroy();
            layout_video.removeAllViews();
            layout_video_small.removeAllViews();
            isSticky = false;
            isPlaying = false;
            content_video_rl.setVisibility(View.VISIBLE);
            videoItemView.setShowContoller(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recreates the video view if it is missing, and clears the docked flag so the next scroll
        // decides docking again.
        if (videoItemView == null) {
            videoItemView = new VideoPlayView(this);
        }
        isSticky = false;
    }

    @Override
    protected void onDestroy() {
        // Stops the video, drops the share receiver registered in findViews and releases the audio
        // player.
        super.onDestroy();
        closePlayer();
        unregisterReceiver(isShareReceive);
        closeMusicPlayer();
    }

    /**
     * Does nothing when no player exists. Otherwise it releases the player, stops the refresh loop
     * and resets the bar, so a later play tap starts fresh.
     */
    private void closeMusicPlayer() {
        if (mMediaPlayer != null) {//释放MediaPlayer
            mMediaPlayer.release();
            handler.removeMessages(1);
            mBtnContentMusicPlay.setVisibility(View.VISIBLE);
            mBtnContentMusicPause.setVisibility(View.GONE);
            mContentSeekBar.setProgress(0);
            mMediaPlayer = null;

        }
    }

    /**
     * Back in landscape only rotates to portrait and consumes the key, because result stays true.
     * In portrait it uploads progress, then falls through to default so super.onKeyUp handles
     * back.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
// 返回键
            case KeyEvent.KEYCODE_BACK: {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                } else {
                    if (msgEntity != null) {
                        uploadReadProgress();
                    }
                }
            }
            default: {
                result = super.onKeyUp(keyCode, event);
            }
        }
        return result;
    }

    /**
     * Moves the single video view into full_screen for landscape and back to its inline slot for
     * portrait. Both containers are cleared first so the view never has two parents.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            videoItemView.onChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layout_video.removeAllViews();
                full_screen.removeAllViews();
                full_screen.setVisibility(View.VISIBLE);
                full_screen.addView(videoItemView);
            } else {
                layout_video.removeAllViews();
                full_screen.removeAllViews();
                full_screen.setVisibility(View.GONE);
                layout_video.addView(videoItemView);
            }
        }
    }


    /**
     * The filter matches the isshare action with the default category, and the receiver is
     * unregistered in onDestroy.
     */
    public void registerBroadcast() {
        IntentFilter filterNavigation = new IntentFilter(
                "com.zennolor.mobile.isshare");
        filterNavigation
                .addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(isShareReceive, filterNavigation);
    }
    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss from one hour up. For example, 3725000 ms gives
     * 3725 s, which is 1 h, 2 min, 5 s, so "01:02:05"; 95000 ms gives "01:35".
     */
    private String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds): String.format("%02d:%02d", minutes, seconds);
    }

}
