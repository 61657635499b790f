/*
 * Binds a list of DelicacyModel shops to rows built from delicacy_list_item. Each row shows the
 * name, the mark count, a formatted distance, a top tag and an avatar that ImageLoader loads from
 * HttpConstants.GETAVATAR, with the shop id as the username query. Rows are recycled through a
 * ViewHolder kept in each row's tag. Tapping a row opens DelicacyDetailActivity with the shop id,
 * the same avatar URL and the distance as extras.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.DelicacyDetailActivity;
import com.zennolor.mobile.newsyun.bean.DelicacyModel;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;
import com.zennolor.mobile.newsyun.util.StringUtil;

import java.util.ArrayList;

public class DelicacyListAdapter extends BaseAdapter {
    private static final String TAG = DelicacyListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Backs every row and may be null. It is public, so callers can read it or replace it
     * directly.
     */
    public ArrayList<DelicacyModel> mDelicacyList;

    public DelicacyListAdapter(Context context, ArrayList<DelicacyModel> mDelicacyList) {
        this.context = context;
        this.mDelicacyList = mDelicacyList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView makes no getView or getItem calls for it.
        return mDelicacyList==null?0:mDelicacyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDelicacyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes whenever the list is
        // reordered.
        return position;
    }

    /**
     * Inflates a row and caches its child views in a ViewHolder only when no recycled view is
     * offered; otherwise it reads the cached holder back from the tag. Each visibility below is
     * set in both branches, so a recycled row does not keep the previous shop's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.delicacy_list_item, null);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.tvCollection = (TextView) convertView.findViewById(R.id.tv_collection);
            holder.tvOpenTime = (TextView) convertView.findViewById(R.id.tv_opentime);
            holder.llDelicacyListBottom = (LinearLayout) convertView.findViewById(R.id.delicacy_list_item_bottom_ll);
            holder.tvTag = (TextView)convertView.findViewById(R.id.tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!ListUtils.isEmpty(mDelicacyList)) {
            DelicacyModel shopsBean = mDelicacyList.get(position);
            shopsBean.getId();
            holder.tvTitle.setText(String.valueOf(shopsBean.getShopName()));
            // This raw number is overwritten below with formatted text whenever the distance is
            // nonzero.
            holder.tvDistance.setText(String.valueOf(shopsBean.getDistance()));
            holder.tvCollection.setText(String.valueOf(shopsBean.getMarkCount()));
            // A distance of 0 hides both the distance text and the bottom bar. Any other value
            // shows them, with StringUtil.getFormatDistance output replacing the raw number.
            if (shopsBean.getDistance() == 0) {
                holder.llDelicacyListBottom.setVisibility(View.GONE);
                holder.tvDistance.setVisibility(View.GONE);
            } else {
                holder.llDelicacyListBottom.setVisibility(View.VISIBLE);
                holder.tvDistance.setVisibility(View.VISIBLE);
                holder.tvDistance.setText(StringUtil.getFormatDistance(shopsBean.getDistance()));
            }

            // Top-flagged shops show the tag and others hide it.
            boolean isTop = shopsBean.isIsTop();
            if(isTop){
                holder.tvTag.setVisibility(View.VISIBLE);
            }
            else{
                holder.tvTag.setVisibility(View.GONE);
            }

            // Sizes the image view before loading starts, so the image is laid out at the set
            // size.
            NewsyunUtils.setDelicacyImageViewParams(holder.ivImage,context);
            String url = HttpConstants.GETAVATAR + "?type=shop&username=" + shopsBean.getId();
            ImageLoader.getInstance().displayImage(HttpConstants.GETAVATAR + "?type=shop&username=" + shopsBean.getId(), holder.ivImage, ImgLoadConfig.getDisplayImageOptions());
        }

        // The listener is set on every bind so it captures this call's position. It reads the list
        // at tap time, so tapping after the list has emptied does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.isEmpty(mDelicacyList)) {
                    String shopId = mDelicacyList.get(position).getId();
                    String imageUrl = HttpConstants.GETAVATAR + "?type=shop&username=" + shopId;
                    int distance = mDelicacyList.get(position).getDistance();
                    Intent intent = new Intent(context, DelicacyDetailActivity.class);
                    intent.putExtra("shopId",shopId);
                    intent.putExtra("imageUrl",imageUrl);
                    intent.putExtra("distance", distance);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds a row's child views, found once at inflation, so rebinding skips findViewById.
     */
    static class ViewHolder{
        ImageView ivImage;
        TextView tvTitle; // 标题
        TextView tvDistance; // 距离
        TextView tvCollection; // 收藏数
        TextView tvOpenTime; // 营业时间
        LinearLayout llDelicacyListBottom;
        TextView tvTag;
    }
}
