/*
 * Shows an article's album images as a horizontal strip in a RecyclerView. Position 0 uses one
 * layout and every later position another, and both expose an image view with the same id. That
 * view is sized by setSimpleImageView when its holder is created. Binding only loads the image
 * URL. Any tap opens ContentThirdActivity for the album's content id, whichever image was touched.
 */
package com.zennolor.mobile.newsyun.adapter.contentdetail;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.util.ScreenUtils;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.content.ContentThirdActivity;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.util.List;

public class ImageAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed through String.valueOf on tap, so a null id is sent as the text "null".
     */
    private Integer mContentId;

    private Context mContext;

    private List<CImgListEntity> mList;

    private static final int ITEM_TYPE_0 = 0;
    private static final int ITEM_TYPE_1 = 1;

    private LayoutInflater mInflater;

    public ImageAlbumAdapter(Context context, List<CImgListEntity> list,Integer contentId) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = list;
        this.mContentId=contentId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only types 0 and 1 are produced by getItemViewType, so one of the two branches always
        // builds the holder.
        if (viewType == ITEM_TYPE_0) {
            viewHolder = new FirstViewHolder(mInflater.inflate(R.layout.list_col_img_item_first_layout, parent, false));
        } else if (viewType == ITEM_TYPE_1) {
            viewHolder = new OtherViewHolder(mInflater.inflate(R.layout.list_col_img_item_other_layout, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RequestOptions options =new RequestOptions();
        // The same drawable is shown while loading and when loading fails.
        options.placeholder(R.drawable.pic_1_1).error(R.drawable.pic_1_1);
        // Without a context no image is loaded, and the holder keeps whatever it showed before.
        if (mContext != null) {

            if (holder instanceof FirstViewHolder) {

                ImageLoadUtil.displayImage(mContext, NewsyunUtils.syncResUrl(mList.get(position).getImgUrl()), ((FirstViewHolder) holder).mFirstImageView,options);

            } else if (holder instanceof OtherViewHolder) {

                ImageLoadUtil.displayImage(mContext, NewsyunUtils.syncResUrl(mList.get(position).getImgUrl()), ((OtherViewHolder) holder).mOtherImageView,options);

            }
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the strip shows no items.
        return mList == null ? 0 : mList.size();
    }

    private class FirstViewHolder extends RecyclerView.ViewHolder {

        private ImageView mFirstImageView;

        public FirstViewHolder(View view) {

            super(view);

            mFirstImageView = (ImageView) view.findViewById(R.id.list_col_gv_item_img);
            // Size is fixed once when the holder is created, since the width depends only on the
            // screen and not on the image.
            setSimpleImageView(mFirstImageView);

            // Every image opens the same content page; the tapped position is not passed, only
            // mContentId and from set to 1.
            mFirstImageView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer contentId = mContentId;
                    Intent intent = new Intent(mContext, ContentThirdActivity.class);
                    intent.putExtra("contentId", String.valueOf(contentId));
                    intent.putExtra("from", 1);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    private class OtherViewHolder extends RecyclerView.ViewHolder {
        private ImageView mOtherImageView;

        public OtherViewHolder(View view) {

            super(view);

            mOtherImageView = (ImageView) view.findViewById(R.id.list_col_gv_item_img);
            setSimpleImageView(mOtherImageView);
            // Same navigation as the first holder: the content id as a string and from set to 1.
            mOtherImageView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer contentId = mContentId;
                    Intent intent = new Intent(mContext, ContentThirdActivity.class);
                    intent.putExtra("contentId", String.valueOf(contentId));
                    intent.putExtra("from", 1);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    private void setSimpleImageView(ImageView imageView) {
        // Assumes the inflated image sits in a LinearLayout, since its layout params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        int mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        // Screen width minus three 5dp gaps, divided by 2.8 so that about 2.8 images fit across
        // the screen.
        double dimen = mScreenWidth - mContext.getResources().getDimension(R.dimen.value_5dp) * 3;
        double interval = dimen / 2.8;
        Params.width = (int) interval;
        // The cast applies before the multiply: with a 1080px screen and 15px gaps, 1035 / 2.8 ≈
        // 369.6 gives width 369 and height 369 * 4 / 5 = 295.
        Params.height = (int) interval * 4 / 5;
        imageView.setLayoutParams(Params);
    }

    @Override
    public int getItemViewType(int position) {
        int itemType;
        // Only the first item gets ITEM_TYPE_0, and every other position uses ITEM_TYPE_1.
        if (position == 0) {
            itemType = ITEM_TYPE_0;
        } else {
            itemType = ITEM_TYPE_1;
        }
        return itemType;
    }

}
