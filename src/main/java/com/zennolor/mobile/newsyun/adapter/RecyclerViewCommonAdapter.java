/*
 * Renders a mixed news feed in a RecyclerView and reacts to taps on its rows. getItemViewType
 * turns each MsgEntity's numeric type code into a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the holder by testing its class. A bind
 * first caches the current entity, image URL, position and read flag in fields, and the
 * type-specific branch then reads them in the same call. In channel mode a city header crossfades
 * its logo and name on a Handler loop, and a services row opens one of two screens. Row and video
 * taps notify caller-set listeners and POST a view-count update.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zennolor.mobile.newsyun.activity.DelicacyListActivity;
import com.zennolor.mobile.newsyun.activity.RentHouseActivity;
import com.zennolor.mobile.newsyun.bean.CityService;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.utils.PromptManager;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = RecyclerViewCommonAdapter.class.getSimpleName();
    private Context ctx;
    private List<MsgEntity> mList;
    /**
     * Decides whether type codes 100 and 101 inflate the real city header and services layouts or
     * null_view, and gates the logo crossfade and the service-tile wiring.
     */
    private boolean isChannel;
    /**
     * Only the first two entries are read, for the two service tiles; entries after index 1 are
     * never shown.
     */
    private ArrayList<CityService> cityServices;
    /**
     * Rebuilt at the start of every bind from the entity's title image, and null when that image
     * is empty, so one row's URL is never reused by the next.
     */
    private String mImageUrl;
    /**
     * Each listener field may be null. Every click path checks for null at click time, so setting
     * a listener after binding still takes effect.
     */
    private onViewItemClickListener itemclick;
    private onVideoItemTitleClickListener mOnVideoItemTitleClickListener;
    private onClick click;
    /**
     * Bind-time copy of position. Click handlers that capture it keep the value from the bind that
     * created them.
     */
    private int newposition;
    /**
     * Holds the entity of the row being bound. It is meaningful only during an onBindViewHolder
     * call, because the next bind overwrites it.
     */
    private MsgEntity msgEntity;
    /**
     * When true and the title is non-null, titles go through PromptManager.setHighLight with
     * keyWord instead of the read or unread colouring.
     */
    private boolean isSearchType;
    private String keyWord;
    /**
     * Colour applied to titles of items already marked read.
     */
    private int colorValue;
    private boolean isContentRead;
    /**
     * The handler's crossfade targets. Each channel-header bind overwrites them, so the animation
     * follows the most recently bound header views.
     */
    private ImageView img_logo;
    private TextView tv_name;
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder. Values 0 to
     * 7 are the content layouts.
     */
    private final static int NOIMG_ITEM_TAG = 0;
    private final static int SAMPLE_ITEM_TAG = 1;
    private final static int LISTCOL_ITEM_TAG = 2;
    private final static int VIDEO_ITEM_TAG = 3;
    private final static int BANNER_ITEM_TAG = 4;
    private final static int ORIGINAL_SAMPLE = 5;
    private final static int ORIGINAL_VIDEO = 6;
    private final static int ORIGINAL_BANNER = 7;
    /**
     * 100 and 101 equal the server type codes for the channel and header rows, so getItemViewType
     * hands those codes through unchanged.
     */
    private final static int CHANNEL_VIEW_TAG = 100;
    private final static int HEADER_VIEW_TAG = 101;
    /**
     * Used for any unknown type code. It inflates null_view with a holder that binding never
     * fills.
     */
    private final static int NULL_TYPE_VIEW_TAG = 102;

    /**
     * This constructor leaves isChannel false, isSearchType false and cityServices null. Channel
     * and header rows therefore inflate null_view, and titles are never highlighted.
     */
    public RecyclerViewCommonAdapter(Context ctx, List<MsgEntity> list) {
        // The context is used for inflating rows, reading resources, starting activities and
        // sending requests, for the adapter's whole lifetime.
        this.ctx = ctx;
        // The list is stored by reference, so the caller's later changes to it show up after the
        // caller notifies the adapter.
        mList = list;
        // The read-item colour is resolved once here and reused for every bind.
        colorValue = ctx.getResources().getColor(R.color.color_value_D7D7D7);
    }

    /**
     * Relative path of the city logo. Binding prefixes it with HttpConstants.HOST_IP, and an empty
     * value turns the crossfade off.
     */
    private String cityGuanMingLOGO;
    /**
     * Shown as the header's name text and sent as the "cityName" extra when a service tile opens a
     * screen.
     */
    private String chineseName;

    /**
     * ctx must be an Activity, because binding casts it to Activity to read the screen width and
     * to call overridePendingTransition. Any other Context type throws ClassCastException.
     */
    public RecyclerViewCommonAdapter(Context ctx, List<MsgEntity> list, boolean issearch_type, String keyword, boolean isChannel, ArrayList<CityService> cityServices, String cityGuanMingLOGO, String chineseName) {
        this.ctx = ctx;
        mList = list;
        // The keyword is only consulted when issearch_type is true.
        isSearchType = issearch_type;
        keyWord = keyword;
        this.isChannel = isChannel;
        this.cityServices = cityServices;
        this.cityGuanMingLOGO = cityGuanMingLOGO;
        this.chineseName = chineseName;
        colorValue = ctx.getResources().getColor(R.color.color_value_D7D7D7);
    }

    /**
     * This only stores the values. The channel header picks them up on its next bind, so the
     * caller must trigger a refresh.
     */
    public void setCityTitle(String cityGuanMingLOGO, String chineseName) {
        // Both values are replaced together. An empty logo stops the next channel-header bind from
        // starting the animation.
        this.cityGuanMingLOGO = cityGuanMingLOGO;
        this.chineseName = chineseName;
    }

    public String getCityGuanMingLOGO() {
        return cityGuanMingLOGO;
    }

    public void setCityGuanMingLOGO(String cityGuanMingLOGO) {
        this.cityGuanMingLOGO = cityGuanMingLOGO;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * Maps the server's item type code to a view type. Codes 1 to 8 map one-to-one onto view types
     * 0 to 7; for example, code 4 gives VIDEO_ITEM_TAG (3). Codes 9 and 11 reuse the plain sample
     * layout, codes 10 and 12 reuse the original sample layout, and any code not listed becomes
     * NULL_TYPE_VIEW_TAG.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Reads the code of the entity at this position. The adapter never tests for null, so
        // every list entry must be non-null.
        int tag = mList.get(position).getType();
        switch (tag) {
            case 1:
                type = NOIMG_ITEM_TAG;
                break;
            case 2:
                type = SAMPLE_ITEM_TAG;
                break;
            case 3:
                type = LISTCOL_ITEM_TAG;
                break;
            case 4:
                type = VIDEO_ITEM_TAG;
                break;
            case 5:
                type = BANNER_ITEM_TAG;
                break;
            case 6:
                type = ORIGINAL_SAMPLE;
                break;
            case 7:
                type = ORIGINAL_VIDEO;
                break;
            case 8:
                type = ORIGINAL_BANNER;
                break;
            case 9:
                type = SAMPLE_ITEM_TAG;
                break;
            case 10:
                type = ORIGINAL_SAMPLE;
                break;
            case 11:
                type = SAMPLE_ITEM_TAG;
                break;
            case 12:
                type = ORIGINAL_SAMPLE;
                break;
            case 100:
                type = CHANNEL_VIEW_TAG;
                break;
            case 101:
                type = HEADER_VIEW_TAG;
                break;
            // Covers 0, negative codes and any code above 12 except 100 and 101. Those rows get
            // the empty holder.
            default:
                type = NULL_TYPE_VIEW_TAG;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every case assigns a holder, including the default, so null is never returned.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case NOIMG_ITEM_TAG:
                // Inflating against parent with attachToRoot false gives the view LayoutParams
                // from the RecyclerView without adding it. setImageParams and setBannerParams
                // later rely on those params being present.
                View mNoImgView = LayoutInflater.from(ctx).inflate(R.layout.hy_index_noimg_item, parent, false);
                viewHolder = new FeaturedNoImgViewHolder(mNoImgView);
                break;
            case SAMPLE_ITEM_TAG:
                View mSampleView = LayoutInflater.from(ctx).inflate(R.layout.hy_index_sample_item, parent, false);
                viewHolder = new FeaturedSampleImgViewHolder(mSampleView);
                break;

            case LISTCOL_ITEM_TAG:
                View mColView = LayoutInflater.from(ctx).inflate(R.layout.hy_index_col_item, parent, false);
                viewHolder = new FeaturedListImgViewHolder(mColView);
                break;
            case VIDEO_ITEM_TAG:
                View mVideoView = LayoutInflater.from(ctx).inflate(R.layout.hy_index_video_item, parent, false);
                viewHolder = new FeaturedVideoViewHolder(mVideoView);
                break;
            case BANNER_ITEM_TAG:
                View mBannerView = LayoutInflater.from(ctx).inflate(R.layout.hy_index_banner_item, parent, false);
                viewHolder = new FeaturedBannerViewHolder(mBannerView);
                break;
            case ORIGINAL_SAMPLE:
                View mO_SampleView = LayoutInflater.from(ctx).inflate(R.layout.hy_original_sample_item, parent, false);
                viewHolder = new OriginalSampleViewHolder(mO_SampleView);
                break;
            case ORIGINAL_VIDEO:
                View mO_VideoView = LayoutInflater.from(ctx).inflate(R.layout.hy_original_video_item, parent, false);
                viewHolder = new OriginalVideoViewHolder(mO_VideoView);
                break;
            case ORIGINAL_BANNER:
                View mO_BannerView = LayoutInflater.from(ctx).inflate(R.layout.hy_original_banner_item, parent, false);
                viewHolder = new OriginalBannerViewHolder(mO_BannerView);
                break;
            // Both branches build the same holder class, so onBindViewHolder still matches it.
            // When isChannel is false, the bind code skips all field access and the row shows the
            // null_view layout.
            case CHANNEL_VIEW_TAG:
                // Returning ChannelNameViewHolder in both branches keeps the holder class tied to
                // the view type, which onBindViewHolder's instanceof test needs.
                if (isChannel) {
                    View mChannelView = LayoutInflater.from(ctx).inflate(R.layout.activity_citynews_header_view, parent, false);
                    viewHolder = new ChannelNameViewHolder(mChannelView);
                } else {
                    View mChannelView = LayoutInflater.from(ctx).inflate(R.layout.null_view, parent, false);
                    viewHolder = new ChannelNameViewHolder(mChannelView);
                }
                break;
            case HEADER_VIEW_TAG:
                if (isChannel) {
                    View mHeaderView = LayoutInflater.from(ctx).inflate(R.layout.activity_citynews_delicacy_house_layout, parent, false);
                    viewHolder = new HeaderViewHolder(mHeaderView);
                } else {
                    View mHeaderView = LayoutInflater.from(ctx).inflate(R.layout.null_view, parent, false);
                    viewHolder = new HeaderViewHolder(mHeaderView);
                }
                break;
            default:
                // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. No
                // instanceof branch matches it, so the row stays blank.
                View mNullView = LayoutInflater.from(ctx).inflate(R.layout.null_view, parent, false);
                viewHolder = new RecyclerView.ViewHolder(mNullView) {
                };
                break;
        }
        return viewHolder;
    }

    /**
     * The handler is created on the thread that constructs the adapter, so the animations run
     * there. Messages keep arriving for as long as the cycle keeps posting them.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Returning without calling runAni ends the cycle once the logo view has left its
            // window. onViewAttachedToWindow starts a new cycle when the header comes back.
            if (img_logo != null && img_logo.getWindowToken() == null) {
                return;
            }
            // The parity of msg.what alternates the crossfade direction. Even values fade the logo
            // out and the name in; odd values do the reverse.
            switch (msg.what % 2) {
                case 0:
                    // For example, message 2 fades the logo out and the name in, and message 3
                    // reverses this.
                    playAni(img_logo, tv_name);
                    // Each handled message schedules the next one, so a single runAni call starts
                    // a cycle that repeats every 5 seconds while the logo is attached to a window.
                    runAni();
                    break;
                case 1:
                    playAni(tv_name, img_logo);
                    runAni();
                    break;
            }

        }
    };
    /**
     * Starts at 1, so the first crossfade message is odd and fades the name out while fading the
     * logo in.
     */
    int i = 1;

    /**
     * Posts the next step of the logo and name crossfade 5000 ms from now. The counter is
     * incremented after posting so that consecutive messages alternate between even and odd.
     */
    public void runAni() {
        // A fresh Message each time, because a queued Message must not be reused before it is
        // delivered.
        Message msg = new Message();
        msg.what = i;
        // The crossfade runs 5 seconds after this call, not immediately.
        handler.sendMessageDelayed(msg, 5000);
        i++;
    }

    /**
     * Fades v out over 200 ms while fading v1 in over 800 ms. Both animations start together, so
     * the first view is already hidden before the second one is fully shown.
     */
    private void playAni(View v, View v1) {
        AnimatorSet animatorSet = new AnimatorSet();
        // ObjectAnimator drives the view's alpha property through its setter, so the view stays in
        // the layout and only its opacity changes.
        ObjectAnimator move = ObjectAnimator.ofFloat(v, "alpha", 1f, 0.0f);
        move.setDuration(200);
        ObjectAnimator move1 = ObjectAnimator.ofFloat(v1, "alpha", 0.0f, 1f);
        move1.setDuration(800);
        // play(...).with(...) starts both animators at the same moment, and the set ends when the
        // 800 ms fade-in finishes.
        animatorSet.play(move).with(move1);
        animatorSet.start();

    }

    /**
     * Binding caches the current item's entity, image URL, position and read flag in fields. The
     * type-specific branches below read these fields during the same call.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With an empty or null list the cached fields keep their previous values. The type
        // branches below then still run with them.
        if (!ListUtils.isEmpty(mList)) {
            msgEntity = mList.get(position);
            // The title image feeds mImageUrl, which the sample, video, banner and original
            // branches load. The no-image and column branches do not read it.
            String contentTitleImg = msgEntity.getContentTitleImg();
            if (!StringUtils.isEmpty(contentTitleImg)) {
                // Relative image paths are prefixed with HttpConstants.HOST_IP, and absolute http or
                // https URLs are used as they are. When the item has no image, mImageUrl is
                // cleared.
                if (!contentTitleImg.startsWith("http") && !contentTitleImg.startsWith("https")) {
                    contentTitleImg = HttpConstants.HOST_IP + contentTitleImg;
                }
                mImageUrl = contentTitleImg;
            } else {
                mImageUrl = null;
            }
            // Copied for setItemViewClick and the banner click handlers, which capture this value.
            newposition = position;
            // Read once per bind and passed to setHighLightTextView to pick the greyed or the
            // original title colour.
            isContentRead = msgEntity.isRead();
        }
        // The holder's class, not the view type, selects the branch. Because every view type has
        // its own holder class, the two stay in step.
        if (holder instanceof ChannelNameViewHolder) {
            // When isChannel is false the holder wraps null_view, so skipping this block avoids
            // touching views that the layout does not contain.
            if (isChannel) {
                // The adapter keeps this holder's name and logo views because the handler animates
                // whichever pair was bound most recently.
                tv_name = ((ChannelNameViewHolder) holder).tv_name;
                ((ChannelNameViewHolder) holder).tv_name.setText(chineseName);
                img_logo = ((ChannelNameViewHolder) holder).img_logo;
                if (!TextUtils.isEmpty(cityGuanMingLOGO)) {
                    ImageLoader.getInstance().displayImage(HttpConstants.HOST_IP + cityGuanMingLOGO, ((ChannelNameViewHolder) holder).img_logo);
                    // The crossfade only starts when a logo URL is present.
                    handler.removeCallbacksAndMessages(null);
                    runAni();
                }
            }
        } else if (holder instanceof HeaderViewHolder) {
            if (isChannel) {
                // Tiles are filled only when at least one service exists. With exactly one, tile 2
                // keeps its layout text and its click returns early.
                if (cityServices.size() > 0) {
                    ((HeaderViewHolder) holder).ll_parent.setVisibility(View.VISIBLE);
                    ((HeaderViewHolder) holder).tv_servicename1.setText("#" + cityServices.get(0).typeName);
                    if (cityServices.size() > 1) {
                        ((HeaderViewHolder) holder).tv_servicename2.setText("#" + cityServices.get(1).typeName);
                    }
                    ((HeaderViewHolder) holder).iv_service_bg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tile opens a screen only when its typeName equals one of the two
                            // literal labels: one opens RentHouseActivity and the other opens
                            // DelicacyListActivity. Any other typeName makes the click do nothing.
                            // Both screens receive the service's cityId and the adapter's
                            // chineseName.
                            if ("民宿".equals(cityServices.get(0).typeName)) {
                                Intent intent = new Intent(ctx, RentHouseActivity.class);
                                intent.putExtra("cityId", cityServices.get(0).cityId);
                                intent.putExtra("cityName", chineseName);
                                ctx.startActivity(intent);
                                ((Activity) ctx).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                            }
                            if ("美食".equals(cityServices.get(0).typeName)) {
                                Intent intent = new Intent(ctx, DelicacyListActivity.class);
                                intent.putExtra("cityId", cityServices.get(0).cityId);
                                intent.putExtra("cityName", chineseName);
                                ctx.startActivity(intent);
                                ((Activity) ctx).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                            }
                        }
                    });
                    ((HeaderViewHolder) holder).iv_service_bg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Guards the get(1) calls below, because this listener is attached
                            // even when only one service exists.
                            if (cityServices.size() < 2) {
                                return;
                            }
                            if ("民宿".equals(cityServices.get(1).typeName)) {
                                Intent intent = new Intent(ctx, RentHouseActivity.class);
                                intent.putExtra("cityId", cityServices.get(1).cityId);
                                intent.putExtra("cityName", chineseName);
                                ctx.startActivity(intent);
                                ((Activity) ctx).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                            }
                            if ("美食".equals(cityServices.get(1).typeName)) {
                                Intent intent = new Intent(ctx, DelicacyListActivity.class);
                                intent.putExtra("cityId", cityServices.get(1).cityId);
                                intent.putExtra("cityName", chineseName);
                                ctx.startActivity(intent);
                                ((Activity) ctx).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                            }
                        }
                    });
                }
            }
            // Service images are loaded from HttpConstants.YAO_HOST_IP rather than HOST_IP, using the
            // rounded display options. This step is not gated by isChannel.
            if (!ListUtils.isEmpty(cityServices)) {
                String url1 = cityServices.get(0).imgUrl;
                ImageLoader.getInstance().displayImage(HttpConstants.YAO_HOST_IP + url1, ((HeaderViewHolder) holder).iv_service_bg1, ImgLoadConfig.getRoundDisplayImageOptions());
                if (cityServices.size() > 1) {
                    String url2 = cityServices.get(1).imgUrl;
                    ImageLoader.getInstance().displayImage(HttpConstants.YAO_HOST_IP + url2, ((HeaderViewHolder) holder).iv_service_bg2, ImgLoadConfig.getRoundDisplayImageOptions());
                }
            }
        } else if (holder instanceof FeaturedNoImgViewHolder) {
            ((FeaturedNoImgViewHolder) holder).tvListCommonChannel.setText(msgEntity.getContentOrigin());
            ((FeaturedNoImgViewHolder) holder).tvListCommonAuthor.setText(msgEntity.getContentAuthor());
            ((FeaturedNoImgViewHolder) holder).tvListCommonDate.setText(msgEntity.getContentDate());
            // Row taps report newposition and then POST the count update for the item at that
            // position.
            setItemViewClick(((FeaturedNoImgViewHolder) holder).itemView, newposition);

            // The title is set last, after the channel, author and date lines.
            setHighLightTextView(isSearchType, msgEntity, ((FeaturedNoImgViewHolder) holder).tvFeaturedNoImgTitle, isContentRead);

        } else if (holder instanceof FeaturedSampleImgViewHolder) {
            // Loads the cached title image into the thumbnail with the standard display options.
            ImageLoader.getInstance().displayImage(mImageUrl, ((FeaturedSampleImgViewHolder) holder).ivFeaturedSampleImgBg, ImgLoadConfig.getDisplayImageOptions());
            ((FeaturedSampleImgViewHolder) holder).tvListCommonChannel.setText(msgEntity.getContentOrigin());
            ((FeaturedSampleImgViewHolder) holder).tvListCommonAuthor.setText(msgEntity.getContentAuthor());
            ((FeaturedSampleImgViewHolder) holder).tvListCommonDate.setText(msgEntity.getContentDate());

            // The headset indicator is made visible only for the music variant of the featured
            // type.
            if (msgEntity.getType() == NewsyunConstant.FEATURED_ITEM_WITH_MUSIC_TAG) {
                ((FeaturedSampleImgViewHolder) holder).llListCommonHeadSet.setVisibility(View.VISIBLE);
            } else {
                ((FeaturedSampleImgViewHolder) holder).llListCommonHeadSet.setVisibility(View.GONE);
            }

            // The same tap handling as the no-image row: listener first, then the count update.
            setItemViewClick(((FeaturedSampleImgViewHolder) holder).itemView, newposition);
            setHighLightTextView(isSearchType, msgEntity, ((FeaturedSampleImgViewHolder) holder).tvFeaSampleImgTitle, isContentRead);

        } else if (holder instanceof FeaturedListImgViewHolder) {
            // Width left for the album after the four 5dp gaps. Only the minimum width of the
            // inner list depends on it.
            float imgWidth;

            // Column width works out to (screen width - 4 x 5dp) / 3.5. For example, a 1080 px
            // screen at 3x density gives 1080 - 60 = 1020, and 1020 / 3.5 = 291 px after
            // truncation.
            float offset = ctx.getResources().getDimension(R.dimen.value_5dp);

            // The cast needs ctx to be an Activity, as do setImageParams and setBannerParams.
            int screenWidth = DeviceUtil.getScreenWidth((Activity) ctx);
            imgWidth = screenWidth - offset * 4;

            // A new album adapter and horizontal layout manager are created on every bind, so a
            // recycled row never keeps the previous item's images.
            ImageAlbumAdapter mAdpter = new ImageAlbumAdapter(ctx, msgEntity.getcImgList(), msgEntity.getContentId());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
            ((FeaturedListImgViewHolder) holder).rvFeaturedListCol.setLayoutManager(mLinearLayoutManager);
            ((FeaturedListImgViewHolder) holder).rvFeaturedListCol.setAdapter(mAdpter);
            ((FeaturedListImgViewHolder) holder).rvFeaturedListCol.setMinimumWidth((int) (imgWidth / 3.5));

            ((FeaturedListImgViewHolder) holder).tvListCommonChannel.setText(msgEntity.getContentOrigin());
            ((FeaturedListImgViewHolder) holder).tvListCommonAuthor.setText(msgEntity.getContentAuthor());
            ((FeaturedListImgViewHolder) holder).tvListCommonDate.setText(msgEntity.getContentDate());

            setItemViewClick(((FeaturedListImgViewHolder) holder).itemView, newposition);
            setHighLightTextView(isSearchType, msgEntity, ((FeaturedListImgViewHolder) holder).tvFeaturedListColTitle, isContentRead);

        } else if (holder instanceof FeaturedVideoViewHolder) {
            // The image is loaded before setImageParams resizes its view to 16:9 at full screen
            // width.
            ImageLoader.getInstance().displayImage(mImageUrl, ((FeaturedVideoViewHolder) holder).ivImageBg, ImgLoadConfig.getDisplayImageOptions());
            setImageParams(((FeaturedVideoViewHolder) holder).ivImageBg);
            ((FeaturedVideoViewHolder) holder).tvListCommonChannel.setText(msgEntity.getContentOrigin());
            ((FeaturedVideoViewHolder) holder).tvListCommonAuthor.setText(msgEntity.getContentAuthor());
            ((FeaturedVideoViewHolder) holder).tvListCommonDate.setText(msgEntity.getContentDate());
            setHighLightTextView(isSearchType, msgEntity, ((FeaturedVideoViewHolder) holder).tvFeaturedVideoTitle, isContentRead);

            ((FeaturedVideoViewHolder) holder).ivImagePlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onclick(position);
                        ((FeaturedVideoViewHolder) holder).rlShowView.setVisibility(View.GONE);
                        // The content id is read from the list when the tap happens, using the
                        // position captured at bind time.
                        updateContentCount(mList.get(position).getContentId());
                    }
                }
            });
            ((FeaturedVideoViewHolder) holder).tvFeaturedVideoTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title taps report the content id rather than the position, and the count
                    // update runs only when a listener is set.
                    if (mOnVideoItemTitleClickListener != null) {
                        mOnVideoItemTitleClickListener.onItemTitleclick(mList.get(position).getContentId());
                        updateContentCount(mList.get(position).getContentId());
                    }
                }
            });
        } else if (holder instanceof FeaturedBannerViewHolder) {
            // Banners take the full screen width at 5:2 and have no title, date or highlight.
            ImageLoader.getInstance().displayImage(mImageUrl, ((FeaturedBannerViewHolder) holder).ivFeaturedBannerBg, ImgLoadConfig.getDisplayImageOptions());
            setBannerParams(((FeaturedBannerViewHolder) holder).ivFeaturedBannerBg);
            ((FeaturedBannerViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemclick != null) {
                        itemclick.onItemclick(newposition);
                    }
                }
            });

            setItemViewClick(((FeaturedBannerViewHolder) holder).itemView, newposition);

        } else if (holder instanceof OriginalSampleViewHolder) {
            ((OriginalSampleViewHolder) holder).ivOriginalSampleImage.setTag(position);
            // The original-sample image uses the same 16:9 full-width sizing as the video rows.
            ImageLoader.getInstance().displayImage(mImageUrl, ((OriginalSampleViewHolder) holder).ivOriginalSampleImage, ImgLoadConfig.getDisplayImageOptions());
            setImageParams(((OriginalSampleViewHolder) holder).ivOriginalSampleImage);
            ((OriginalSampleViewHolder) holder).tvOriginalSampleTag.setText(msgEntity.getChannelName());
            ((OriginalSampleViewHolder) holder).tvOriginalCommonDate.setText(msgEntity.getContentDate());

            // The headset indicator is made visible only for the music variant of the original
            // type.
            if (msgEntity.getType() == NewsyunConstant.ORIGINAL_ITEM_WITH_MUSIC_TAG) {
                ((OriginalSampleViewHolder) holder).llListCommonHeadSet.setVisibility(View.VISIBLE);
            } else {
                ((OriginalSampleViewHolder) holder).llListCommonHeadSet.setVisibility(View.GONE);
            }

            setItemViewClick(((OriginalSampleViewHolder) holder).itemView, newposition);
            setHighLightTextView(isSearchType, msgEntity, ((OriginalSampleViewHolder) holder).tvOriginalSampleTitle, isContentRead);


        } else if (holder instanceof OriginalVideoViewHolder) {
            // Original video rows show only the image, date and title. Unlike the featured video
            // row, there is no channel or author line.
            ImageLoader.getInstance().displayImage(mImageUrl, ((OriginalVideoViewHolder) holder).ivImageBg, ImgLoadConfig.getDisplayImageOptions());
            setImageParams(((OriginalVideoViewHolder) holder).ivImageBg);

            ((OriginalVideoViewHolder) holder).tvOriginalCommonDate.setText(msgEntity.getContentDate());
            setHighLightTextView(isSearchType, msgEntity, ((OriginalVideoViewHolder) holder).tvOriginalVideoTitle, isContentRead);

            ((OriginalVideoViewHolder) holder).ivImagePlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onclick(position);
                        ((OriginalVideoViewHolder) holder).rlShowView.setVisibility(View.GONE);

                        updateContentCount(mList.get(position).getContentId());
                    }
                }
            });


            ((OriginalVideoViewHolder) holder).tvOriginalVideoTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnVideoItemTitleClickListener != null) {
                        mOnVideoItemTitleClickListener.onItemTitleclick(mList.get(position).getContentId());
                    }

                    updateContentCount(mList.get(position).getContentId());
                }
            });

        } else if (holder instanceof OriginalBannerViewHolder) {
            // Same banner handling as the featured banner: full width at 5:2, with taps reporting
            // newposition.
            ImageLoader.getInstance().displayImage(mImageUrl, ((OriginalBannerViewHolder) holder).ivOriginalBannerImage, ImgLoadConfig.getDisplayImageOptions());
            setBannerParams(((OriginalBannerViewHolder) holder).ivOriginalBannerImage);

            ((OriginalBannerViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemclick != null) {
                        itemclick.onItemclick(newposition);
                    }
                }
            });

            setItemViewClick(((OriginalBannerViewHolder) holder).itemView, newposition);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Called each time a row scrolls back into view. Restarting the cycle here resumes the
     * crossfade that the handler stopped while the header was detached.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The same three conditions as in onBindViewHolder, so a header bound with an empty logo
        // never animates.
        if (holder instanceof ChannelNameViewHolder && isChannel && !TextUtils.isEmpty(cityGuanMingLOGO)) {
            // Clears any pending message first, so reattaching does not start a second cycle next
            // to one already queued.
            handler.removeCallbacksAndMessages(null);
            runAni();
        }
    }

    /**
     * Holds the child views of hy_index_noimg_item, looked up once when the holder is created.
     */
    private class FeaturedNoImgViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFeaturedNoImgTitle;
        private TextView tvListCommonChannel;
        private TextView tvListCommonAuthor;
        private TextView tvListCommonDate;
        private TextView tvListCommonViewCount;
        private TextView tvListCommonCommentCount;

        public FeaturedNoImgViewHolder(View itemView) {
            super(itemView);
            tvFeaturedNoImgTitle = (TextView) itemView.findViewById(R.id.list_no_img_title);
            tvListCommonChannel = (TextView) itemView.findViewById(R.id.list_common_channel);
            tvListCommonAuthor = (TextView) itemView.findViewById(R.id.list_common_author);
            tvListCommonDate = (TextView) itemView.findViewById(R.id.list_common_date);
            tvListCommonViewCount = (TextView) itemView.findViewById(R.id.list_common_viewcount);
            tvListCommonCommentCount = (TextView) itemView.findViewById(R.id.list_common_commentcount);
        }
    }

    /**
     * Holds the sample layout's views. The headset container is toggled per item for the music
     * type.
     */
    private class FeaturedSampleImgViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFeaSampleImgTitle;
        private ImageView ivFeaturedSampleImgBg;
        private TextView tvListCommonChannel;
        private TextView tvListCommonAuthor;
        private TextView tvListCommonDate;
        private TextView tvListCommonViewCount;
        private TextView tvListCommonCommentCount;
        private LinearLayout llListCommonHeadSet;

        public FeaturedSampleImgViewHolder(View itemView) {
            super(itemView);

            tvFeaSampleImgTitle = (TextView) itemView.findViewById(R.id.list_sample_item_title);
            ivFeaturedSampleImgBg = (ImageView) itemView.findViewById(R.id.list_sample_item_img);
            tvListCommonChannel = (TextView) itemView.findViewById(R.id.list_common_channel);
            tvListCommonAuthor = (TextView) itemView.findViewById(R.id.list_common_author);
            tvListCommonDate = (TextView) itemView.findViewById(R.id.list_common_date);
            tvListCommonViewCount = (TextView) itemView.findViewById(R.id.list_common_viewcount);
            tvListCommonCommentCount = (TextView) itemView.findViewById(R.id.list_common_commentcount);
            llListCommonHeadSet = (LinearLayout) itemView.findViewById(R.id.ll_common_headset);
        }
    }

    /**
     * Holds the column layout. rvFeaturedListCol receives a new adapter and layout manager on
     * every bind.
     */
    private class FeaturedListImgViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvFeaturedListCol;
        private TextView tvFeaturedListColTitle;
        private TextView tvListCommonChannel;
        private TextView tvListCommonAuthor;
        private TextView tvListCommonDate;
        private TextView tvListCommonViewCount;
        private TextView tvListCommonCommentCount;


        public FeaturedListImgViewHolder(View itemView) {
            super(itemView);

            rvFeaturedListCol = (RecyclerView) itemView.findViewById(R.id.list_col_recyclerview);
            tvFeaturedListColTitle = (TextView) itemView.findViewById(R.id.list_col_img_title);
            tvListCommonChannel = (TextView) itemView.findViewById(R.id.list_common_channel);
            tvListCommonAuthor = (TextView) itemView.findViewById(R.id.list_common_author);
            tvListCommonDate = (TextView) itemView.findViewById(R.id.list_common_date);
            tvListCommonViewCount = (TextView) itemView.findViewById(R.id.list_common_viewcount);
            tvListCommonCommentCount = (TextView) itemView.findViewById(R.id.list_common_commentcount);
        }
    }

    /**
     * Holds the featured video layout. rlShowView is hidden when the play button is tapped, and
     * the title has its own click listener.
     */
    private class FeaturedVideoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFeaturedVideoTitle;
        private RelativeLayout rlShowView;
        private ImageView ivImageBg;
        private ImageView ivImagePlay;
        private TextView tvListCommonChannel;
        private TextView tvListCommonAuthor;
        private TextView tvListCommonDate;
        private TextView tvListCommonViewCount;
        private TextView tvListCommonCommentCount;

        public FeaturedVideoViewHolder(View itemView) {
            super(itemView);

            tvFeaturedVideoTitle = (TextView) itemView.findViewById(R.id.list_video_view_title);
            rlShowView = (RelativeLayout) itemView.findViewById(R.id.showview);
            ivImageBg = (ImageView) itemView.findViewById(R.id.image_bg);
            ivImagePlay = (ImageView) itemView.findViewById(R.id.image_play);
            tvListCommonChannel = (TextView) itemView.findViewById(R.id.list_common_channel);
            tvListCommonAuthor = (TextView) itemView.findViewById(R.id.list_common_author);
            tvListCommonDate = (TextView) itemView.findViewById(R.id.list_common_date);
            tvListCommonViewCount = (TextView) itemView.findViewById(R.id.list_common_viewcount);
            tvListCommonCommentCount = (TextView) itemView.findViewById(R.id.list_common_commentcount);

        }
    }

    /**
     * Holds only the banner image. Clicks go to the whole itemView.
     */
    private class FeaturedBannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivFeaturedBannerBg;

        public FeaturedBannerViewHolder(View itemView) {
            super(itemView);
            ivFeaturedBannerBg = (ImageView) itemView.findViewById(R.id.list_banner_image);
        }
    }


    /**
     * Holds the original sample layout. The tag text shows the entity's channel name.
     */
    private class OriginalSampleViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivOriginalSampleImage;
        private TextView tvOriginalSampleTag;
        private TextView tvOriginalSampleTitle;
        private TextView tvOriginalCommonDate;
        private LinearLayout llListCommonHeadSet;

        public OriginalSampleViewHolder(View itemView) {
            super(itemView);

            ivOriginalSampleImage = (ImageView) itemView.findViewById(R.id.original_sample_image);
            tvOriginalSampleTag = (TextView) itemView.findViewById(R.id.original_sample_tag);
            tvOriginalSampleTitle = (TextView) itemView.findViewById(R.id.original_sample_title);
            tvOriginalCommonDate = (TextView) itemView.findViewById(R.id.original_common_date);
            llListCommonHeadSet = (LinearLayout) itemView.findViewById(R.id.ll_common_headset);
        }
    }

    /**
     * Holds the original video layout, which has no channel or author fields.
     */
    private class OriginalVideoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOriginalVideoTitle;
        private TextView tvOriginalCommonDate;
        private TextView tvOriginalCommonViewCount;
        private RelativeLayout rlShowView;
        private ImageView ivImageBg;
        private ImageView ivImagePlay;


        public OriginalVideoViewHolder(View itemView) {
            super(itemView);
            rlShowView = (RelativeLayout) itemView.findViewById(R.id.showview);
            tvOriginalVideoTitle = (TextView) itemView.findViewById(R.id.original_video_title);
            tvOriginalCommonDate = (TextView) itemView.findViewById(R.id.original_common_date);
            tvOriginalCommonViewCount = (TextView) itemView.findViewById(R.id.original_common_viewcount);
            ivImageBg = (ImageView) itemView.findViewById(R.id.image_bg);
            ivImagePlay = (ImageView) itemView.findViewById(R.id.image_play);
        }
    }

    /**
     * Holds only the original banner image.
     */
    private class OriginalBannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivOriginalBannerImage;

        public OriginalBannerViewHolder(View itemView) {
            super(itemView);

            ivOriginalBannerImage = (ImageView) itemView.findViewById(R.id.original_banner_image);
        }
    }

    /**
     * Its img_logo and tv_name are copied into the adapter's fields of the same names, which the
     * handler animates.
     */
    public class ChannelNameViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mMainIncludeLL;
        private ImageView img_logo;
        private TextView tv_name;

        public ChannelNameViewHolder(View itemView) {
            super(itemView);

            mMainIncludeLL = (LinearLayout) itemView.findViewById(R.id.main_include);
            img_logo = (ImageView) itemView.findViewById(R.id.img_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Holds the two service tiles. Each tile is an image with a name label.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_parent;
        private ImageView iv_service_bg1;
        private ImageView iv_service_bg2;
        private TextView tv_servicename1;
        private TextView tv_servicename2;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            iv_service_bg1 = (ImageView) itemView.findViewById(R.id.iv_service_bg1);
            iv_service_bg2 = (ImageView) itemView.findViewById(R.id.iv_service_bg2);
            tv_servicename1 = (TextView) itemView.findViewById(R.id.tv_servicename1);
            tv_servicename2 = (TextView) itemView.findViewById(R.id.tv_servicename2);

        }
    }


    /**
     * Sizes the image to the full screen width at 16:9. Multiplying before dividing keeps the
     * integer result accurate; for example, width 1080 gives 1080 * 9 / 16 = 607 px high.
     */
    private void setImageParams(ImageView image) {

        // The params already exist because the row was inflated against its parent. Changing and
        // reassigning them triggers a new layout pass.
        ViewGroup.LayoutParams mParams = image.getLayoutParams();

        int screenWidth = DeviceUtil.getScreenWidth((Activity) ctx);

        mParams.width = screenWidth;
        // Multiplying before dividing keeps the integer height accurate.
        mParams.height = screenWidth * 9 / 16;

        image.setLayoutParams(mParams);
    }

    /**
     * Sizes the banner to the full screen width at 5:2. For example, width 1080 gives 1080 * 2 / 5
     * = 432 px high.
     */
    private void setBannerParams(ImageView image) {
        ViewGroup.LayoutParams mParams = image.getLayoutParams();

        int screenWidth = DeviceUtil.getScreenWidth((Activity) ctx);

        mParams.width = screenWidth;
        // For example, 720 px wide gives 720 * 2 / 5 = 288 px high.
        mParams.height = screenWidth * 2 / 5;

        image.setLayoutParams(mParams);
    }

    /**
     * Receivers must register for this exact action string and the default category. The id is
     * sent as an int extra named "contentId".
     */
    public void sendBroadCastForContentId(Context ctx, int contentId) {
        // The broadcast has no target component, so every registered receiver with a matching
        // filter gets it.
        Intent intent = new Intent();
        intent.setAction("com.zennolor.mobile.contentId");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("contentId", contentId);
        ctx.sendBroadcast(intent);
    }

    /**
     * Receives play-button taps on both video row kinds. The latest call replaces the previous
     * listener.
     */
    public void setClick(onClick click) {
        this.click = click;
    }

    /**
     * Receives the adapter position captured when the video row was bound.
     */
    public interface onClick {
        /**
         * The position comes from the bind that attached the play button's listener.
         */
        void onclick(int clickposition);

    }

    /**
     * Used by row taps through setItemViewClick and by the banner click handlers.
     */
    public void setItemClick(onViewItemClickListener itemclick) {
        this.itemclick = itemclick;
    }

    /**
     * Receives the position that was passed in when the click handler was attached.
     */
    public interface onViewItemClickListener {
        void onItemclick(int itemclickposition);

    }

    /**
     * Only the two video title views call this listener.
     */
    public void setItemTitleClick(onVideoItemTitleClickListener mOnVideoItemTitleClickListener) {
        this.mOnVideoItemTitleClickListener = mOnVideoItemTitleClickListener;
    }

    /**
     * Receives the item's content id, taken from MsgEntity.getContentId(), not a list position.
     */
    public interface onVideoItemTitleClickListener {
        void onItemTitleclick(int contentId);

    }

    /**
     * The value of itemclick is read at click time, so a listener set after binding still receives
     * clicks. The count update runs even when no listener is set, and a null itemView is ignored.
     */
    private void setItemViewClick(View itemView, final int position) {
        // Each bind replaces the row's earlier listener, because a View keeps a single
        // OnClickListener.
        if (itemView != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemclick != null) {
                        itemclick.onItemclick(position);
                    }
                    // The list lookup happens at tap time, so the content id is taken from
                    // whatever entity now sits at the captured index.
                    updateContentCount(mList.get(position).getContentId());
                }
            });
        }
    }

    /**
     * In search mode with a non-null title, the keyword is highlighted and the read colour is not
     * applied. Otherwise the plain title is shown and read items are greyed. A null title in
     * search mode falls through to the plain branch.
     */
    private void setHighLightTextView(boolean isSearchType, MsgEntity msgEntity, TextView tv, boolean isContentRead) {
        // On first use the tag stores the title's original ColorStateList. A recycled view that
        // was greyed for a read item can then get its unread colour back.
        if (tv.getTag() == null) {
            tv.setTag(tv.getTextColors());
        }
        // Search results never get the read colour, so a recycled view keeps whichever colour it
        // last had.
        if (isSearchType && msgEntity.getContentTitile() != null) {
            PromptManager.setHighLight(tv, msgEntity.getContentTitile(), keyWord);
        } else {
            tv.setText(msgEntity.getContentTitile());
            if ((isContentRead == true)) {
                tv.setTextColor(colorValue);
            } else {
                // Restores the colour saved in the tag on this view's first bind.
                tv.setTextColor((ColorStateList) tv.getTag());
            }
        }
    }

    /**
     * When the user has read this content, the contentCount on the server is updated.
     */
    public void updateContentCount(int contentId) {
        // The POST is sent once with no retry, and both failure and success results are discarded.
        // A new HttpUtils instance is created for each call.
        HttpUtils httputil = new HttpUtils();
        // The server receives the id as the "contentId" body parameter.
        RequestParams mParams = new RequestParams();
        // The id is sent as its decimal string in the request body.
        mParams.addBodyParameter("contentId", contentId + "");
        // The request runs asynchronously through xUtils, so this method returns before the server
        // answers.
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.UPDATECONTENTCOUNT, mParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // The response body is read into a local variable and not used further.
                String result = arg0.result;
            }
        });

    }

}
