/*
 * Binds CityCommonResultBean items into cards that show a title, a description, a background image
 * and an optional distance badge, and opens a detail screen when a card is tapped. convert
 * resolves relative image paths against a host and loads them with placeholder and error
 * drawables. It then decides whether the location row shows, and isNumeric gates the distance
 * formatting so only plain digit strings become metres or kilometres.
 */
package com.zennolor.mobile.newsyun.adapter.cityservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.cityservice.CityCommonDetailActivity;
import com.zennolor.mobile.newsyun.entity.CityCommonResultBean;
import com.zennolor.mobile.newsyun.http.HttpConstants;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityCommonListAdapter extends BaseQuickAdapter<CityCommonResultBean, CityCommonListAdapter.ViewHolder> {

    private Context context;

    public CityCommonListAdapter(List<CityCommonResultBean> data, Context mContext) {
        super(R.layout.activity_city_common_list_item_layout, data);
        // Fresco is initialized with the given context each time an adapter is built, while the
        // card images themselves load through ImageLoadUtil with Glide options.
        Fresco.initialize(mContext);
        context = mContext;
    }

    @Override
    protected void convert(final ViewHolder helper, final CityCommonResultBean item) {
        helper.mTvCityCommonListItemTitle.setText(item.getTitle());
        helper.mTvCityCommonListItemDesc.setText(item.getDescription());
        String imgurl = item.getImgUrl();
        if (imgurl != null) {
            // Any url starting with "http", which also covers "https", is used unchanged.
            // Otherwise it is joined to the host, so "img/a.jpg" becomes host + "/img/a.jpg". A
            // null url skips loading entirely.
            if (!imgurl.startsWith("http") && !imgurl.startsWith("https")) {
                imgurl = HttpConstants.YAO_HOST_IP + "/" + imgurl;
            }
            RequestOptions imgoptions = new RequestOptions();
            imgoptions.placeholder(R.drawable.pic_5_2).error(R.drawable.pic_5_2);
            ImageLoadUtil.displayImage(context, imgurl, helper.mIvCityCommonListItemBg, imgoptions);
        }
        // The distance check further down runs after this one and sets the same row's visibility
        // in each of its branches, so that later result is what the row ends with.
        if(TextUtils.isEmpty(App.getLocCountryNew().getCountry())){
            helper.mLLCityCommonListItemLocation.setVisibility(View.GONE);
        }else{
            helper.mLLCityCommonListItemLocation.setVisibility(View.VISIBLE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,CityCommonDetailActivity.class);
                // The item's id travels to CityCommonDetailActivity under the "id" extra.
                intent.putExtra("id",item.getId());
                context.startActivity(intent);
            }
        });
        String distance = item.getDistance();
        if(TextUtils.isEmpty(distance)){
            helper.mLLCityCommonListItemLocation.setVisibility(View.GONE);
        }else{
            // Only an all-digit distance is formatted, so values like "12.5" or "-3" hide the row.
            // A digit string beyond the int range makes parseInt throw.
            if(isNumeric(distance)){
                int distanceInt = Integer.parseInt(distance);
                String distanceStr = "";
                // Distances of 1000 metres or more become kilometres with one decimal: 1500 gives
                // 1.5 and shows "1.5KM", while 800 stays "800M".
                if(distanceInt>=1000){
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    float distancelong = distanceInt/1000f;
                    distanceStr = decimalFormat.format(distancelong)+"KM";
                }else{
                    distanceStr = distance + "M";
                }
                helper.mTvCityCommonListItemDistance.setText(""+distanceStr);
                helper.mLLCityCommonListItemLocation.setVisibility(View.VISIBLE);
            }else{
                helper.mLLCityCommonListItemLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The pattern "[0-9]*" must match the whole string, so an empty string also passes; convert
     * filters out empty values before calling this. A null argument throws from matcher.
     */
    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * Each holder looks up its five views once, and convert then reaches them through these fields
     * instead of searching by id.
     */
    public class ViewHolder extends BaseViewHolder {
        public ImageView mIvCityCommonListItemBg;
        public TextView mTvCityCommonListItemTitle;
        public TextView mTvCityCommonListItemDesc;
        public LinearLayout mLLCityCommonListItemLocation;
        public TextView mTvCityCommonListItemDistance;
        public ViewHolder(View view) {
            super(view);
            mIvCityCommonListItemBg = (ImageView) view.findViewById(R.id.iv_city_common_list_item_bg);
            mTvCityCommonListItemTitle = (TextView) view.findViewById(R.id.tv_city_common_list_item_title);
            mTvCityCommonListItemDesc = (TextView) view.findViewById(R.id.tv_city_common_list_item_desc);
            mLLCityCommonListItemLocation = (LinearLayout) view.findViewById(R.id.ll_city_common_list_item_location);
            mTvCityCommonListItemDistance = (TextView) view.findViewById(R.id.tv_city_common_list_item_distance);
        }
    }
}
