/*
 * Binds a mixed news feed in a RecyclerView. The constructor maps each item type to a layout, and
 * convert switches on the item's type to fill text, load images through ImageLoadUtil and attach
 * tap handlers that report back through listeners the host sets. Row taps and deletes reach
 * MyItemClickListener and DeleteListener with the adapter position lowered by one whenever a
 * header exists, while video play and title taps reach the video listeners with the raw position.
 * One row type hosts an XBanner fed by mMainPageBannerList. The adapter keeps that banner view so
 * bannerStop and bannerStart can pause and resume it, and acts as the banner's image loader and
 * tap handler, opening content or web screens from each banner's link. Listeners, the banner list,
 * the city services and cityId are read when rows bind, so set them before the rows that use them
 * appear.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stx.xhb.xbanner.XBanner;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.content.ContentThirdActivity;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.adapter.citylist.NewCityServiceAdapter;
import com.zennolor.mobile.newsyun.adapter.contentdetail.ImageAlbumAdapter;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.entity.CityBanner;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.entity.YaoYaoCityEntity;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.listener.DeleteListener;
import com.zennolor.mobile.newsyun.listener.MyClickLIstener;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.listener.VideoItemClickListener;
import com.zennolor.mobile.newsyun.listener.VideoItemTitleClickListener;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.view.MyGridView;
import com.zennolor.mobile.newsyun.view.NewsRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements XBanner's adapter and item-click interfaces itself, so loadBanner and onItemClick
 * below serve the one banner kept in mMainAndCityBanner.
 */
public class NewsyunThirdCommonAdapter extends BaseMultiItemQuickAdapter<NewsyunMultipleItem, BaseViewHolder> implements XBanner.XBannerAdapter, XBanner.OnItemClickListener {

    /**
     * Used for text styling, image loads and starting screens. Several row types and onItemClick
     * cast it to Activity, so it must be an Activity whenever those rows or banners are shown.
     */
    private Context context;
    /**
     * When non-null, convert loads images through the fragment overload of
     * ImageLoadUtil.displayImage instead of the context one; loadBanner always uses the context.
     */
    private Fragment fragment;
    /**
     * Rebuilt by each image-bearing case in convert. loadBanner reads this shared field later, so
     * banner pages load with whichever RequestOptions convert built most recently.
     */
    private RequestOptions options;
    /**
     * Handed to every title highlight call; it is fixed at construction and cannot be changed
     * afterwards.
     */
    private String strKeyWord;
    /**
     * Replaced by reference in setmMainPageBannerList and read by index in the banner row,
     * loadBanner, the page listener and onItemClick, so its indexes must match the pages given to
     * XBanner.
     */
    private ArrayList<CityBanner> mMainPageBannerList = new ArrayList<>();
    /**
     * Filled by copying in setCityPageServiceList; this same instance is handed to each
     * NewCityServiceAdapter created in convert.
     */
    private List<YaoYaoCityEntity.MsgBean> mCityServicesList = new ArrayList<>();
    /**
     * Null until a type 102 row binds with a non-empty list; bannerStop and bannerStart do nothing
     * while it is null.
     */
    private XBanner mMainAndCityBanner;
    private MyItemClickListener mListener;
    private DeleteListener mDeleteListener;
    private VideoItemClickListener mVideoItemClickListener;
    private VideoItemTitleClickListener mVideoItemTitleClickListener;
    /**
     * Gates bannerStart. setmMainPageBannerList clears it, and binding the banner row sets it
     * again once a banner view exists.
     */
    private boolean isbannerStart = true;
    /**
     * Shared by the banner switcher, the refresh row and the skip row.
     */
    private MyClickLIstener myListener;
    /**
     * Passed as a string to the city service adapter, and added to content intents only when above
     * zero.
     */
    private int cityId;

