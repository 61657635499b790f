/*
 * Builds a news article detail screen as a ListView whose header views are a title block, an
 * optional video block and a body block. The body block holds a WebView, related reads, hot
 * comments and an ad slot. getContentByContentId fetches the record, then getMsgEntityListData
 * copies its fields, starts the related, comment and speech-text requests, loads the HTML and
 * assembles the list, so initView and setListenerEvent must run first. The screen has three
 * players: an embedded video that can float into a small window, a MediaPlayer for audio articles
 * ticked by a Handler, and paragraph-by-paragraph speech synthesis. The close methods stop these
 * players before the user navigates away.
 */
package com.zennolor.mobile.newsyun.activity.content;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.PhotoViewActivity;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.activity.comment.CommentListActivity;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.activity.index.NewMainActivity;
import com.zennolor.mobile.newsyun.activity.lanmu.ChannelNewActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.adapter.NewsyunThirdCommonAdapter;
import com.zennolor.mobile.newsyun.adapter.contentdetail.ContentDetailAdapter;
import com.zennolor.mobile.newsyun.adapter.contentdetail.ContentImageAblumAdapter;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.entity.CommentListResult;
import com.zennolor.mobile.newsyun.entity.MainContentModel;
import com.zennolor.mobile.newsyun.entity.NewsyunAdvertisementModel;
import com.zennolor.mobile.newsyun.entity.NewsyunAudioEntity;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.CloseSpeechSynthesizerListener;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.manager.IflytekTtsManager;
import com.zennolor.mobile.newsyun.utils.AnalyticsUtil;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.PromptManager;
import com.zennolor.mobile.newsyun.utils.SPUtil;
import com.zennolor.mobile.newsyun.utils.ToastUtil;
import com.zennolor.mobile.newsyun.view.LoadingDialogNew;
import com.zennolor.mobile.newsyun.view.ReportDialog;
import com.zennolor.mobile.newsyun.view.ShareDialog;
import com.zennolor.mobile.newsyun.view.SimpleListView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CloseSpeechSynthesizerListener so ContentDetailAdapter can stop speech. getContentId,
 * sharedesc and cityIdFromCityNews are read here but never assigned in this class, so their values
 * must already be in place when getContentByContentId or getMsgEntityListData runs.
 */
public abstract class BaseContentDetail extends NewsyunBaseActivity implements View.OnClickListener, CloseSpeechSynthesizerListener {
    private static final String TAG = BaseContentDetail.class.getSimpleName();
    protected Dialog dialog;
    protected EditText et_comment;
    protected Button mBtnContentDetailLoadAll;
    protected TextView mTvContentDetailTitle;
    protected TextView mTvContentDetailDate;
    protected TextView mTvContentDetailAuthor;
    protected TextView mTvContentDetailOrigin;
    protected TextView mTvContentDetailLeadwords;
    protected TextView mTvContentDetailLeadwordsTitle;
    protected List<String> mImgListForContentBodyHtml;
    protected List<String> mImgDescListForContentBodyHtml;
    protected WebView mWebViewForContent;
    protected ImageView mIvContentDetailVideoBg;
    protected ImageView mIvContentDetailVideoPlay;
    protected RelativeLayout mRlContentVideo;
    private FrameLayout mFlContentVideo;
    private ImageView mIvLike;
    protected TextView mTvContentReport;
    protected NewsyunMultipleItem mMsgEntity;
    protected RecyclerView mContentDetailRelatedView;
    protected NewsyunThirdCommonAdapter mNewsyunRecommendReadAdapter;
    protected SimpleListView mContentDetailView;
    protected ListView lvForContentPage;
    /**
     * When true, the first press of the audio play button sends message 2, which shows the
     * buffering spinner instead of the pause button. The flag is cleared after that press, so
     * later presses send message 3.
     */
    protected boolean isFirst;
    protected TextView mTvContentCopyRight;
    protected ImageView mBtnContentMusicPlay;
    protected ImageView mBtnContentMusicPause;
    protected ProgressBar mContentProgressBar;
    protected SeekBar mContentSeekBar;
    protected TextView mTvContentMusicTime;
    protected TextView mTvContentMusicAllTime;
    protected MediaPlayer mMediaPlayer;
    protected LinearLayout mContentMusicLL;
    /**
     * Last buffering percentage reported by the MediaPlayer. Every progress tick copies it into
     * the seek bar's secondary progress.
     */
    protected int mCurrentBufferPercentage;

    /**
     * Copied from the loaded record. While true, a tap on the like icon only shows the
     * duplicate-like toast and sends no request.
     */
    protected boolean like;
    protected ImageView mIvContentCollect;
    protected View mLayoutForVideo;
    protected View mContentLayout;
    protected View mLoadAllView;
    protected View mTitleAndLeadLayout;
    /**
     * Set by processVideoPlay and cleared by closePlayer. The scroll listener moves the player to
     * or from the floating window only while this is true.
     */
    private boolean isPlaying = false;
    /**
     * True while the video player sits in the small floating window. The scroll listener checks it
     * so that addStickyView and removeStickyView each run once per crossing, not on every scroll
     * event.
     */
    private boolean isSticky = false;
    /**
     * Largest scroll offset in pixels reached so far, as computed by the scroll listener's
     * getScrollY. It only ever grows.
     */
    protected int max = 0;
    /**
     * Backing list shared with the related-reading adapter. getRelatedContent appends to it, and
     * the item click listener indexes into it by position.
     */
    protected List<NewsyunMultipleItem> mListRelated = new ArrayList<>();
    /**
     * Full list from the last fetch, handed by reference to ContentDetailAdapter.
     * getContentByContentId clears and refills it.
     */
    protected ArrayList<NewsyunMultipleItem> mContentDetailList = new ArrayList<>();
    /**
     * Comments sent from this screen. showSendDialog inserts each new one at index 0 before the
     * server request goes out.
     */
    protected ArrayList<Comment> mCommentListData = new ArrayList<>();
    /**
     * Server comments from getCommentList, shared by reference with ContentDetailAdapter.
     */
    protected ArrayList<Comment> mCommentList = new ArrayList<>();
    protected View mHotCommentHead;
    protected View mRelatedReadHead;
    /**
     * Favourite state. It starts from the record's collect flag and flips only inside a successful
     * add or delete callback in processCollectContent.
     */
    protected boolean isCollect = false;
    protected FrameLayout mFlFullScreen;
    protected ImageView mIvContentAdvertisement;
    protected TextView mTvNewsyunContentAdvertisementTitle;
    protected RelativeLayout mRlNewsyunAdvertisementContentLayout;
    protected JZVideoPlayerStandard mVideoItemView;
    protected JZVideoPlayerStandard mJZVideoPlayerStandard;
    protected boolean isNotificationFlag = false;
    private ImageView mIvAudio;
    private ImageView mIvAudioBg;
    private RelativeLayout mContentDetailAudioRL;
    //是否第一次播放音频
    private boolean isAudioFirst = true;
    //音频是否正在播放
    private boolean isAudioPlaying = false;
    /**
     * Non-empty speech paragraphs returned for this article. Speech starts at index 0, and
     * audioIndex walks forward one paragraph per completed segment.
     */
    private List<String> mAudioList = new ArrayList<>();
    /**
     * Send gate for the comment dialog. It is false while an add-comment request is in flight, so
     * repeated taps on send post once; both callbacks of addComment set it back to true.
     */
    private boolean isComment = true;
    /**
     * Current WebView text zoom percent. The font buttons only step between 90, 100, 120 and 150,
     * and the value is persisted under "font_size".
     */
    private int font_size = 100;
    private LinearLayout ll_increase;
    private LinearLayout ll_minish;
    protected Integer receiver_contentId;
    protected FrameLayout mFlContentVideoSmall;
    protected RelativeLayout mRlContentVideoSmall;
    protected ImageView mIvContentVideoSmallClose;
    protected Integer type;
    protected String contentVideo;
    protected String contentId;
    protected String contentAuthor;
    protected String contentCollect;
    protected String contentText;
    protected String contentDesc;
    protected String sharedesc;
    protected String contentUrl;
    protected String contentOrigin;
    protected String contentTitile;
    protected String contentDateFormat;
    protected String contentTitleImg;
    protected String videoBgImg;
    protected String cityIdFromCityNews;
    protected String getContentId;
    protected List<CImgListEntity> getcImgList;
    /**
     * Full-screen view that the WebView hands over for HTML5 video. It is non-null exactly while
     * that view is shown.
     */
    private View mCustomView;
    private Bitmap mDefaultVideoPoster;
    private WebChromeClient.CustomViewCallback mLocalCustomViewCallback;
    /**
     * Orientation saved on entering WebView full screen and restored on leaving it.
     */
    private int mOriginalOrientation;
    /**
     * System UI flags saved on entering WebView full screen so onHideCustomView can put them back.
     */
    private int mOriginalSystemUiVisibility;
    /**
     * Loading view for WebView video. It is inflated on first request and reused afterwards.
     */
    private View mVideoProgressView;

