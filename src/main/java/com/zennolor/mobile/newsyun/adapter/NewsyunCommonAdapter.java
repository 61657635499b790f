/*
 * Builds a multi-type RecyclerView adapter for news entries by registering eleven item delegates
 * with MultiItemTypeAdapter, which picks the delegate that renders each MsgEntity. The constructor
 * creates every delegate with the same context and, for eight of them, the search keyword, then
 * registers all of them. Listeners and city data are held in fields and forwarded to the delegates
 * that use them. After construction, the setters below are the only way this class passes new
 * listeners or city data to the delegates.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;

import com.zennolor.mobile.newsyun.adapter.delegate.ChannelNameDelegate;
import com.zennolor.mobile.newsyun.adapter.delegate.HeaderViewDelegate;
import com.zennolor.mobile.newsyun.adapter.delegate.IndexBannerDelegate;
import com.zennolor.mobile.newsyun.adapter.delegate.IndexImageAlbumDelegate;
import com.zennolor.mobile.newsyun.adapter.delegate.IndexNoImageDelegate;
import com.zennolor.mobile.newsyun.adapter.delegate.IndexSimpleImageDelegate;
import com.zennolor.mobile.newsyun.adapter.delegate.IndexVideoDelegate;
import com.zennolor.mobile.newsyun.adapter.delegate.NewsyunErrorTypeDelegate;
import com.zennolor.mobile.newsyun.adapter.delegate.OriginalBannerDelegate;
import com.zennolor.mobile.newsyun.adapter.delegate.OriginalSimpleImageDelegate;
import com.zennolor.mobile.newsyun.adapter.delegate.OriginalVideoDelegate;
import com.zennolor.mobile.newsyun.bean.CityService;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.listener.VideoItemClickListener;
import com.zennolor.mobile.newsyun.listener.VideoItemTitleClickListener;
import com.zennolor.mobile.newsyun.listener.ViewItemCommonClickListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsyunCommonAdapter extends MultiItemTypeAdapter<MsgEntity> {
    private Context context;
    private List<MsgEntity> datas;
    /**
     * Kept so both video delegates can be handed the same listener instance; see
     * setOnVideoItemClickListener.
     */
    private VideoItemClickListener mVideoItemClickListener;
    private VideoItemTitleClickListener mVideoItemTitleClickListener;
    private String cityGuanMingLOGO;
    /**
     * Written by both setCityTitle and setCityService, but each setter forwards it only to its own
     * delegate, so the channel-name and header delegates can end up holding different values.
     */
    private String cityEnglishName;
    private ViewItemCommonClickListener mViewItemCommonClickListener;
    private ArrayList<CityService> cityServices;
    private String keyword;

    /**
     * One instance of each delegate is kept so the setters can reach the same objects that were
     * registered with the superclass.
     */
    private IndexNoImageDelegate mIndexNoImageDelegate;
    private IndexSimpleImageDelegate mIndexSimpleImageDelegate;
    private IndexImageAlbumDelegate mIndexImageAlbumDelegate;
    private IndexVideoDelegate mIndexVideoDelegate;
    private IndexBannerDelegate mIndexBannerDelegate;
    //mOriginalSimpleImage
    private OriginalSimpleImageDelegate mOriginalSimpleImageDelegate;
    //OriginalVideoDelegate
    private OriginalVideoDelegate mOriginalVideoDelegate;
    //OriginalBanner
    private OriginalBannerDelegate mOriginalBannerDelegate;
    //ChannelName
    private ChannelNameDelegate mChannelNameDelegate;
    //HeaderView
    private HeaderViewDelegate mHeaderViewDelegate;
    //ErrorMessage
    private NewsyunErrorTypeDelegate mNewsyunErrorTypeDelegate;

    /**
     * The keyword reaches the eight content delegates only here; this class has no setter that
     * passes a new keyword to them.
     */
    public NewsyunCommonAdapter(Context context, List<MsgEntity> datas, String keyword) {
        super(context, datas);
        this.datas = datas;
        this.context = context;
        this.keyword = keyword;
        mIndexNoImageDelegate = new IndexNoImageDelegate(context, keyword);
        mIndexSimpleImageDelegate = new IndexSimpleImageDelegate(context, keyword);
        mIndexImageAlbumDelegate = new IndexImageAlbumDelegate(context, keyword);
        mIndexVideoDelegate = new IndexVideoDelegate(context, keyword);
        mIndexBannerDelegate = new IndexBannerDelegate(context, keyword);
        mOriginalSimpleImageDelegate = new OriginalSimpleImageDelegate(context, keyword);
        mOriginalVideoDelegate = new OriginalVideoDelegate(context, keyword);
        mOriginalBannerDelegate = new OriginalBannerDelegate(context, keyword);
        mChannelNameDelegate = new ChannelNameDelegate();
        mHeaderViewDelegate = new HeaderViewDelegate(context);
        mNewsyunErrorTypeDelegate = new NewsyunErrorTypeDelegate();
        // No setter can have run yet, so both video listener fields are still null and the
        // delegates receive null here; the real listeners arrive through the two video setters.
        mIndexVideoDelegate.setVideoItemListener(mVideoItemClickListener);
        mOriginalVideoDelegate.setVideoItemListener(mVideoItemClickListener);
        mIndexVideoDelegate.setVideoItemTitleClickListener(mVideoItemTitleClickListener);
        mOriginalVideoDelegate.setVideoItemTitleClickListener(mVideoItemTitleClickListener);
        // All delegates are registered before the adapter is used, so each entity type has a
        // delegate to render it; an entity that no registered delegate accepts has no view.
        addItemViewDelegate(mIndexNoImageDelegate);
        addItemViewDelegate(mIndexSimpleImageDelegate);
        addItemViewDelegate(mIndexImageAlbumDelegate);
        addItemViewDelegate(mIndexVideoDelegate);
        addItemViewDelegate(mIndexBannerDelegate);
        addItemViewDelegate(mOriginalSimpleImageDelegate);
        addItemViewDelegate(mOriginalVideoDelegate);
        addItemViewDelegate(mOriginalBannerDelegate);
        addItemViewDelegate(mChannelNameDelegate);
        addItemViewDelegate(mHeaderViewDelegate);
        addItemViewDelegate(mNewsyunErrorTypeDelegate);
        // cityGuanMingLOGO, cityEnglishName and cityServices are also still null at this point;
        // setCityTitle and setCityService supply the real values later.
        mChannelNameDelegate.setNameAndLogo(cityGuanMingLOGO, cityEnglishName);
        mHeaderViewDelegate.setCityService(cityServices, cityEnglishName);
    }

    /**
     * Only the two video delegates take this listener, and both receive the same instance.
     */
    public void setOnVideoItemClickListener(VideoItemClickListener videoItemClickListener) {
        this.mVideoItemClickListener = videoItemClickListener;
        mIndexVideoDelegate.setVideoItemListener(mVideoItemClickListener);
        mOriginalVideoDelegate.setVideoItemListener(mVideoItemClickListener);
    }

    public void setOnVideoItemTitleClickListener(VideoItemTitleClickListener videoItemTitleClickListener) {
        this.mVideoItemTitleClickListener = videoItemTitleClickListener;
        mIndexVideoDelegate.setVideoItemTitleClickListener(mVideoItemTitleClickListener);
        mOriginalVideoDelegate.setVideoItemTitleClickListener(mVideoItemTitleClickListener);
    }

    /**
     * Updates only the channel-name delegate; none of these setters calls notifyDataSetChanged, so
     * refreshing rows already on screen is left to the caller.
     */
    public void setCityTitle(String cityGuanMingLOGO, String cityEnglishName) {
        this.cityGuanMingLOGO = cityGuanMingLOGO;
        this.cityEnglishName = cityEnglishName;
        mChannelNameDelegate.setNameAndLogo(cityGuanMingLOGO, cityEnglishName);
    }

    public void setCityService(ArrayList<CityService> cityServices, String cityEnglishName) {
        this.cityServices = cityServices;
        this.cityEnglishName = cityEnglishName;
        mHeaderViewDelegate.setCityService(cityServices, cityEnglishName);
    }

    /**
     * Forwarded to the six non-video content delegates; the video delegates use the separate video
     * listeners, and the channel, header and error delegates get no click listener from this
     * class.
     */
    public void setOnViewItemCommonListener(ViewItemCommonClickListener viewItemCommonClickListener) {
        this.mViewItemCommonClickListener = viewItemCommonClickListener;
        mIndexNoImageDelegate.setOnViewItemCommonListener(mViewItemCommonClickListener);
        mIndexSimpleImageDelegate.setOnViewItemCommonListener(mViewItemCommonClickListener);
        mIndexImageAlbumDelegate.setOnViewItemCommonListener(mViewItemCommonClickListener);
        mIndexBannerDelegate.setOnViewItemCommonListener(mViewItemCommonClickListener);
        mOriginalSimpleImageDelegate.setOnViewItemCommonListener(mViewItemCommonClickListener);
        mOriginalBannerDelegate.setOnViewItemCommonListener(mViewItemCommonClickListener);
    }
}