    /**
     * Each addItemType call pairs a type value with the layout the base adapter inflates for it;
     * convert must have a matching case for the row to be filled.
     */
    public NewsyunThirdCommonAdapter(List<NewsyunMultipleItem> data, Context context, Fragment fragment, String keyWord) {
        super(data);
        this.context = context;
        this.fragment = fragment;
        this.strKeyWord = keyWord;
        addItemType(NewsyunMultipleItem.INDEX_NO_IMAGE_TYPE, R.layout.hy_index_noimg_item);
        addItemType(NewsyunMultipleItem.INDEX_SIMPLE_IMAGE_TYPE, R.layout.hy_index_sample_item);
        addItemType(NewsyunMultipleItem.INDEX_IMAGE_ALBUM_TYPE, R.layout.hy_index_col_item);
        addItemType(NewsyunMultipleItem.INDEX_VIDEO_TYPE, R.layout.hy_index_video_item);
        addItemType(NewsyunMultipleItem.INDEX_BANNER_TYPE, R.layout.hy_index_banner_item);

        addItemType(NewsyunMultipleItem.ORIGINAL_SAMPLE_IMAGE_TYPE, R.layout.hy_original_sample_item);
        addItemType(NewsyunMultipleItem.ORIGINAL_VIDEO_TYPE, R.layout.hy_original_video_item);
        addItemType(NewsyunMultipleItem.ORIGINAL_BANNER_TYPE, R.layout.hy_original_banner_item);
        // The video and music variants reuse the plain sample layouts and share one bind case;
        // only the headset indicator tells them apart on screen.
        addItemType(NewsyunMultipleItem.SAMPLE_WITH_VIDEO_ITEM_TAG, R.layout.hy_index_sample_item);
        addItemType(NewsyunMultipleItem.ORIGINAL_SAMPLE_WITH_VIDEO, R.layout.hy_original_sample_item);
        addItemType(NewsyunMultipleItem.FEATURED_ITEM_WITH_MUSIC_TAG, R.layout.hy_index_sample_item);
        addItemType(NewsyunMultipleItem.ORIGINAL_ITEM_WITH_MUSIC_TAG, R.layout.hy_original_sample_item);

        // Types 101 and 102 share the city banner layout, but convert has a case for 102 alone, so
        // a 101 row inflates the layout and falls to the default case with nothing bound.
        addItemType(101, R.layout.fragment_default_city_banner_layout);
        addItemType(102, R.layout.fragment_default_city_banner_layout);
        addItemType(NewsyunMultipleItem.CITY_SERVICE_TYPE, R.layout.fragment_default_city_service_layout);
        addItemType(NewsyunMultipleItem.RIGHT_HERE, R.layout.item_right_here);
        addItemType(NewsyunMultipleItem.CITY_ADVERTISEMENT_TYPE, R.layout.newsyun_advertisement_item_layout);
        addItemType(NewsyunMultipleItem.CITY_NOT_BANNER, R.layout.item_city_not_banner);
    }

    /**
     * Lets the host allow or block bannerStart. setmMainPageBannerList and the banner row also
     * write this flag, so a value set here lasts only until one of them runs.
     */
    public void setIsbannerStart(boolean isbannerStart) {
        this.isbannerStart = isbannerStart;
    }

    /**
     * Stops auto play and stretches the interval to 100 * 1000 = 100000 ms, so any restart through
     * the banner's own calls waits that long before paging; bannerStart puts it back to 3000 ms.
     */
    public void bannerStop() {
        if (mMainAndCityBanner != null) {
            mMainAndCityBanner.stopAutoPlay();
            mMainAndCityBanner.setAutoPalyTime(100 * 1000);
        }
    }

    /**
     * Resumes only when isbannerStart is true and a banner view has been stored. The interval is
     * set before starting so playback resumes at 3000 ms.
     */
    public void bannerStart() {
        if (isbannerStart) {
            if (mMainAndCityBanner != null) {
                mMainAndCityBanner.setAutoPalyTime(3000);
                mMainAndCityBanner.startAutoPlay();
            }
        }
    }

    /**
     * The banner switcher and skip row call this listener with no null check, so it must be set
     * before those rows bind; the refresh row checks for null.
     */
    public void setOnRefeshListener(MyClickLIstener listener) {
        this.myListener = listener;
    }

    /**
     * Read at bind time by the city service row and at tap time by onItemClick, so a change shows
     * in services only after that row rebinds.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Keeps the given list itself, clears isbannerStart so bannerStart does nothing until the
     * banner row binds again, and stops a stored banner at once when the list is null or empty. It
     * does not notify the adapter, so the host must refresh the banner row for the new list to
     * show.
     */
    public void setmMainPageBannerList(ArrayList<CityBanner> list) {
        isbannerStart = false;
        if (ListUtils.isEmpty(list)) {
            if (mMainAndCityBanner != null) {
                mMainAndCityBanner.stopAutoPlay();
            }
        }
        mMainPageBannerList = list;
    }

    /**
     * Copies the entries into the existing list; a null argument makes addAll throw
     * NullPointerException. It does not notify the adapter, so the service row shows the new
     * entries after it rebinds.
     */
    public void setCityPageServiceList(List<YaoYaoCityEntity.MsgBean> list) {
        mCityServicesList.clear();
        mCityServicesList.addAll(list);
    }

    /**
     * Gets play taps on both video row types with the raw adapter position, without the header
     * shift used for row taps.
     */
    public void setOnVideoItemListener(VideoItemClickListener videoItemClickListener) {
        mVideoItemClickListener = videoItemClickListener;
    }