    @Override
    protected void initView() {
        setStatusBar(true);
        lvForContentPage = (ListView) findViewById(R.id.activty_content);
        // The list stays invisible until LocalWebChromeClient reports page progress 100, so the
        // half-loaded body is never shown.
        lvForContentPage.setVisibility(View.INVISIBLE);
        // These three header layouts, plus the load-all footer, are inflated detached from the
        // window. Views inside them are found through their own roots, while the toolbar and
        // floating-video views are found on the activity. getMsgEntityListData later attaches the
        // headers to the ListView.
        mLayoutForVideo = View.inflate(this, R.layout.activity_content_video_layout, null);
        mTitleAndLeadLayout = View.inflate(this, R.layout.activity_content_title_layout, null);
        mContentLayout = View.inflate(this, R.layout.activity_content_fix_layout, null);
        mLoadAllView = View.inflate(this, R.layout.loading_all_view, null);
        mIvContentDetailVideoBg = (ImageView) mLayoutForVideo.findViewById(R.id.content_video_image);
        mIvContentDetailVideoPlay = (ImageView) mLayoutForVideo.findViewById(R.id.content_video_play);
        mRlContentVideo = (RelativeLayout) mLayoutForVideo.findViewById(R.id.content_video_rl);
        mFlContentVideo = (FrameLayout) mLayoutForVideo.findViewById(R.id.layout_video_fl);
        mFlContentVideoSmall = (FrameLayout) findViewById(R.id.layout_video_small);
        mRlContentVideoSmall = (RelativeLayout) findViewById(R.id.small_layout);
        mIvContentVideoSmallClose = (ImageView) findViewById(R.id.small_layout_close);
        // The related list is a RecyclerView placed inside a ListView header, so nested scrolling
        // is disabled and the outer list does all the scrolling.
        mContentDetailRelatedView = (RecyclerView) mContentLayout.findViewById(R.id.content_related_view);
        //禁止recycleview滑动
        mContentDetailRelatedView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mContentDetailRelatedView.setLayoutManager(layoutManager);
        mContentDetailView = (SimpleListView) mContentLayout.findViewById(R.id.content_detail_view);
        mTvContentDetailTitle = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_title);
        mTvContentDetailDate = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_date);
        mTvContentDetailAuthor = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_author);
        mTvContentDetailOrigin = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_origin);
        mTvContentDetailLeadwords = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_leadwords);
        mTvContentDetailLeadwordsTitle = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_detail_leadwords_title);
        mBtnContentDetailLoadAll = (Button) mLoadAllView.findViewById(R.id.content_detail_btn);
        mIvLike = (ImageView) findViewById(R.id.img_like);
        mRelatedReadHead = mContentLayout.findViewById(R.id.related_reading_layout_header);
        mHotCommentHead = mContentLayout.findViewById(R.id.hot_comment_item_header);
        mFlFullScreen = (FrameLayout) findViewById(R.id.full_screen);
        mContentMusicLL = (LinearLayout) mTitleAndLeadLayout.findViewById(R.id.content_music_ll);
        mBtnContentMusicPlay = (ImageView) mTitleAndLeadLayout.findViewById(R.id.content_music_play);
        mBtnContentMusicPause = (ImageView) mTitleAndLeadLayout.findViewById(R.id.content_music_pause);
        mContentProgressBar = (ProgressBar) mTitleAndLeadLayout.findViewById(R.id.content_music_progressbar);
        mTvContentMusicTime = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_music_time);
        mTvContentMusicAllTime = (TextView) mTitleAndLeadLayout.findViewById(R.id.content_music_alltime);
        mContentSeekBar = (SeekBar) mTitleAndLeadLayout.findViewById(R.id.content_music_seekbar);
        mWebViewForContent = (WebView) mContentLayout.findViewById(R.id.content_detail_webview);
        mTvContentCopyRight = (TextView) mContentLayout.findViewById(R.id.tv_content_copyright);
        mIvContentCollect = (ImageView) findViewById(R.id.img_collect);
        mTvContentReport = (TextView) mContentLayout.findViewById(R.id.tv_content_report);
        mIvContentAdvertisement = (ImageView) mContentLayout.findViewById(R.id.iv_newsyun_conent_advertisement);
        mTvNewsyunContentAdvertisementTitle = (TextView) mContentLayout.findViewById(R.id.tv_newsyun_conent_advertisement_title);
        mRlNewsyunAdvertisementContentLayout = (RelativeLayout) mContentLayout.findViewById(R.id.rl_newsyun_advertisement_content_layout);
        // This player instance is separate from mJZVideoPlayerStandard, which processVideoPlay
        // creates on demand.
        mVideoItemView = new JZVideoPlayerStandard(this);
        mIvAudio = (ImageView) mTitleAndLeadLayout.findViewById(R.id.content_detail_audio_image);
        mIvAudioBg = (ImageView) mTitleAndLeadLayout.findViewById(R.id.content_detail_audio_bg);
        mContentDetailAudioRL = (RelativeLayout) mTitleAndLeadLayout.findViewById(R.id.ll_content_detail_audio);
        //加载动态图片
        ImageLoadUtil.displayImage(this, R.drawable.audio, mIvAudio);
        ll_increase = (LinearLayout) findViewById(R.id.ll_increase);
        ll_minish = (LinearLayout) findViewById(R.id.ll_minish);
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void setListenerEvent() {
        //自适应屏幕
        mWebViewForContent.getSettings().setJavaScriptEnabled(true);
        mWebViewForContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebViewForContent.getSettings().setDefaultTextEncodingName("UTF-8");
        // Registers a JavascriptInterface under the name "imagelistener". Page script can call
        // openImage through it only because JavaScript is enabled above.
        mWebViewForContent.addJavascriptInterface(new JavascriptInterface(this), "imagelistener");
        mWebViewForContent.setWebChromeClient(new LocalWebChromeClient());
        mWebViewForContent.setWebViewClient(new LocalWebViewClient());
        mTvContentReport.setOnClickListener(this);
        mIvContentDetailVideoPlay.setOnClickListener(this);
        // The seek bar starts disabled. The play button enables it, and onStartTrackingTouch keeps
        // it disabled while no MediaPlayer exists.
        mContentSeekBar.setEnabled(false);
        mBtnContentDetailLoadAll.setOnClickListener(this);
        findViewById(R.id.activity_common_detail_close_iv).setOnClickListener(this);
        findViewById(R.id.ll_yao_common_backhome).setOnClickListener(this);
        findViewById(R.id.rl_hint).setOnClickListener(this);
        findViewById(R.id.img_like).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        findViewById(R.id.img_collect).setOnClickListener(this);
        /*************字体放大缩小************/
        ll_increase.setOnClickListener(this);
        ll_minish.setOnClickListener(this);
        // Closing the floating window stops the video and moves the play cover back inline through
        // closePlayer.
        mIvContentVideoSmallClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePlayer();
            }
        });
        mBtnContentMusicPlay.setOnClickListener(mPlayClickListener);
        mBtnContentMusicPause.setOnClickListener(mPauseClickListener);
        mContentSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mTvContentCopyRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent bannerIntent = new Intent(BaseContentDetail.this, CommonBannerActivity.class);
                String copyRight = SPUtil.getString("copyright", "");
                bannerIntent.putExtra("linkUrl", copyRight);
                bannerIntent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_COPYRIGHT_TYPE);
                startActivity(bannerIntent);
            }
        });
        // Tapping the origin line does nothing until mMsgEntity is loaded. Otherwise it stops
        // video, audio and speech, then opens the channel, passing the city id only when one is
        // present.
        mTvContentDetailOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMsgEntity != null) {
                    closePlayer();
                    closeMusicPlayer();
                    closeSpeechSynthesizer();
                    Intent thirdRecommendItemIntent = new Intent(BaseContentDetail.this, ChannelNewActivity.class);
                    thirdRecommendItemIntent.putExtra("channelId", String.valueOf(mMsgEntity.getChannleId()));
                    thirdRecommendItemIntent.putExtra("channelName", mMsgEntity.getChannelName());
                    if (!TextUtils.isEmpty(cityIdFromCityNews)) {
                        thirdRecommendItemIntent.putExtra("cityId", cityIdFromCityNews);
                    }
                    startActivity(thirdRecommendItemIntent);
                }
            }
        });
        // This scroll listener does two jobs. It floats or docks the playing video, and it
        // estimates how far the page has been scrolled, keeping the maximum in max.
        lvForContentPage.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Height and top offset of a list position, recorded the last time that position was
            // the first visible child.
            class ItemRecod {
                int height = 0;
                int top = 0;
            }

            private ItemRecod itemRecord;
            // Keyed by adapter position, so each position keeps at most one record, which is
            // overwritten on later visits.
            private SparseArray recordSp = new SparseArray(0);
            private int mCurrentfirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Header positions are 0 for the title block and 1 for the video block when a
                // video type added it. When first visible returns to 1, the video header is on
                // screen again and the player is docked back inline. Past 1, the header has
                // scrolled away and the player floats.
                if (isSticky && isPlaying && firstVisibleItem == 1) {
                    removeStickyView();
                    isSticky = false;
                }
                if (!isSticky && isPlaying && firstVisibleItem > 1) {
                    addStickyView();
                    isSticky = true;
                }
                this.mCurrentfirstVisibleItem = firstVisibleItem;
                // Only the first visible child is measured. A position that never became first
                // visible, for example one skipped by a fast fling, stays unrecorded.
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                }
                // The getScrollY result is compared before being stored, so max never shrinks when
                // the user scrolls back up.
                if (getScrollY() >= max) {
                    max = getScrollY();
                }
            }

            // Sums the recorded heights of all positions above the first visible one, then
            // subtracts the first visible child's top. Example: heights 300 and 200 for positions
            // 0 and 1, and position 2 first visible with top -50, give 300 + 200 - (-50) = 550 px.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    itemRecord = (ItemRecod) recordSp.get(i);
                    //跳过未记录高度的条目
                    if (null != itemRecord) {
                        height += itemRecord.height;
                    }
                }
                // With no record for the current position, a fresh ItemRecod is used, so its top
                // counts as 0.
                itemRecord = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (null == itemRecord) {
                    itemRecord = new ItemRecod();
                }
                return height - itemRecord.top;
            }
        });
        // The saved zoom is restored on every open, defaulting to 100. A stored value outside the
        // four steps is still applied, but the font buttons then fall into their default branches
        // and do nothing.
        font_size = SPUtil.getInt("font_size", 100);
        mWebViewForContent.getSettings().setTextZoom(font_size);
        /************************************/
    }

    /**
     * Central setup once a record is available. It copies the fields, starts the async requests,
     * loads the body HTML, adds the header views in a fixed order, creates both adapters and fills
     * the title, lead and toolbar state. Views and listeners from initView and setListenerEvent
     * must already exist.
     */
    protected void getMsgEntityListData(NewsyunMultipleItem itemEntity) {
        contentId = String.valueOf(itemEntity.getContentId());
        contentText = itemEntity.getContentText();
        contentTitile = itemEntity.getContentTitile();
        contentAuthor = itemEntity.getContentAuthor();
        // A non-empty sharedesc overrides the record's description. That value then feeds both the
        // lead-words block and the share dialog.
        if (TextUtils.isEmpty(sharedesc)) {
            contentDesc = itemEntity.getContentDesc();
        } else {
            contentDesc = sharedesc;
        }
        contentUrl = itemEntity.getContentUrl();
        contentVideo = itemEntity.getContentVideo();
        getcImgList = itemEntity.getcImgList();
        like = itemEntity.isLike();
        contentDateFormat = itemEntity.getContentDateFormat();
        contentTitleImg = itemEntity.getContentTitleImg();
        type = itemEntity.getType();
        contentOrigin = itemEntity.getContentOrigin();
        videoBgImg = itemEntity.getVideoBgImg();
        //判断该新闻是否已被当前用户所收藏
        contentCollect = itemEntity.getCollect();
        // Both requests are sent before this method creates mNewsyunRecommendReadAdapter and
        // ContentDetailAdapter. Their callbacks fill lists those adapters read by reference.
        getRelatedContent();
        getCommentList();
        // The speech entry is shown only for text, single-image, original single-image and album
        // articles. Those types also fetch the paragraphs to read.
        if (type == NewsyunMultipleItem.INDEX_NO_IMAGE_TYPE || type == NewsyunMultipleItem.INDEX_SIMPLE_IMAGE_TYPE || type == NewsyunMultipleItem.ORIGINAL_SAMPLE_IMAGE_TYPE || type == NewsyunMultipleItem.INDEX_IMAGE_ALBUM_TYPE) {
            //显示语音朗读入口并获取朗读文本
            mContentDetailAudioRL.setVisibility(View.VISIBLE);
            // The speech text request is keyed by getContentId, not by the contentId copied from
            // the record.
            RequestCenter.getWordsByContentId(getContentId, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    NewsyunAudioEntity audioEntity = (NewsyunAudioEntity) responseObj;
                    // On failure or an unsuccessful response, mAudioList stays empty, so tapping
                    // the speech entry only shows the "nothing to read" toast. Blank paragraphs
                    // are dropped.
                    if (audioEntity.isSuccess()) {
                        if (!ListUtils.isEmpty(audioEntity.getMsg())) {
                            for (String audioText : audioEntity.getMsg()) {
                                if (!TextUtils.isEmpty(audioText)) {
                                    mAudioList.add(audioText);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            });
        } else {
            mContentDetailAudioRL.setVisibility(View.GONE);
        }
        // Speech entry tap logic. The first tap initializes synthesis with paragraph 0. Later taps
        // alternate pause and resume, and here isAudioPlaying set to true means the user paused.
        // Example: tap 1 starts, tap 2 pauses and sets the flag, tap 3 resumes and clears it.
        mContentDetailAudioRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.isEmpty(mAudioList)) {
                    if (!TextUtils.isEmpty(mAudioList.get(0))) {
                        FlowerCollector.onEvent(BaseContentDetail.this, "tts_play");
                        if (isAudioFirst) {
                            //初始化合成对象
                            IflytekTtsManager.getInstance().initIflytekTts(BaseContentDetail.this, mAudioList.get(0), mTtsListener);
                            isAudioFirst = false;
                            mIvAudio.setVisibility(View.VISIBLE);
                            mIvAudioBg.setVisibility(View.INVISIBLE);
                        } else {
                            if (!isAudioPlaying) {
                                //暂停播放
                                isAudioPlaying = true;
                                // Pausing is requested only while the engine is actually speaking,
                                // but the icons switch to the paused look either way.
                                if (IflytekTtsManager.getInstance().getmTts().isSpeaking()) {
                                    IflytekTtsManager.getInstance().getmTts().pauseSpeaking();
                                }
                                mIvAudio.setVisibility(View.INVISIBLE);
                                mIvAudioBg.setVisibility(View.VISIBLE);
                            } else {
                                //继续播放
                                isAudioPlaying = false;
                                IflytekTtsManager.getInstance().getmTts().resumeSpeaking();
                                mIvAudio.setVisibility(View.VISIBLE);
                                mIvAudioBg.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        longToast("无可读的新闻内容!");
                    }
                } else {
                    longToast("无可读的新闻内容!");
                }
            }
        });
        /*******加载xhtml内容页**********/
        if (TextUtils.isEmpty(contentText) && type == NewsyunMultipleItem.INDEX_IMAGE_ALBUM_TYPE) {
            //图集类型文章
            ContentImageAblumAdapter simpleListViewAdapter = new ContentImageAblumAdapter(this, getcImgList);
            // Album articles with no body text list their images through ContentImageAblumAdapter.
            // The WebView still receives the empty text.
            mContentDetailView.setAdapter(simpleListViewAdapter);
            PromptManager.getAssetsHtml(this, mWebViewForContent, contentText);
        } else {
            // The body is processed once here. The image URLs and captions pulled from it are kept
            // for openImage, so tapping a picture can page through every picture in the article,
            // and the rewritten HTML is loaded into the WebView.
            String bodyContent = NewsyunUtils.handleContentBodyHtml(contentText);
            String newHtml = NewsyunUtils.replaceAllContentText(bodyContent);
            mImgListForContentBodyHtml = NewsyunUtils.handleContentBodyImgHtml(bodyContent);
            mImgDescListForContentBodyHtml = NewsyunUtils.handleContentImageDesc(bodyContent);
            PromptManager.getAssetsHtml(this, mWebViewForContent, newHtml);
        }
        /*******加载xhtml内容页**********/
        if (type == NewsyunMultipleItem.FEATURED_ITEM_WITH_MUSIC_TAG || type == NewsyunMultipleItem.ORIGINAL_ITEM_WITH_MUSIC_TAG) {
            //音频类型显示音乐播放布局
            mContentMusicLL.setVisibility(View.VISIBLE);
        }
        // Header order sets the positions that the scroll listener relies on. The title block is
        // always 0, the video block is 1 only for the four video types, and the body block comes
        // last.
        lvForContentPage.addHeaderView(mTitleAndLeadLayout);
        if (type == NewsyunMultipleItem.INDEX_VIDEO_TYPE || type == NewsyunMultipleItem.ORIGINAL_VIDEO_TYPE || type == NewsyunMultipleItem.SAMPLE_WITH_VIDEO_ITEM_TAG || type == NewsyunMultipleItem.ORIGINAL_SAMPLE_WITH_VIDEO) {
            //动态添加视频布局
            lvForContentPage.addHeaderView(mLayoutForVideo);
        }

        lvForContentPage.addHeaderView(mContentLayout);
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < getcImgList.size(); i++) {
            titleList.add(getcImgList.get(i).getImgDesc());
        }
        // The adapter wraps mListRelated itself, so items appended by getRelatedContent appear
        // after notifyDataSetChanged.
        mNewsyunRecommendReadAdapter = new NewsyunThirdCommonAdapter(mListRelated, this, null,null);
        mContentDetailRelatedView.setAdapter(mNewsyunRecommendReadAdapter);

        mNewsyunRecommendReadAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View itemView, int position) {
                //跳转新闻主页
                Intent thirdRecommendItemIntent = new Intent(BaseContentDetail.this, ContentThirdActivity.class);
                // The click position indexes mListRelated directly. The opened article is marked
                // as coming from a recommendation and started with request code 10008.
                thirdRecommendItemIntent.putExtra("contentId", String.valueOf(mListRelated.get(position).getContentId()));
                thirdRecommendItemIntent.putExtra("from", 1);
                if (!TextUtils.isEmpty(cityIdFromCityNews)) {
                    thirdRecommendItemIntent.putExtra("cityId", cityIdFromCityNews);
                }
                thirdRecommendItemIntent.putExtra("isEnterFromRecommendItem", true);
                startActivityForResult(thirdRecommendItemIntent, 10008);
                // Media is stopped right after the new article starts, so nothing keeps playing
                // behind it.
                closePlayer();
                closeMusicPlayer();
                closeSpeechSynthesizer();
            }
        });
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.personline))
                .sizeResId(R.dimen.value_1dp).build();
        mContentDetailRelatedView.addItemDecoration(itemDecoration);
        // The adapter gets the comment and content lists by reference and is registered to call
        // back into onCloseSpeechSynthesizerListener.
        ContentDetailAdapter adapter = new ContentDetailAdapter(this, contentUrl, contentTitile, mCommentList, mContentDetailList);
        adapter.setCloseSpeechSynthesizerListener(this);
        lvForContentPage.setAdapter(adapter);
        // Relative image paths get HttpConstants.HOST_IP prepended. For example, "/img/a.jpg"
        // becomes HOST_IP + "/img/a.jpg", while empty values and values starting with "http" pass
        // through unchanged.
        String mBgImgUrl = TextUtils.isEmpty(videoBgImg) || videoBgImg.startsWith("http") ? videoBgImg : HttpConstants.HOST_IP + videoBgImg;
        //判断视频背景图是否为空，如果不为空，那么显示，否则使用默认图片
        if (!TextUtils.isEmpty(videoBgImg)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.pic_5_4).error(R.drawable.pic_5_4);
            ImageLoadUtil.displayImage(this, mBgImgUrl, mIvContentDetailVideoBg, requestOptions);
        } else {
            mIvContentDetailVideoBg.setBackgroundResource(R.drawable.default_bg);
        }
        mTvContentDetailTitle.setText(contentTitile);
        mTvContentDetailDate.setText(contentDateFormat);
        mTvContentDetailAuthor.setText(contentAuthor);
        String temp = "";
        // When contentOrigin contains the fixed marker string, the line reads
        // origin>media>channel, or origin>channel when there is no media name. For example, origin
        // X, media M and channel C give "X>M>C". Otherwise only the channel name is shown.
        // contentOrigin must be non-null here.
        if (contentOrigin.contains("华舆")) {
            if (!TextUtils.isEmpty(itemEntity.getMediaName())) {
                temp = contentOrigin + ">" + itemEntity.getMediaName() + ">" + itemEntity.getChannelName();
            } else {
                temp = contentOrigin + ">" + itemEntity.getChannelName();
            }

        } else {
            temp = itemEntity.getChannelName();
        }
        mTvContentDetailOrigin.setText(temp);
        // The lead-words title and text, set in a font loaded from assets, appear only when
        // contentDesc is non-empty. Otherwise both views are removed from the layout.
        if (!TextUtils.isEmpty(contentDesc)) {
            mTvContentDetailLeadwordsTitle.setText("导语");

            Typeface typeDef = Typeface.createFromAsset(getAssets(), "fonts/fangping.ttf");

            mTvContentDetailLeadwords.setTypeface(typeDef);
            mTvContentDetailLeadwords.setText(contentDesc);
        } else {
            mTvContentDetailLeadwordsTitle.setVisibility(View.GONE);
            mTvContentDetailLeadwords.setVisibility(View.GONE);
        }
        // Covers the case where related items are already in the list. getRelatedContent's
        // callback also toggles this header.
        if (!ListUtils.isEmpty(mListRelated)) {
            mRelatedReadHead.setVisibility(View.VISIBLE);
        }
        if (like) {
            mIvLike.setBackgroundResource(R.drawable.ic_activity_like_after);
        } else {
            mIvLike.setBackgroundResource(R.drawable.ic_activity_like);
        }
        // Boolean.parseBoolean treats only "true" (any case) as true, so a null or any other
        // collect value shows the article as not favourited.
        if (Boolean.parseBoolean(contentCollect)) {
            isCollect = true;
            mIvContentCollect.setBackgroundResource(R.drawable.ic_activity_fav_after);
        } else {
            isCollect = false;
            mIvContentCollect.setBackgroundResource(R.drawable.ic_activity_fav);
        }
    }

    /**
     * 获取当前城市新闻内容页面广告
     */
    protected void getCityContentAdvertisement(String cityId, String advertSpace) {
        // With no city id, the ad slot is hidden and no request is made. The value 3 and
        // advertSpace are passed through as given.
        if (!TextUtils.isEmpty(cityId)) {
            RequestCenter.getAdvertListByCityId(cityId, 3, advertSpace, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    NewsyunAdvertisementModel newsyunAdvertisementModel = (NewsyunAdvertisementModel) responseObj;
                    boolean success = newsyunAdvertisementModel.isSuccess();
                    int totalCount = newsyunAdvertisementModel.getTotalCount();
                    List<NewsyunAdvertisementModel.MsgBean> msg = newsyunAdvertisementModel.getMsg();
                    if (success) {
                        if (!ListUtils.isEmpty(msg)) {
                            // Only a response with exactly one ad fills the slot. A non-empty list
                            // with any other total, an unsuccessful response or a failure leaves
                            // the slot as it was laid out. A successful empty list hides it.
                            if (1 == totalCount) {
                                //只有一条广告时按单张处理
                                String advertImgPath = msg.get(0).getAdvertImgPath();
                                String advertDes = msg.get(0).getAdvertDes();
                                msg.get(0).getIndex();
                                // Declared final so the click listener created below can capture
                                // it.
                                final String linkUrl = msg.get(0).getLinkUrl();
                                // Sizes the ad image view before the image loads into it.
                                NewsyunUtils.setContentAdvertisementParams(BaseContentDetail.this, mIvContentAdvertisement);
                                ImageLoadUtil.displayImage(BaseContentDetail.this, NewsyunUtils.syncResUrl(advertImgPath), mIvContentAdvertisement);
                                //判断广告语是否为空
                                if (!TextUtils.isEmpty(advertDes)) {
                                    mTvNewsyunContentAdvertisementTitle.setVisibility(View.VISIBLE);
                                    mTvNewsyunContentAdvertisementTitle.setText(advertDes);
                                } else {
                                    mTvNewsyunContentAdvertisementTitle.setVisibility(View.GONE);
                                }
                                mRlNewsyunAdvertisementContentLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent bannerIntent = new Intent(BaseContentDetail.this, CommonBannerActivity.class);
                                        bannerIntent.putExtra("linkUrl", linkUrl);
                                        bannerIntent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_CONTENT_ADVERTISEMENT_TYPE);
                                        startActivity(bannerIntent);
                                    }
                                });

                            }
                        } else {
                            mRlNewsyunAdvertisementContentLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            });
        } else {
            mRlNewsyunAdvertisementContentLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Moves the playing video from the inline frame into the floating frame. Both frames are
     * emptied first because a View can have only one parent. It acts only while the floating
     * window is hidden and this player is the current one.
     */
    protected void addStickyView() {
        if (mRlContentVideoSmall.getVisibility() == View.GONE) {
            if (mJZVideoPlayerStandard != null && mJZVideoPlayerStandard.isCurrentPlay()) {
                mFlContentVideo.removeAllViews();
                mRlContentVideoSmall.setVisibility(View.VISIBLE);
                mFlContentVideoSmall.removeAllViews();
                mFlContentVideoSmall.addView(mJZVideoPlayerStandard);
            }
        }
    }

    /**
     * Reverse of addStickyView. It returns the current player from the floating frame to the
     * inline frame and hides the floating window.
     */
    protected void removeStickyView() {
        if (mRlContentVideoSmall.getVisibility() == View.VISIBLE) {
            if (mJZVideoPlayerStandard != null && mJZVideoPlayerStandard.isCurrentPlay()) {
                mFlContentVideoSmall.removeAllViews();
                mRlContentVideoSmall.setVisibility(View.GONE);
                mFlContentVideo.removeAllViews();
                mFlContentVideo.addView(mJZVideoPlayerStandard);
            }
        }
    }

    @Override
    public void onCloseSpeechSynthesizerListener() {
        // Called by ContentDetailAdapter through the listener registered in getMsgEntityListData.
        closeSpeechSynthesizer();
    }

    /**
     * Couples WebView load progress to a loading dialog and the list's visibility, and shows HTML5
     * video in the activity's full-screen frame.
     */
    private class LocalWebChromeClient extends WebChromeClient {
        private LoadingDialogNew loadDialog = new LoadingDialogNew(BaseContentDetail.this);
        /**
         * Shadows the activity's field of the same name. It is assigned in onShowCustomView, so
         * onHideCustomView relies on a show having run first.
         */
        private FrameLayout mFlFullScreen;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every progress value below 100 hides the list and keeps the dialog up. Reaching 100
            // reveals the list and dismisses the dialog.
            if (newProgress == 100) {
                lvForContentPage.setVisibility(View.VISIBLE);
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            } else {
                lvForContentPage.setVisibility(View.INVISIBLE);
                if (!loadDialog.isShowing()) {
                    loadDialog.show();
                }

            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while a custom view is displayed hides the current one instead
            // of stacking another view.
            if (mCustomView != null) {
                onHideCustomView();
                return;
            }
            mCustomView = view;
            // UI flags and orientation are saved before they are changed so onHideCustomView can
            // restore them exactly.
            mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            mOriginalOrientation = getRequestedOrientation();
            mLocalCustomViewCallback = callback;
            mFlFullScreen = (FrameLayout) findViewById(R.id.full_screen);
            mFlFullScreen.setVisibility(View.VISIBLE);
            mFlFullScreen.setBackgroundColor(getResources().getColor(R.color.black));
            mFlFullScreen.addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive flags hide the status and navigation bars, and the screen is forced to
            // landscape while the video fills the frame.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onShowCustomView(View paramView, int paramInt, CustomViewCallback paramCustomViewCallback) {
            onShowCustomView(paramView, paramCustomViewCallback);
        }

        @Override
        public void onHideCustomView() {
            // The view is removed and the saved state restored first. onCustomViewHidden then
            // tells the WebView it can take its video view back, and the callback is dropped.
            mFlFullScreen.removeView(mCustomView);
            mFlFullScreen.setVisibility(View.GONE);
            mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
            setRequestedOrientation(mOriginalOrientation);
            mLocalCustomViewCallback.onCustomViewHidden();
            mLocalCustomViewCallback = null;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // The loading view is created lazily and reused for every later request.
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(BaseContentDetail.this);
                mVideoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return mDefaultVideoPoster;
        }
    }

    private class LocalWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The WebResourceRequest overload goes to the superclass, whose default forwards to
            // the String overload below, so both routes reach the same handling.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any link tapped in the body stops speech before navigating away.
            closeSpeechSynthesizer();
            // Links containing either site keyword and an .html or .jhtml page open as an in-app
            // article. The id is the last path segment before its first dot; for example,
            // "a/b/77.jhtml" gives "77". The check accepts ".jhtml" separately because that string
            // does not contain ".html".
            if (url.contains("newsduan") || url.contains("newsyun")) {
                if (url.contains(".html") || url.contains(".jhtml")) {
                    String[] split = url.split("\\/");
                    //  format:  .../content/3094.html
                    String targetId = split[split.length - 1];
                    String[] targetContentArr = targetId.split("\\.");
                    //  format : {"3094","html"}
                    String targetContent = targetContentArr[0];
                    Intent thirdRecommendItemIntent = new Intent(BaseContentDetail.this, ContentThirdActivity.class);
                    thirdRecommendItemIntent.putExtra("bannerUrl", url);
                    //表示从内容页中a标签进入该页面
                    thirdRecommendItemIntent.putExtra("from", 2);
                    thirdRecommendItemIntent.putExtra("linkUrl", url);
                    thirdRecommendItemIntent.putExtra("contentId", targetContent);
                    startActivity(thirdRecommendItemIntent);
                } else {
                    // Other pages on the same sites open in the web container with both URL extras
                    // set. FLAG_ACTIVITY_NEW_TASK is added.
                    Intent bannerIntent = new Intent(BaseContentDetail.this, CommonBannerActivity.class);
                    bannerIntent.putExtra("contentUrl", url);
                    bannerIntent.putExtra("linkUrl", url);
                    bannerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(bannerIntent);
                }
            } else {
                // 如果是其它网站地址,则跳转原有链接
                Intent bannerIntent = new Intent(BaseContentDetail.this, CommonBannerActivity.class);
                bannerIntent.putExtra("contentUrl", url);
                bannerIntent.putExtra("linkUrl", url);
                bannerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(bannerIntent);
            }
            // Returning true keeps the WebView on the article body, since every link is handed to
            // another activity.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Defers to the WebViewClient default, which cancels loads that fail the certificate
            // check.
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Bridge object that page script reaches through the "imagelistener" name. Only methods
     * annotated for JavaScript are callable.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String content, int position) {
            Intent intent = new Intent();
            intent.putExtra("image", content);
            intent.putExtra("position", position);
            intent.putExtra("imgUrlList", (Serializable) mImgListForContentBodyHtml);
            intent.putExtra("imgDescList", (Serializable) mImgDescListForContentBodyHtml);
            intent.setClass(context, PhotoViewActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * 将毫秒转化为： 01:01:01格式的时间
     *
     * @param millisecond
     * @return
     */
    private String generateTime(long millisecond) {
        // Integer division drops the sub-second part. For example, 3,725,000 ms is 3725 s, which
        // is 1 h 2 min 5 s and gives "01:02:05", while 65,000 ms has zero hours and gives "01:05".
        int totalSeconds = (int) (millisecond / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    private void enterCommentList() {
        // Hands the current record to the comment list screen as an extra.
        Intent intent = new Intent(BaseContentDetail.this, CommentListActivity.class);
        intent.putExtra("msgEntity", mMsgEntity);
        startActivity(intent);
    }

    protected void getContentByContentId() {
        // Fetches the article by getContentId, passing 3 through unchanged. A null or empty
        // response leaves the page untouched.
        RequestCenter.getContentByContentId(getContentId, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel mainContentModel = (MainContentModel) responseObj;
                if (mainContentModel != null && !ListUtils.isEmpty(mainContentModel.getMsg())) {
                    List<NewsyunMultipleItem> listDatas = mainContentModel.getMsg();
                    // The shared list is cleared and refilled rather than replaced, because
                    // ContentDetailAdapter holds this same list instance.
                    mContentDetailList.clear();
                    mContentDetailList.addAll(mainContentModel.getMsg());
                    // The first item of the response drives the whole page through
                    // getMsgEntityListData.
                    mMsgEntity = listDatas.get(0);
                    getMsgEntityListData(mMsgEntity);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                longToast("加载失败,请检查网络");
            }
        });
    }

    private void addComment(String comentInfo) {
        // Sends the comment under the signed-in user's id. The dialog is dismissed only on
        // success, and both callbacks set isComment back to true so sending works again.
        String userId = App.getUser_2().getUserId();
        RequestCenter.addComment(contentId, userId, comentInfo, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ResultMsg resultMsg = (ResultMsg) responseObj;
                if (resultMsg.isSuccess()) {
                    longToast("评论成功");
                    dialog.dismiss();
                } else {
                    longToast("评论失败");
                }
                hideKeyboard();
                isComment = true;
            }

            @Override
            public void onFailure(Object reasonObj) {
                isComment = true;
            }
        });
    }

    private void showSendDialog() {
        // A new dialog is built on every call and stored in the dialog field that addComment later
        // dismisses. et_comment is created here too.
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog_send, null);
        et_comment = (EditText) view.findViewById(R.id.et_comment);
        Button bt_send = (Button) view.findViewById(R.id.bt_send);
        //设置评论字符长度限制
        CustomLengthFilter customLengthFilter = new CustomLengthFilter(300);
        et_comment.setFilters(new InputFilter[]{customLengthFilter});
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentInfo = et_comment.getText().toString();
                if (TextUtils.isEmpty(commentInfo)) {
                    Toast.makeText(BaseContentDetail.this, R.string.notext, Toast.LENGTH_LONG).show();
                    return;

                } else {
                    // The comment is inserted locally with the saved nickname and avatar, zero
                    // likes and a fixed placeholder time before the request goes out. It stays in
                    // mCommentListData even if the server rejects it.
                    if (isComment) {
                        isComment = false;
                        Comment comment = new Comment();
                        comment.setUserName(SPUtil.getString("nickName", ""));
                        comment.setLiekCount("0");
                        comment.setCreateDate("1秒钟前");
                        comment.setUserFace(SPUtil.getString("userFace", ""));
                        comment.setCommentText(commentInfo);
                        mCommentListData.add(0, comment);
                        addComment(commentInfo);
                    }

                    return;
                }
            }
        });
        // The window title must be removed before setContentView. The window is then pinned to the
        // bottom at full width with its content height.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams params = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        // 使Dialog宽度充满整个屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Single click dispatcher for the toolbar, the report link, the video cover, the load-all
        // button and the font buttons, chosen by view id.
        switch (v.getId()) {
            case R.id.content_video_play:
                //处理内容页视频播放,当点击播放事件时
                processVideoPlay();
                break;
            case R.id.tv_content_report:
                //举报事件
                processReport();
                break;
            case R.id.img_like:
                if (like) {
                    longToast("不能重复点赞");
                } else {
                    modifyContentLike();
                }
                break;
            case R.id.img_share:
                // Sharing waits until contentUrl is set by getMsgEntityListData; before that it
                // only shows a "page loading" toast.
                if (contentUrl != null) {
                    ShareDialog shareDialog = new ShareDialog(this, contentTitile, contentUrl, String.valueOf(contentId), contentTitleImg, contentDesc);
                    shareDialog.show();
                } else {
                    ToastUtil.showToast(this, "页面加载中,请稍后");
                }
                break;
            case R.id.img_collect:
                //收藏事件
                processCollectContent();
                break;
            case R.id.ll_yao_common_backhome:
                // Returning home opens the main screen and closes this one.
                startActivity(new Intent(this, NewMainActivity.class));
                finish();
                break;
            case R.id.activity_common_detail_close_iv:
                finish();
                break;
            case R.id.content_detail_btn:
                // Opening the full comment list stops video, audio and speech.
                enterCommentList();
                closePlayer();
                closeMusicPlayer();
                closeSpeechSynthesizer();
                break;
            case R.id.rl_hint:
                // Commenting requires a signed-in user id. showKeyboard runs after showSendDialog
                // because et_comment is created inside that method.
                if (TextUtils.isEmpty(App.getUser_2().getUserId())) {
                    longToast("还未登陆");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    showSendDialog();
                    showKeyboard(et_comment);
                }
                break;
            case R.id.ll_minish: {
                // Shrink steps down the ladder 150, 120, 100, 90, persisting each step. For
                // example, 120 becomes 100. At 90 only a toast appears.
                switch (font_size) {
                    case 100:
                        mWebViewForContent.getSettings().setTextZoom(90);
                        font_size = 90;
                        //存入本地存储
                        SPUtil.setInt("font_size", 90);
                        break;
                    case 90:
                        showToast("字体已是最小");
                        break;
                    case 120:
                        mWebViewForContent.getSettings().setTextZoom(100);
                        font_size = 100;
                        SPUtil.setInt("font_size", 100);
                        break;
                    case 150:
                        mWebViewForContent.getSettings().setTextZoom(120);
                        font_size = 120;
                        SPUtil.setInt("font_size", 120);
                        break;
                    default:
                        break;
                }
                break;
            }
            case R.id.ll_increase: {
                // Enlarge steps up the same ladder 90, 100, 120, 150, persisting each step. At 150
                // only a toast appears.
                switch (font_size) {
                    case 100:
                        mWebViewForContent.getSettings().setTextZoom(120);
                        font_size = 120;
                        SPUtil.setInt("font_size", 120);

                        break;
                    case 90:
                        mWebViewForContent.getSettings().setTextZoom(100);
                        font_size = 100;
                        SPUtil.setInt("font_size", 100);

                        break;
                    case 120:
                        mWebViewForContent.getSettings().setTextZoom(150);
                        font_size = 150;
                        SPUtil.setInt("font_size", 150);
                        break;
                    case 150:
                        showToast("字体已是最大");
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 点击播放按钮播放视频
     */
    protected void processVideoPlay() {
        // One player instance is created lazily and reused on every later press.
        if (mJZVideoPlayerStandard == null) {
            mJZVideoPlayerStandard = new JZVideoPlayerStandard(this);
        }
        // Any paused or playing video is released before the player is set up again.
        if (mJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE ||
                mJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
            JZVideoPlayer.releaseAllVideos();
        }
        // The cover image block is hidden, and both frames are emptied so the player can be
        // attached inline without a second parent.
        mRlContentVideo.setVisibility(View.GONE);
        mFlContentVideo.removeAllViews();
        mFlContentVideoSmall.removeAllViews();
        mFlContentVideo.addView(mJZVideoPlayerStandard);
        mJZVideoPlayerStandard.setUp(contentVideo, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        // Records a play event with the content id, type code 6 and the video URL before playback
        // starts.
        AnalyticsUtil.getInstance().updata(String.valueOf(contentId), "", 6, contentVideo);
        mJZVideoPlayerStandard.startVideo();
        // Setting this flag turns on the scroll listener's floating-window behaviour.
        isPlaying = true;
    }

    private void getRelatedContent() {
        // Results are appended, not swapped in, and the header is shown or hidden to match the
        // response. The callback notifies mNewsyunRecommendReadAdapter, which getMsgEntityListData
        // creates after sending this request.
        RequestCenter.getNewRelatedContent(contentId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel mainContentModel = (MainContentModel) responseObj;
                if (!ListUtils.isEmpty(mainContentModel.getMsg())) {
                    mRelatedReadHead.setVisibility(View.VISIBLE);
                    List<NewsyunMultipleItem> listResult = mainContentModel.getMsg();
                    mListRelated.addAll(listResult);
                    mNewsyunRecommendReadAdapter.notifyDataSetChanged();
                } else {
                    mRelatedReadHead.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    protected void getCommentList() {
        // The values 1, 5 and 0 are passed to the request unchanged. Successful comments are added
        // to the list ContentDetailAdapter reads.
        RequestCenter.getCommentList(1, 5, contentId, 0, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CommentListResult mCommentResult = (CommentListResult) responseObj;
                if (mCommentResult.isSuccess()) {
                    if (!ListUtils.isEmpty(mCommentResult.getMsg())) {
                        mCommentList.addAll(mCommentResult.getMsg());
                        mHotCommentHead.setVisibility(View.VISIBLE);
                        // The load-all footer is added only when the response holds comments. A
                        // failure or unsuccessful response changes nothing.
                        lvForContentPage.addFooterView(mLoadAllView);
                    } else {
                        mHotCommentHead.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    private void processReport() {

        // Reporting requires a signed-in user, just like commenting and favouriting.
        if (TextUtils.isEmpty(App.getUser_2().getUserId())) {
            longToast("还未登陆");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            final Dialog dialog = ReportDialog.initReportDialog(this);
            // ReportDialog's static accessors return views of the dialog that initReportDialog
            // just built.
            ReportDialog.getBtnSubmitDialogReportLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userId = App.getUser_2().getUserId();
                    // Trimmed text is checked, so input made only of whitespace counts as empty
                    // and is not sent.
                    String reportContent = ReportDialog.getEtDialogReportLayout().getText().toString().trim();
                    if (TextUtils.isEmpty(reportContent)) {
                        longToast("您输入的举报内容为空!");
                    } else {
                        RequestCenter.saveReport(reportContent, contentId, userId, contentTitile, contentUrl, new DisposeDataListener() {
                            @Override
                            public void onSuccess(Object responseObj) {
                                // The server's message is toasted and the dialog closed whenever a
                                // response object arrives, whatever its success flag. A failure
                                // leaves the dialog open.
                                ResultMsg resultMsg = (ResultMsg) responseObj;
                                if (resultMsg != null) {
                                    resultMsg.isSuccess();
                                    String msg = resultMsg.getMsg();
                                    longToast(msg);
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Object reasonObj) {

                            }
                        });
                    }

                }
            });
        }

    }

    /**
     * 收藏或取消收藏
     */
    private void processCollectContent() {
        if (TextUtils.isEmpty(App.getUser_2().getUserId())) {
            longToast("还未登陆");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            final String userId = App.getUser_2().getUserId();
            // isCollect decides between delete and add. The flag and icon change only inside the
            // success callbacks, so a failed request leaves both as they were.
            if (isCollect) {
                RequestCenter.deleteCollectContent(userId, contentId, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        isCollect = false;
                        mIvContentCollect.setBackgroundResource(R.drawable.ic_activity_fav);
                        longToast("取消收藏成功!");
                    }

                    @Override
                    public void onFailure(Object reasonObj) {

                    }
                });
            } else {
                RequestCenter.collectContent(userId, contentId, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        isCollect = true;
                        mIvContentCollect.setBackgroundResource(R.drawable.ic_activity_fav_after);
                        longToast("收藏成功!");
                    }

                    @Override
                    public void onFailure(Object reasonObj) {

                    }
                });
            }
        }

    }

    protected void modifyContentLike() {
        // On success the icon switches to the liked state. A non-success response shows the
        // duplicate-like message.
        RequestCenter.modifyContentLike(contentId, App.getUser_2().getUserId(), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ResultMsg resultMsg = (ResultMsg) responseObj;
                if (resultMsg.isSuccess()) {
                    mIvLike.setBackgroundResource(R.drawable.ic_activity_like_after);
                    longToast("点赞成功");
                } else {
                    longToast("不能重复点赞");
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    /**
     * Stops speech and releases the MediaPlayer. Setting the player field to null makes the next
     * play press build a fresh player from the start.
     */
    protected void closeMusicPlayer() {
        if (IflytekTtsManager.getInstance().getmTts() != null) {
            IflytekTtsManager.getInstance().getmTts().stopSpeaking();
            IflytekTtsManager.getInstance().getmTts().destroy();
        }
        if (isAudioPlaying) {
            //继续播放
            isAudioPlaying = false;
            IflytekTtsManager.getInstance().getmTts().resumeSpeaking();
            mIvAudio.setVisibility(View.VISIBLE);
            mIvAudioBg.setVisibility(View.INVISIBLE);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Progress ticks read mMediaPlayer, so message 1 is removed before the field is set to
            // null, or the next tick would use a released or null player.
            handler.removeMessages(1);
            mBtnContentMusicPlay.setVisibility(View.VISIBLE);
            mBtnContentMusicPause.setVisibility(View.GONE);
            mContentSeekBar.setProgress(0);
            mMediaPlayer = null;
        }
    }

    protected void closePlayer() {
        // Resets the layout when the floating window is visible, the player is current, or the
        // player is paused. releaseAllVideos runs in every case.
        if (mJZVideoPlayerStandard != null && (mRlContentVideoSmall.getVisibility() == View.VISIBLE
                || mJZVideoPlayerStandard.isCurrentPlay()
                || mJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE)) {
            mRlContentVideoSmall.setVisibility(View.GONE);
            mFlContentVideo.removeAllViews();
            mFlContentVideoSmall.removeAllViews();
            // Clearing both flags stops the scroll listener from moving the player again until
            // processVideoPlay runs.
            isSticky = false;
            isPlaying = false;
            mRlContentVideo.setVisibility(View.VISIBLE);
        }
        JZVideoPlayer.releaseAllVideos();
    }

    protected void closeSpeechSynthesizer() {
        // Stops and destroys the engine, then resets audioIndex and isAudioFirst so the next tap
        // starts again from paragraph 0.
        if (IflytekTtsManager.getInstance().getmTts() != null) {
            IflytekTtsManager.getInstance().getmTts().stopSpeaking();
            IflytekTtsManager.getInstance().getmTts().destroy();
        }
        //将索引置为0
        audioIndex = 0;
        //重置为首次播放状态
        isAudioFirst = true;
        isAudioPlaying = false;
        mIvAudio.setVisibility(View.INVISIBLE);
        mIvAudioBg.setVisibility(View.VISIBLE);
    }


    /**
     * 实现Handler，进行播放进度监听，并执行更新UI
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 re-posts itself every 100 ms until removeMessages(1), refreshing the
            // position, time label and buffer bar. Every path that sets mMediaPlayer to null
            // removes it first.
            if (msg.what == 1) {
                int currentPosition = mMediaPlayer.getCurrentPosition();
                mContentSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
                mTvContentMusicTime.setText(generateTime(currentPosition));
                mContentSeekBar.setSecondaryProgress(mCurrentBufferPercentage);
                //每隔100毫秒发送一次消息
                handler.sendEmptyMessageDelayed(1, 100);
            } else if (msg.what == 2) {
                // Message 2 is the buffering state: the play button hides and the spinner shows
                // until onPrepared.
                mBtnContentMusicPlay.setVisibility(View.GONE);
                mContentProgressBar.setVisibility(View.VISIBLE);
            } else if (msg.what == 3) {
                // Message 3 swaps the play button for the pause button.
                mBtnContentMusicPlay.setVisibility(View.GONE);
                mBtnContentMusicPause.setVisibility(View.VISIBLE);
            }
            return false;
        }
    });

    /**
     * -------------------------语音播放相关------------------------
     */
    private int audioIndex = 0;
    /**
     * 拖动进度条
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mMediaPlayer != null) {
                //当拖动滑块放手时，音频会去拖动后的位置继续播放
                mMediaPlayer.seekTo(seekBar.getProgress());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Dragging is allowed only while a player exists.
            if (mMediaPlayer == null) {
                mContentSeekBar.setEnabled(false);
            } else {
                mContentSeekBar.setEnabled(true);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for user drags and for every progress tick alike, so the elapsed label follows
            // the thumb either way.
            String currentTime = generateTime(seekBar.getProgress());
            mTvContentMusicTime.setText(currentTime);
            seekBar.setProgress(progress);
        }
    };
    private View.OnClickListener mPlayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mContentSeekBar.setEnabled(true);
            // The first press shows the spinner, and later presses show the pause button
            // immediately.
            if (isFirst) {
                handler.sendEmptyMessage(2);
                isFirst = false;
            } else {
                handler.sendEmptyMessage(3);
            }
            // A player is built only when none exists: on the first press, or after completion, an
            // error or closeMusicPlayer has released it and set it to null.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mMediaPlayer.reset();
                    // Relative audio paths get HttpConstants.HOST_IP prepended, the same way as
                    // the video background image.
                    String mContentVideo = contentVideo.startsWith("http") ? contentVideo : HttpConstants.HOST_IP + contentVideo;
                    mMediaPlayer.setDataSource(mContentVideo);
                    //设置完成与错误监听
                    mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
                    mMediaPlayer.setOnErrorListener(mOnErrorListener);
                    //设置装载响应监听
                    mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                    //设置缓冲监听
                    mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
                    //装载流媒体缓冲
                    mMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    // If setDataSource throws, pending messages 2 and 3 are dropped and the error
                    // listener resets the UI and releases the player.
                    handler.removeMessages(2);
                    handler.removeMessages(3);
                    mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            } else {
                // An existing player resumes where it paused, and the progress ticks restart.
                mMediaPlayer.start();
                handler.sendEmptyMessage(1);
            }
        }
    };

    private View.OnClickListener mPauseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mBtnContentMusicPlay.setVisibility(View.VISIBLE);
            mBtnContentMusicPause.setVisibility(View.GONE);
            // The buttons swap first, and the player is paused only if it is currently playing.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Percent is 0 to 100 and is stored as is. It is applied as secondary progress on the
            // next tick.
            mCurrentBufferPercentage = percent;
        }
    };

    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // After completion, the UI returns to the start, the player is released and set to
            // null, and ticks stop, so the next play press starts over.
            mBtnContentMusicPlay.setVisibility(View.VISIBLE);
            mBtnContentMusicPause.setVisibility(View.GONE);
            mContentSeekBar.setProgress(0);
            mp.release();
            mTvContentMusicTime.setText(generateTime(0));
            handler.removeMessages(1);
            mMediaPlayer = null;
        }
    };
    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so the MediaPlayer does not go on to call
            // the completion listener.
            mBtnContentMusicPlay.setVisibility(View.VISIBLE);
            mContentProgressBar.setVisibility(View.GONE);
            mBtnContentMusicPause.setVisibility(View.GONE);
            mContentSeekBar.setProgress(0);
            mp.release();
            handler.removeMessages(1);
            mMediaPlayer = null;
            longToast("播放发生错误!");
            return true;
        }
    };
    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback and ticks start here. The seek bar maximum becomes the duration in
            // milliseconds; for example, 185,000 ms shows as "03:05" in the total-time label.
            mBtnContentMusicPause.setVisibility(View.VISIBLE);
            mContentProgressBar.setVisibility(View.GONE);
            mMediaPlayer.start();
            handler.sendEmptyMessage(1);
            mContentSeekBar.setMax(mMediaPlayer.getDuration());
            String duration = generateTime(mMediaPlayer.getDuration());
            mTvContentMusicAllTime.setText(duration);
        }
    };

    /**
     * 讯飞语音合成监听接口
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // A clean finish destroys the current engine and moves to the next paragraph. For
            // example, with 3 paragraphs, finishing index 2 makes audioIndex 3, which equals the
            // size, so speech resets to its first-play state.
            if (speechError == null) {
                //当前段落播放完成,继续下一段
                IflytekTtsManager.getInstance().getmTts().destroy();
                audioIndex++;
                if (audioIndex < mAudioList.size()) {
                    //初始化合成对象
                    IflytekTtsManager.getInstance().initIflytekTts(BaseContentDetail.this, mAudioList.get(audioIndex), mTtsListener);
                } else {
                    longToast("播放完成");
                    //将索引置为0
                    audioIndex = 0;
                    //重置为首次播放状态
                    isAudioFirst = true;
                    isAudioPlaying = false;
                    mIvAudio.setVisibility(View.INVISIBLE);
                    mIvAudioBg.setVisibility(View.VISIBLE);
                }
            } else if (speechError != null) {
                // An error is only logged, so speech stops at the current paragraph with its state
                // unchanged.
                Log.e(TAG, speechError.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
}
