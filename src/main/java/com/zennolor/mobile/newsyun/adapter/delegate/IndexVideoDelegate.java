/*
 * Binds rows for the video type: it sets channel, date and title text, loads the cover with
 * Universal Image Loader, and adds two click handlers. A tap on the play icon reports the position
 * and hides the overlay; a tap on the title reports the position and recolors it. Both listeners
 * are read at click time through their setters, and a click does nothing while the matching
 * listener is null.
 */
package com.zennolor.mobile.newsyun.adapter.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.listener.VideoItemClickListener;
import com.zennolor.mobile.newsyun.listener.VideoItemTitleClickListener;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IndexVideoDelegate implements ItemViewDelegate<MsgEntity> {

    private Context context;
    private static final String TAG = "IndexVideoDelegate";
    private VideoItemClickListener mVideoItemClickListener;
    private VideoItemTitleClickListener mVideoItemTitleClickListener;
    private String keyword;

    public IndexVideoDelegate(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    public void setVideoItemListener(VideoItemClickListener videoItemListener) {
        mVideoItemClickListener = videoItemListener;
    }

    public void setVideoItemTitleClickListener(VideoItemTitleClickListener titleClickListener) {
        this.mVideoItemTitleClickListener = titleClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hy_index_video_item;
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position) {
        // Only the single video type code matches; every other type is left to the other
        // delegates.
        return item.getType() == NewsyunConstant.INDEX_VIDEO_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity msgEntity, final int position) {

        // This overlay holds the cover and play icon. It is hidden once playback is requested, and
        // convert never makes it visible again.
        final RelativeLayout rlShowView = (RelativeLayout) holder.getConvertView().findViewById(R.id.showview);

        ImageView ivImageBg = (ImageView) holder.getConvertView().findViewById(R.id.image_bg);

        ImageView ivImagePlay = (ImageView) holder.getConvertView().findViewById(R.id.image_play);

        holder.setText(R.id.list_common_channel, msgEntity.getChannelName());
        holder.setText(R.id.list_common_date, msgEntity.getContentDate());
        holder.setText(R.id.list_video_view_title, msgEntity.getContentTitile());

        // The URL goes through setImageUrl first, and the shared options from ImgLoadConfig
        // control the display.
        ImageLoader.getInstance().displayImage(NewsyunUtils.setImageUrl(msgEntity.getContentTitleImg()), ivImageBg, ImgLoadConfig.getDisplayImageOptions());

        // The overlay is hidden only when a listener exists, so without one the cover stays in
        // place.
        ivImagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mVideoItemClickListener != null) {
                    mVideoItemClickListener.onVideoItemClickListener(position);
                    rlShowView.setVisibility(View.GONE);
                }

            }
        });

        final TextView tvListVideoTitle = (TextView) holder.getConvertView().findViewById(R.id.list_video_view_title);
        // The title view is final so the click handler can recolor the exact view bound here.
        tvListVideoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoItemTitleClickListener != null) {
                    mVideoItemTitleClickListener.onVideoItemTitleClickListener(position);
                    NewsyunUtils.setTextViewColor(tvListVideoTitle, context);
                }
            }
        });

        String contentTitile = msgEntity.getContentTitile();
        boolean read = msgEntity.isRead();
        // Runs after the plain setText above and replaces that text with a version that uses the
        // read flag and the keyword.
        NewsyunUtils.setHighLightTextView(context, contentTitile, tvListVideoTitle, read, keyword);


    }
}
