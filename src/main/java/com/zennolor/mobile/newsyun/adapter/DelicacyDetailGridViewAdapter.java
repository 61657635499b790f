/*
 * Shows up to eight food images in a grid, each loaded from YAO_HOST_IP, and turns the eighth cell
 * into a "更多" text cell when more than eight items exist. Tapping an image opens
 * PhotoDetailActivity with every item converted to an image entry, not just the visible eight,
 * plus the tapped position. Tapping the "更多" cell opens DelicacyDetailForAllActivity with the full
 * list.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.DelicacyDetailForAllActivity;
import com.zennolor.mobile.newsyun.activity.PhotoDetailActivity;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.bean.DelicacyDetailGirdViewBean;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;

import java.util.ArrayList;

public class DelicacyDetailGridViewAdapter extends BaseAdapter {

    private static final String TAG = DelicacyDetailGridViewAdapter.class.getSimpleName();

    private Context context;
    private ArrayList<DelicacyDetailGirdViewBean.ResultsBean> mList;
    /**
     * Rebuilt from the whole mList on every getView; the image click handlers read it at click
     * time.
     */
    private ArrayList<CImgListEntity> cList;

    public DelicacyDetailGridViewAdapter(Context context, ArrayList<DelicacyDetailGirdViewBean.ResultsBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list gives 0 cells; otherwise at most 8, so 12 items give 8 cells and 5 give 5.
        return mList == null ? 0 : mList.size() <= 8 ? mList.size() : 8;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.delicacy_detail_gridview_item_view, null);
            holder = new ViewHolder();
            holder.mImageView = ((ImageView) convertView.findViewById(R.id.image));
            holder.mTextView = ((TextView) convertView.findViewById(R.id.text));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each entry carries the item's image URL and uses its food name as the description, in
        // mList order, so the tapped position picks the same item in the photo screen.
        cList = new ArrayList<>();
        if (!ListUtils.isEmpty(mList)) {
            for (DelicacyDetailGirdViewBean.ResultsBean res :
                    mList) {
                CImgListEntity cb = new CImgListEntity();
                String imgUrl = res.getImgUrl();
                String foodName = res.getFoodName();
                cb.setImgUrl(imgUrl);
                cb.setImgDesc(foodName);
                cList.add(cb);
            }
        }
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putSerializable("imageurls", cList);
                data.putSerializable("contentDesc", null);
                Intent intent = new Intent();
                // The new-task flag lets the activity start from a context that is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PhotoDetailActivity.class);
                intent.putExtra("images", data);
                intent.putExtra("itemposition", position);
                intent.putExtra("flag", 0);
                intent.putExtra("from", 1);
                context.startActivity(intent);
            }
        });
        NewsyunUtils.setDelicacyImageParams(holder.mImageView, context);
        // With more than eight items, position 7 becomes the "更多" cell: for 12 items, positions 0
        // to 6 show images and position 7 shows the text, while exactly eight items show eight
        // images. The text cell is a square one quarter of the screen width.
        if (mList.size() > 8 && position == 7) {
            holder.mImageView.setVisibility(View.GONE);
            holder.mTextView.setVisibility(View.VISIBLE);
            String more = "更多";
            holder.mTextView.setText(more);
            int width = DeviceUtil.getScreenWidth(context) / 4;
            holder.mTextView.setWidth(width);
            holder.mTextView.setHeight(width);
            holder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DelicacyDetailForAllActivity.class);
                    intent.putExtra("list",mList);
                    context.startActivity(intent);
                }
            });
        } else {
            // A recycled cell may have been the "更多" cell, so its visibility is reset and its
            // click handler removed.
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mTextView.setVisibility(View.GONE);
            holder.mTextView.setOnClickListener(null);
        }
        // The image is loaded even for the "更多" cell, where the image view is hidden.
        if (!ListUtils.isEmpty(mList)) {
            String imgUrl = mList.get(position).getImgUrl();
            // Image paths are relative to HttpConstants.YAO_HOST_IP and joined to it with "/".
            ImageLoader.getInstance().displayImage(HttpConstants.YAO_HOST_IP + "/" + imgUrl, holder.mImageView, ImgLoadConfig.getDisplayImageOptions());
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mImageView;
        TextView mTextView;
    }
}
