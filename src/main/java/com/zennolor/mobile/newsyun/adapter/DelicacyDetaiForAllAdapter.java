/*
 * Fills grid cells from a list of dish results, inflating one cell layout and reusing it when the
 * grid passes one back. On each bind, NewsyunUtils sizes the image and the dish name is shown. The
 * picture is then requested from Universal Image Loader at HttpConstants.YAO_HOST_IP plus "/" plus
 * the dish's image path.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.DelicacyDetailGirdViewBean;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;

import java.util.List;

/**
 * All of a restaurant's featured dishes, two a row: each dish's picture with its name.
 */
public class DelicacyDetaiForAllAdapter extends BaseAdapter {

    private Context context;
    private List<DelicacyDetailGirdViewBean.ResultsBean> mList;

    public DelicacyDetaiForAllAdapter(Context context, List<DelicacyDetailGirdViewBean.ResultsBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return mList == null ? 0 : mList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, and only when the grid has no view to reuse.
            convertView = View.inflate(context, R.layout.delicacy_detail_gridview_item_view, null);
        }
        // The views are looked up again on every bind, since no holder is kept.
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        // The image size is reapplied on every bind, recycled cells included.
        NewsyunUtils.setDelicacyImageForAllParams(image, context);
        // The name is made visible on every bind, whatever the layout's default is.
        text.setVisibility(View.VISIBLE);
        text.setText(mList.get(position).getFoodName());
        // The URL joins the host, a slash and the item's relative path, so a path "a/b.jpg" loads
        // from the host followed by "/a/b.jpg".
        ImageLoader.getInstance().displayImage(HttpConstants.YAO_HOST_IP + "/" + mList.get(position).getImgUrl(), image, ImgLoadConfig.getDisplayImageOptions());
        return convertView;
    }
}
