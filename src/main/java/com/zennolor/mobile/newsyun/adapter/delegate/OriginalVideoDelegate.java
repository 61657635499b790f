/*
 * Binds rows for the original video type: it sets title, date and channel text and loads a cover
 * with Universal Image Loader, sized by setImageViewParams. It adds a title click that reports the
 * position and recolors the title, and a play-icon click that reports the position and hides the
 * overlay. Both listeners come from setters and are read when clicked.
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

public class OriginalVideoDelegate implements ItemViewDelegate<MsgEntity> {

    public static final String TAG = "OriginalVideoDelegate";
    private Context context;
    private VideoItemClickListener mVideoItemClickListener;
    private VideoItemTitleClickListener mVideoItemTitleClickListener;
    private String keyword;

    public OriginalVideoDelegate(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hy_original_video_item;
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position) {
        return item.getType() == NewsyunConstant.ORIGINAL_VIDEO_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity msgEntity, final int position) {

        // This overlay is hidden after playback is requested and is never reshown here.
        final RelativeLayout rlShowView = (RelativeLayout) holder.getConvertView().findViewById(R.id.showview);

        holder.setText(R.id.original_video_title, msgEntity.getContentTitile());
        holder.setText(R.id.original_common_date, msgEntity.getContentDate());
        holder.setText(R.id.original_common_original, msgEntity.getChannelName());

        ImageView ivImageBg = (ImageView) holder.getConvertView().findViewById(R.id.image_bg);

        final ImageView ivImagePlay = (ImageView) holder.getConvertView().findViewById(R.id.image_play);

        // Loads the cover with the shared display options from ImgLoadConfig after the URL passes
        // through setImageUrl.
        ImageLoader.getInstance().displayImage(NewsyunUtils.setImageUrl(msgEntity.getContentTitleImg()), ivImageBg, ImgLoadConfig.getDisplayImageOptions());

        // Sizing is reapplied on each bind so recycled rows stay uniform.
        NewsyunUtils.setImageViewParams(ivImageBg, context);

        final TextView tvOriginalVideoTitle = (TextView) holder.getConvertView().findViewById(R.id.original_video_title);
        // The title gets its own click target; a click does nothing while the title listener is
        // null.
        tvOriginalVideoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoItemTitleClickListener != null) {
                    mVideoItemTitleClickListener.onVideoItemTitleClickListener(position);
                    NewsyunUtils.setTextViewColor(tvOriginalVideoTitle, context);
                }
            }
        });

        String contentTitile = msgEntity.getContentTitile();
        boolean read = msgEntity.isRead();
        // Rewrites the title that setText bound above, using the read flag and the keyword.
        NewsyunUtils.setHighLightTextView(context, contentTitile, tvOriginalVideoTitle, read, keyword);

        // The overlay is hidden only after the listener has been told the position, and only when
        // a listener exists.
        ivImagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoItemClickListener != null) {
                    mVideoItemClickListener.onVideoItemClickListener(position);
                    rlShowView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Can be called after binding, because the click handlers read the field only when clicked.
     */
    public void setVideoItemListener(VideoItemClickListener videoItemListener) {
        mVideoItemClickListener = videoItemListener;
    }

    public void setVideoItemTitleClickListener(VideoItemTitleClickListener titleClickListener) {
        this.mVideoItemTitleClickListener = titleClickListener;
    }
}