    /**
     * Gets title taps on both video row types with the raw adapter position, without the header
     * shift used for row taps.
     */
    public void setOnVideoItemTitleClickListener(VideoItemTitleClickListener videoItemTitleClickListener) {
        mVideoItemTitleClickListener = videoItemTitleClickListener;
    }

    /**
     * Gets row taps with the header-adjusted position. convert wires click_area only when this is
     * set at bind time, so setting it later needs a rebind.
     */
    public void setItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Gets taps on the delete view with the header-adjusted position; wired only if set before the
     * row binds. Ad, service, refresh and skip rows never wire it.
     */
    public void setItemDeleteListener(DeleteListener listener) {
        this.mDeleteListener = listener;
    }

    /**
     * Called by the base adapter for each bound row. The position is captured once per bind and
     * closed over by every handler, so handlers report the position the row had when it was bound,
     * and each case sets both states of each visibility it touches because holders are reused
     * across items.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsyunMultipleItem item) {

        // Counts header rows. Handlers subtract one whenever getHeaderLayoutCount is above zero:
        // with one header, the third data row sits at adapter position 3 and is reported as 2. The
        // shift is one whatever the header count.
        final int position = helper.getAdapterPosition();
        String resContentTitle = item.getContentTitile();
        // Sets the title styling at bind time; tap handlers pass true instead to show the row as
        // read.
        boolean isRead = item.isRead();
        switch (item.getType()) {
            case NewsyunMultipleItem.INDEX_NO_IMAGE_TYPE:
                /**栏目名称*/
                helper.setText(R.id.list_common_channel, item.getChannelName());
                /**发布时间*/
                helper.setText(R.id.list_common_date, item.getContentDate());
                /**新闻标题  */
                helper.setText(R.id.list_no_img_title, item.getContentTitile());

