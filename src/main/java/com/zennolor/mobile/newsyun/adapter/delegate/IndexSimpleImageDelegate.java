/*
 * Fills one list row for items of three type codes with a fixed-size picture, title, channel, date
 * and a headset marker that only the music type shows. isForViewType picks the items,
 * getItemViewLayoutId names the row layout, and convert binds each row. The listener given to
 * setOnViewItemCommonListener is read only when a row is clicked, so it can be set after rows are
 * bound; while it is null, clicks do nothing. The simpledraweeview field is shared between convert
 * and the private setIndexSimpleImage callback.
 */
package com.zennolor.mobile.newsyun.adapter.delegate;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.listener.ViewItemCommonClickListener;
import com.zennolor.mobile.newsyun.util.FrescoUtils;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IndexSimpleImageDelegate implements ItemViewDelegate<MsgEntity> {
    private Context context;
    private ViewItemCommonClickListener mViewItemCommonClickListener;
    /**
     * Reassigned on every convert call, so it points at the drawee view of whichever row was bound
     * most recently; the onFinalImageSet callback in setIndexSimpleImage resizes this field rather
     * than its sdv parameter.
     */
    private SimpleDraweeView simpledraweeview;
    /**
     * Fixed for the life of the delegate and passed with each title to setHighLightTextView.
     */
    private String keyword;
    private static final String TAG = IndexSimpleImageDelegate.class.getSimpleName();

    public IndexSimpleImageDelegate(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hy_index_sample_item;
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position) {
        // All three type codes share one layout; convert treats them alike except that only the
        // music type shows the headset marker.
        return item.getType() == NewsyunConstant.INDEX_SIMPLE_IMAGE_TYPE ||
                item.getType() == NewsyunConstant.SAMPLE_WITH_VIDEO_ITEM_TAG ||
                item.getType() == NewsyunConstant.FEATURED_ITEM_WITH_MUSIC_TAG;
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity msgEntity, int position) {

        // This plain title is replaced at the end of convert, when setHighLightTextView rewrites
        // the same TextView using the read flag and the keyword.
        holder.setText(R.id.list_sample_item_title, msgEntity.getContentTitile());
        holder.setText(R.id.list_common_channel, msgEntity.getChannelName());
        holder.setText(R.id.list_common_date, msgEntity.getContentDate());

        // Rows are recycled, so both branches are needed to reset the marker. INVISIBLE keeps the
        // marker's space, so the row layout is the same for every type.
        if (msgEntity.getType() == NewsyunConstant.FEATURED_ITEM_WITH_MUSIC_TAG) {
            holder.getConvertView().findViewById(R.id.ll_common_headset).setVisibility(View.VISIBLE);
        } else {
            holder.getConvertView().findViewById(R.id.ll_common_headset).setVisibility(View.INVISIBLE);
        }
        simpledraweeview = (SimpleDraweeView) holder.getConvertView().findViewById(R.id.hy_index_sample_simpledraweeview);
        // getDimension returns pixels as a float, and the cast truncates, so 250.7 becomes 250.
        // The size is set before loading, so a recycled row never keeps the size of the picture it
        // showed before.
        int width = (int) context.getResources().getDimension(R.dimen.value_250px);
        int height = (int) context.getResources().getDimension(R.dimen.value_200px);
        ViewGroup.LayoutParams layoutParams = simpledraweeview.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        simpledraweeview.setLayoutParams(layoutParams);
        // Loading goes through FrescoUtils, not the private setIndexSimpleImage below.
        FrescoUtils.setIndexSimpleImage(NewsyunUtils.setImageUrl(msgEntity.getContentTitleImg()), simpledraweeview, context);

        final TextView tvSampletImgTitle = (TextView) holder.getConvertView().findViewById(R.id.list_sample_item_title);

        String contentTitile = msgEntity.getContentTitile();
        boolean read = msgEntity.isRead();
        NewsyunUtils.setHighLightTextView(context, contentTitile, tvSampletImgTitle, read, keyword);
        // A new listener replaces the old one on every bind and captures this bind's position. A
        // click reports that position first, then passes the title view to setTextViewColor.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mViewItemCommonClickListener != null) {
                    mViewItemCommonClickListener.onViewItemCommonClickListener(position);

                    NewsyunUtils.setTextViewColor(tvSampletImgTitle, context);

                }

            }
        });


    }

    public void setOnViewItemCommonListener(ViewItemCommonClickListener viewItemCommonClickListener) {

        this.mViewItemCommonClickListener = viewItemCommonClickListener;

    }

    /**
     * 设置首页 样式一 多图文
     * 滑屏不变形
     */
    private void setIndexSimpleImage(final SimpleDraweeView sdv, String imageUrl, final Context ctx) {
        // Builds a controller that auto-plays animated images. On failure it puts a fixed drawable
        // behind the view. When the final image arrives, it sets the view to the same fixed 250px
        // by 200px dimensions, whatever size the image is.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(imageUrl)).setAutoPlayAnimations(true).
                setControllerListener(new ControllerListener<ImageInfo>() {

                    // View.setBackground exists only from API 16, hence the annotation.
                    @TargetApi(16)
                    @Override
                    public void onFailure(String id, Throwable throwable) {

                        sdv.setBackground(ctx.getResources().getDrawable(R.drawable.pic_5_4));
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                        int width = imageInfo.getWidth();
                        int height = imageInfo.getHeight();

                        float newWidth = context.getResources().getDimension(R.dimen.value_250px);
                        float newHeight = context.getResources().getDimension(R.dimen.value_200px);

                        ViewGroup.LayoutParams layoutParams = simpledraweeview.getLayoutParams();
                        layoutParams.width = (int) newWidth;
                        layoutParams.height = (int) newHeight;
                        simpledraweeview.setLayoutParams(layoutParams);

                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onRelease(String id) {

                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }
                })
                .build();

        sdv.setController(controller);

    }

}