                // Hidden together with the description so an empty description leaves no gap in
                // the row.
                RelativeLayout descllLayout = helper.getView(R.id.list_no_img_desc_ll);
                // Both branches set all three views because a reused holder may still carry the
                // previous item's state; view_list_no_img_desc stays GONE either way.
                if (!TextUtils.isEmpty(item.getContentDesc())) {
                    helper.getView(R.id.list_no_img_desc).setVisibility(View.VISIBLE);
                    helper.getView(R.id.view_list_no_img_desc).setVisibility(View.GONE);
                    /**新闻描述*/
                    helper.setText(R.id.list_no_img_desc, item.getContentDesc());
                    descllLayout.setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.list_no_img_desc).setVisibility(View.GONE);
                    helper.getView(R.id.view_list_no_img_desc).setVisibility(View.GONE);
                    descllLayout.setVisibility(View.GONE);
                }

                TextView noImgDesc = helper.getView(R.id.list_no_img_desc);
                TextView noImgTitle = helper.getView(R.id.list_no_img_title);
                NewsyunUtils.setTextViewContentDesc(context, item.getContentDesc(), noImgDesc, isRead, strKeyWord);
                /**设置标题*/
                NewsyunUtils.setHighLightTextView(context, resContentTitle, noImgTitle, isRead, strKeyWord);

                // Wired only when a row listener exists at bind time.
                if (null != mListener) {
                    LinearLayout ll = helper.getView(R.id.click_area);
                    ll.setOnClickListener(v -> {
                        // Redraws the title with the read flag set to true so the tapped row looks
                        // read at once, before the listener is told.
                        NewsyunUtils.setHighLightTextView(context, resContentTitle, noImgTitle, true, strKeyWord);
                        if (getHeaderLayoutCount() > 0) {
                            mListener.OnMyClick(v, position - 1);
                        } else {
                            mListener.OnMyClick(v, position);
                        }
                    });
                }
                // Uses the same header shift as the row tap; the title is not restyled on delete.
                if (mDeleteListener != null) {
                    RelativeLayout ll = helper.getView(R.id.delete);
                    ll.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mDeleteListener.OnDeleteClick(v, position - 1);
                        } else {
                            mDeleteListener.OnDeleteClick(v, position);
                        }
                    });
                }
                break;
            case NewsyunMultipleItem.INDEX_SIMPLE_IMAGE_TYPE:
            case NewsyunMultipleItem.SAMPLE_WITH_VIDEO_ITEM_TAG:
            case NewsyunMultipleItem.FEATURED_ITEM_WITH_MUSIC_TAG:
                /**图片标题 */
                helper.setText(R.id.list_sample_item_title, item.getContentTitile());
                /**栏目名称*/
                helper.setText(R.id.list_common_channel, item.getChannelName());
                /**发布时间*/
                helper.setText(R.id.list_common_date, item.getContentDate());
                // INVISIBLE rather than GONE keeps the indicator's space, so music and plain rows
                // line up; both branches run because holders are reused among the three types
                // sharing this case.
                if (item.getType() == NewsyunMultipleItem.FEATURED_ITEM_WITH_MUSIC_TAG) {
                    helper.getView(R.id.ll_common_headset).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_common_headset).setVisibility(View.INVISIBLE);
                }

                ImageView sampleImageview = helper.getView(R.id.hy_index_sample_simpledraweeview);

                // A fresh RequestOptions with the pic_5_4 drawable as placeholder and error image;
                // it also becomes the shared options field that loadBanner reads.
                options = new RequestOptions();
                options.placeholder(R.drawable.pic_5_4);
                options.error(R.drawable.pic_5_4);
                // Uses the fragment overload when a fragment was given and the context one
                // otherwise; the image URL passes through NewsyunUtils.syncResUrl first.
                if (fragment != null) {
                    ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(item.getContentTitleImg()), sampleImageview, options);
                } else {
                    ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(item.getContentTitleImg()), sampleImageview, options);
                }

                TextView sampleTitle = helper.getView(R.id.list_sample_item_title);
                NewsyunUtils.setHighLightTextView(context, resContentTitle, sampleTitle, isRead, strKeyWord);

                if (null != mListener) {
                    LinearLayout ll = helper.getView(R.id.click_area);
                    ll.setOnClickListener(v -> {
                        NewsyunUtils.setHighLightTextView(context, resContentTitle, sampleTitle, true, strKeyWord);
                        if (getHeaderLayoutCount() > 0) {
                            mListener.OnMyClick(v, position - 1);
                        } else {
                            mListener.OnMyClick(v, position);
                        }
                    });
                }
                if (mDeleteListener != null) {
                    RelativeLayout ll = helper.getView(R.id.delete);
                    ll.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mDeleteListener.OnDeleteClick(v, position - 1);
                        } else {
                            mDeleteListener.OnDeleteClick(v, position);
                        }
                    });
                }
                break;

            /*
             * 组图
             * */
            case NewsyunMultipleItem.INDEX_IMAGE_ALBUM_TYPE:
                // A new horizontal LinearLayoutManager and ImageAlbumAdapter are made on every
                // bind, fed by the item's image list and content id.
                NewsRecyclerView colRecycleView = helper.getView(R.id.list_col_recyclerview);
                colRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                ImageAlbumAdapter adapter = new ImageAlbumAdapter(context, item.getcImgList(), item.getContentId());
                colRecycleView.setAdapter(adapter);

                /**栏目名称*/
                helper.setText(R.id.list_common_channel, item.getChannelName());
                /**发布时间*/
                helper.setText(R.id.list_common_date, item.getContentDate());
                /**标题*/
                helper.setText(R.id.list_col_img_title, item.getContentDate());


                TextView colTitle = helper.getView(R.id.list_col_img_title);
                // Styles the title view with the keyword and the bind-time read flag.
                NewsyunUtils.setHighLightTextView(context, resContentTitle, colTitle, isRead, strKeyWord);

                if (null != mListener) {
                    LinearLayout ll = helper.getView(R.id.click_area);
                    ll.setOnClickListener(v -> {
                        NewsyunUtils.setHighLightTextView(context, resContentTitle, colTitle, true, strKeyWord);
                        if (getHeaderLayoutCount() > 0) {
                            mListener.OnMyClick(v, position - 1);
                        } else {
                            mListener.OnMyClick(v, position);
                        }
                    });
                }
                if (mDeleteListener != null) {
                    RelativeLayout ll = helper.getView(R.id.delete);
                    ll.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mDeleteListener.OnDeleteClick(v, position - 1);
                        } else {
                            mDeleteListener.OnDeleteClick(v, position);
                        }
                    });
                }
                break;

            /*
             * 视频
             * */
            case NewsyunMultipleItem.INDEX_VIDEO_TYPE:

                // Overlay holding the thumbnail and play button; it is hidden once the video
                // listener takes a play tap.
                RelativeLayout showList = helper.getView(R.id.showview);
                ImageView simpledraweeview = helper.getView(R.id.image_bg);
                ImageView play = helper.getView(R.id.image_play);

                /**栏目名称*/
                helper.setText(R.id.list_common_channel, item.getChannelName());
                /**发布时间*/
                helper.setText(R.id.list_common_date, item.getContentDate());
                /**标题*/
                helper.setText(R.id.list_video_view_title, item.getContentTitile());
                // Uses the pic_1_1 drawable as placeholder and error image.
                options = new RequestOptions();

                options.placeholder(R.drawable.pic_1_1);
                options.error(R.drawable.pic_1_1);
                if (fragment != null) {
                    ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(item.getContentTitleImg()), simpledraweeview, options);
                } else {
                    ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(item.getContentTitleImg()), simpledraweeview, options);
                }

                // Reports the raw adapter position and hides the overlay only when a video
                // listener is set; with none, the tap does nothing.
                play.setOnClickListener(v -> {
                    if (mVideoItemClickListener != null) {
                        mVideoItemClickListener.onVideoItemClickListener(position);
                        showList.setVisibility(View.GONE);
                    }
                });

                TextView videoTitle = helper.getView(R.id.list_video_view_title);
                // Title taps go to the title listener with the raw position and recolour the title
                // through setTextViewColor; with no title listener nothing happens.
                videoTitle.setOnClickListener(v -> {
                    if (mVideoItemTitleClickListener != null) {
                        mVideoItemTitleClickListener.onVideoItemTitleClickListener(position);
                        NewsyunUtils.setTextViewColor(videoTitle, context);
                    }
                });
                NewsyunUtils.setHighLightTextView(context, resContentTitle, videoTitle, isRead, strKeyWord);
                if (null != mListener) {
                    LinearLayout ll = helper.getView(R.id.click_area);
                    ll.setOnClickListener(v -> {
                        NewsyunUtils.setHighLightTextView(context, resContentTitle, videoTitle, true, strKeyWord);
                        if (getHeaderLayoutCount() > 0) {
                            mListener.OnMyClick(v, position - 1);
                        } else {
                            mListener.OnMyClick(v, position);
                        }
                    });
                }
                if (mDeleteListener != null) {
                    RelativeLayout ll = helper.getView(R.id.delete);
                    ll.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mDeleteListener.OnDeleteClick(v, position - 1);
                        } else {
                            mDeleteListener.OnDeleteClick(v, position);
                        }
                    });
                }
                break;

            /*
             * 图片轮播
             * */
            case NewsyunMultipleItem.INDEX_BANNER_TYPE:
                // The index banner row shows a single image, not an XBanner.
                ImageView imageView = helper.getView(R.id.hy_index_banner_simpledraweeview);
                options = new RequestOptions();

                options.placeholder(R.drawable.pic_5_2);
                options.error(R.drawable.pic_5_2);
                if (fragment != null) {
                    ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(item.getContentTitleImg()), imageView, options);
                } else {
                    ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(item.getContentTitleImg()), imageView, options);
                }

                // Casts context to Activity to size the image after the load starts, so this row
                // needs an Activity context. Taps here restyle no title.
                NewsyunUtils.setItemBannerParams21((Activity) context, imageView);
                if (null != mListener) {
                    LinearLayout ll = helper.getView(R.id.click_area);
                    ll.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mListener.OnMyClick(v, position - 1);
                        } else {
                            mListener.OnMyClick(v, position);
                        }
                    });
                }
                if (mDeleteListener != null) {
                    RelativeLayout ll = helper.getView(R.id.delete);
                    ll.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mDeleteListener.OnDeleteClick(v, position - 1);
                        } else {
                            mDeleteListener.OnDeleteClick(v, position);
                        }
                    });
                }
                break;
            // The three original variants share this bind; only the headset indicator differs
            // between them.
            case NewsyunMultipleItem.ORIGINAL_SAMPLE_IMAGE_TYPE:
            case NewsyunMultipleItem.ORIGINAL_SAMPLE_WITH_VIDEO:
            case NewsyunMultipleItem.ORIGINAL_ITEM_WITH_MUSIC_TAG:
                ImageView originalSampleView = helper.getView(R.id.original_sample_image_simpledraweeview);

                options = new RequestOptions();

                // Uses the pic_16_9 drawable as placeholder and error image.
                options.placeholder(R.drawable.pic_16_9);
                options.error(R.drawable.pic_16_9);
                if (fragment != null) {
                    ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(item.getContentTitleImg()), originalSampleView, options);
                } else {
                    ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(item.getContentTitleImg()), originalSampleView, options);
                }
                // Casts context to Activity to size the image, so this row also needs an Activity
                // context.
                NewsyunUtils.setImageViewParams((Activity) context, originalSampleView);
                //设置标题
                helper.setText(R.id.original_sample_title, item.getContentTitile());
                //设置时间
                helper.setText(R.id.original_common_date, item.getContentDate());
                //设置原创单位
                helper.setText(R.id.original_common_original, item.getContentOrigin());
                //设置栏目名称
                helper.setText(R.id.original_common_original, item.getChannelName());

                // INVISIBLE keeps the indicator's space; both branches run because holders are
                // reused among the three original types.
                if (item.getType() == NewsyunMultipleItem.ORIGINAL_ITEM_WITH_MUSIC_TAG) {
                    helper.getView(R.id.ll_common_headset).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_common_headset).setVisibility(View.INVISIBLE);
                }

                TextView originalSampleTitle = helper.getView(R.id.original_sample_title);
                NewsyunUtils.setHighLightTextView(context, resContentTitle, originalSampleTitle, isRead, strKeyWord);
                if (null != mListener) {
                    LinearLayout ll = helper.getView(R.id.click_area);
                    ll.setOnClickListener(v -> {
                        NewsyunUtils.setHighLightTextView(context, resContentTitle, originalSampleTitle, true, strKeyWord);
                        if (getHeaderLayoutCount() > 0) {
                            mListener.OnMyClick(v, position - 1);
                        } else {
                            mListener.OnMyClick(v, position);
                        }
                    });
                }
                if (mDeleteListener != null) {
                    RelativeLayout ll = helper.getView(R.id.delete);
                    ll.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mDeleteListener.OnDeleteClick(v, position - 1);
                        } else {
                            mDeleteListener.OnDeleteClick(v, position);
                        }
                    });
                }

                break;
            // Has the same play, title and row handlers as the index video row, bound to the
            // original video layout's view ids.
            case NewsyunMultipleItem.ORIGINAL_VIDEO_TYPE:
                RelativeLayout videoPlayView = helper.getView(R.id.showview);
                //设置标题
                //设置时间
                helper.setText(R.id.original_video_title, item.getContentTitile());
                helper.setText(R.id.original_common_date, item.getContentDate());
                //设置栏目名称
                helper.setText(R.id.original_common_original, item.getChannelName());
                ImageView videoPlay = helper.getView(R.id.image_play);

                TextView originalVidelTitle = helper.getView(R.id.original_video_title);
                // Reports the raw position to the title listener and recolours the title only when
                // that listener is set.
                originalVidelTitle.setOnClickListener(v -> {
                    if (mVideoItemTitleClickListener != null) {
                        mVideoItemTitleClickListener.onVideoItemTitleClickListener(position);
                        NewsyunUtils.setTextViewColor(originalVidelTitle, context);
                    }
                });
                NewsyunUtils.setHighLightTextView(context, resContentTitle, originalVidelTitle, isRead, strKeyWord);

                // Hides the play overlay only when the video listener is set; the reported
                // position has no header shift.
                videoPlay.setOnClickListener(v -> {
                    if (mVideoItemClickListener != null) {
                        mVideoItemClickListener.onVideoItemClickListener(position);
                        videoPlayView.setVisibility(View.GONE);
                    }
                });

                if (null != mListener) {
                    LinearLayout ll = helper.getView(R.id.click_area);
                    ll.setOnClickListener(v -> {
                        NewsyunUtils.setHighLightTextView(context, resContentTitle, originalVidelTitle, true, strKeyWord);
                        if (getHeaderLayoutCount() > 0) {
                            mListener.OnMyClick(v, position - 1);
                        } else {
                            mListener.OnMyClick(v, position);
                        }
                    });
                }
                if (mDeleteListener != null) {
                    RelativeLayout ll = helper.getView(R.id.delete);
                    ll.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mDeleteListener.OnDeleteClick(v, position - 1);
                        } else {
                            mDeleteListener.OnDeleteClick(v, position);
                        }
                    });
                }

                break;

            // Sizes the view before starting the load, unlike the index banner row, which sizes
            // after.
            case NewsyunMultipleItem.ORIGINAL_BANNER_TYPE:
                ImageView originBannerImageView = helper.getView(R.id.original_banner_image_simpledraweeview);
                options = new RequestOptions();

                options.placeholder(R.drawable.pic_5_2);
                options.error(R.drawable.pic_5_2);
                // Casts context to Activity, so this row needs an Activity context.
                NewsyunUtils.setItemBannerParams21((Activity) context, originBannerImageView);

                if (fragment != null) {
                    ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(item.getContentTitleImg()), originBannerImageView, options);
                } else {
                    ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(item.getContentTitleImg()), originBannerImageView, options);
                }
                if (null != mListener) {
                    LinearLayout ll = helper.getView(R.id.click_area);
                    ll.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mListener.OnMyClick(v, position - 1);
                        } else {
                            mListener.OnMyClick(v, position);
                        }
                    });
                }
                if (mDeleteListener != null) {
                    RelativeLayout ll = helper.getView(R.id.delete);
                    ll.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mDeleteListener.OnDeleteClick(v, position - 1);
                        } else {
                            mDeleteListener.OnDeleteClick(v, position);
                        }
                    });
                }
                break;

            // Only type 102 binds the banner. A null or empty list hides the whole block and
            // leaves mMainAndCityBanner as it was.
            case 102:

                RelativeLayout bannerLayout = helper.getView(R.id.relativeLayout);
                if (ListUtils.isEmpty(mMainPageBannerList)) {
                    bannerLayout.setVisibility(View.GONE);
                } else {
                    bannerLayout.setVisibility(View.VISIBLE);

                    // Stores the banner view so bannerStop, bannerStart and setmMainPageBannerList
                    // can control it outside binding.
                    mMainAndCityBanner = helper.getView(R.id.xbanner);

                    // The switcher tap goes to myListener, which must be set before this row
                    // binds.
                    helper.getView(R.id.rl_home_index_switcher).setOnClickListener(v -> {
                        myListener.OnClick(v);
                    });
                    // Built just before loadImage so the shared options loadBanner reads start
                    // with the pic_16_9 drawable; binding another image row later replaces them.
                    options = new RequestOptions();

                    options.placeholder(R.drawable.pic_16_9);
                    options.error(R.drawable.pic_16_9);
                    // The banner list becomes the page models, so loadBanner, the page listener
                    // and onItemClick index the same list by page position.
                    mMainAndCityBanner.setData(R.layout.xbanner_item_image, mMainPageBannerList, null);
                    mMainAndCityBanner.setOnItemClickListener(this);
                    // This adapter is the image loader, so XBanner calls loadBanner for each page.
                    mMainAndCityBanner.loadImage(this);
                    TextView mTvBannerTitle = helper.getView(R.id.tv_title);
                    ImageView button = helper.getView(R.id.iv_banner_bt);
                    // The first banner sets the starting title and picks the style: when its
                    // getIsYunYing() is 1 the button shows and the title hides; otherwise the
                    // title shows on the city_banner_shadow background. Both branches size the
                    // banner with setXBannerParams21.
                    mTvBannerTitle.setText(mMainPageBannerList.get(0).getContentTitile());

                    if (mMainPageBannerList.get(0).getIsYunYing() == 1) {
                        button.setVisibility(View.VISIBLE);
                        mTvBannerTitle.setVisibility(View.GONE);
                        NewsyunUtils.setXBannerParams21((Activity) context, mMainAndCityBanner);
                    } else {
                        mTvBannerTitle.setBackgroundResource(R.drawable.city_banner_shadow);
                        button.setVisibility(View.GONE);
                        mTvBannerTitle.setVisibility(View.VISIBLE);
                        NewsyunUtils.setXBannerParams21((Activity) context, mMainAndCityBanner);
                    }
                    mMainAndCityBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Keeps the title in step with the visible page, read from the same
                            // list by index.
                            mTvBannerTitle.setText(mMainPageBannerList.get(position).getContentTitile());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
                bannerLayout.setFocusable(true);
                bannerLayout.setFocusableInTouchMode(true);
                bannerLayout.requestLayout();


                // Also runs when the list is empty if an earlier bind stored a banner, restarting
                // that banner. It sets isbannerStart so later bannerStart calls take effect.
                if (mMainAndCityBanner != null) {
                    mMainAndCityBanner.startAutoPlay();
                    // Here the interval is set after starting, the reverse of the order in
                    // bannerStart.
                    mMainAndCityBanner.setAutoPalyTime(3000);
                    isbannerStart = true;

                }
                break;

            case NewsyunMultipleItem.CITY_SERVICE_TYPE:
                // A new NewCityServiceAdapter is made on each bind with the shared service list,
                // cityId as a string and the English name from App.getServerCountryOld().
                MyGridView recyclerView = helper.getView(R.id.rv_city_service);

                NewCityServiceAdapter adapter2 = new NewCityServiceAdapter(context, mCityServicesList, String.valueOf(cityId), App.getServerCountryOld().getEnglishName());
                recyclerView.setAdapter(adapter2);
                adapter2.notifyDataSetChanged();

                break;
            case NewsyunMultipleItem.RIGHT_HERE:
                // The refresh tap is forwarded to myListener only when one is set.
                RelativeLayout rlClickRefresh = helper.getView(R.id.click_refresh);
                rlClickRefresh.setOnClickListener(v -> {
                    if (myListener != null) {
                        myListener.OnClick(v);
                    }
                });


                break;
            case NewsyunMultipleItem.CITY_ADVERTISEMENT_TYPE:
                ImageView ad_imageview = helper.getView(R.id.newsyun_advertisement_iv);

                // relative image paths are resolved against the server host
                String adUrl = item.getContentTitleImg();
                if (!adUrl.startsWith("http") && !adUrl.startsWith("https")) {
                    // For example, a path /upload/a.jpg becomes HOST_IP followed by /upload/a.jpg.
                    // Anything starting with http, which includes https, is used as given, and ad
                    // URLs skip syncResUrl.
                    adUrl = HttpConstants.HOST_IP + adUrl;
                }
                // Casts context to Activity to size the ad image, so ad rows need an Activity
                // context.
                NewsyunUtils.setImageViewParams((Activity) context, ad_imageview);
                options = new RequestOptions();

                options.placeholder(R.drawable.pic_16_9);
                options.error(R.drawable.pic_16_9);
                if (fragment != null) {
                    ImageLoadUtil.displayImage(fragment, adUrl, ad_imageview, options);
                } else {
                    ImageLoadUtil.displayImage(context, adUrl, ad_imageview, options);
                }
                TextView ad_text = helper.getView(R.id.newsyun_advertisement_title);
                // The caption hides when the description is null or empty; both branches set
                // visibility for reused holders.
                if (TextUtils.isEmpty(item.getContentDesc())) {
                    ad_text.setVisibility(View.GONE);
                } else {
                    ad_text.setVisibility(View.VISIBLE);
                    ad_text.setText(item.getContentDesc());
                }
                // Ad rows get a tap handler with the header shift but no delete handler and no
                // title restyle.
                if (null != mListener) {
                    View view = helper.getView(R.id.click_area);
                    view.setOnClickListener(v -> {
                        if (getHeaderLayoutCount() > 0) {
                            mListener.OnMyClick(v, position - 1);
                        } else {
                            mListener.OnMyClick(v, position);
                        }
                    });
                }
                break;
            case NewsyunMultipleItem.CITY_NOT_BANNER:
                LinearLayout notBannerLL = helper.getView(R.id.ll_city_skip);
                // The skip tap goes to myListener, which must be set before this row binds.
                helper.getView(R.id.ll_city_skip).setOnClickListener(v -> {
                    myListener.OnClick(v);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Called by XBanner for each page. It loads that page's image from mMainPageBannerList by
     * index through the context overload with the shared options, and does nothing when the list
     * is null or empty.
     */
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        if (!ListUtils.isEmpty(mMainPageBannerList)) {
            ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(mMainPageBannerList.get(position).getContentTitleImg()), (ImageView) view, options);
        }
    }

    /**
     * Routes a banner tap by its link. An empty link does nothing. A link containing newsyun and
     * ending in .html or .jhtml opens ContentThirdActivity with a content id taken from the file
     * name. Any other link opens CommonBannerActivity with title, image and description, sliding
     * in from the bottom.
     */
    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {

        String linkUrl = mMainPageBannerList.get(position).getLinkUrl();
        String thumbnailImgUrl = mMainPageBannerList.get(position).getThumbnailImgUrl();
        // Falls back to the banner's title image when no thumbnail is set.
        if (TextUtils.isEmpty(thumbnailImgUrl)) {
            thumbnailImgUrl = mMainPageBannerList.get(position).getContentTitleImg();
        }
        String bannerDescription = mMainPageBannerList.get(position).getDescription();
        // Null or empty descriptions become an empty string, so the description extra is never
        // null.
        if (TextUtils.isEmpty(bannerDescription)) {
            bannerDescription = "";
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            if (linkUrl.contains("newsyun")) {
                // Only these two suffixes count; a link with anything after .html does not end
                // with it and goes to CommonBannerActivity instead.
                if (linkUrl.endsWith(".html") || linkUrl.endsWith(".jhtml")) {
                    // the content id is the file name of the link without its extension
                    String[] split = linkUrl.split("\\/");
                    String s = split[split.length - 1];
                    // For example, a last segment 4521.html gives 4521, and a.b.html gives a,
                    // since only the part before the first dot is kept.
                    String contentId = s.split("\\.")[0];
                    Intent intent = new Intent(context, ContentThirdActivity.class);
                    intent.putExtra("bannerUrl", linkUrl);
                    intent.putExtra("from", 2);
                    intent.putExtra("contentId", contentId);
                    // cityId is added only when above zero, so the default of 0 sends no cityId
                    // extra.
                    if (cityId > 0) {
                        intent.putExtra("cityId", String.valueOf(cityId));
                    }
                    context.startActivity(intent);
                } else {
                    // Sends the same extras as the non-newsyun branch below, but reads the link
                    // again from the list instead of using the local copy.
                    Intent intent = new Intent(context, CommonBannerActivity.class);
                    intent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_FROM_MAINPAGE_TYPE);
                    intent.putExtra("linkUrl", mMainPageBannerList.get(position).getLinkUrl());
                    intent.putExtra("contentTitile", mMainPageBannerList.get(position).getContentTitile());
                    intent.putExtra("contentTitleImg", thumbnailImgUrl);
                    intent.putExtra("description", bannerDescription);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                }
            } else {
                // The context is cast to Activity for the transition, so banner taps need an
                // Activity context.
                Intent intent = new Intent(context, CommonBannerActivity.class);
                intent.putExtra("linkUrl", linkUrl);
                intent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_FROM_MAINPAGE_TYPE);
                intent.putExtra("contentTitile", mMainPageBannerList.get(position).getContentTitile());
                intent.putExtra("contentTitleImg", thumbnailImgUrl);
                intent.putExtra("description", bannerDescription);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
            }
        }
    }

}
