/*
 * Binds a header row showing up to two city service tiles, each with a name, a rounded image and a
 * click that opens a listing screen. setCityService stores the list and the city name in fields.
 * getItemViewLayoutId, convert and the click listeners all read those fields. The listeners
 * therefore see whatever list is stored when tapped, not the one from bind time. An empty list
 * yields the empty layout, and convert then binds nothing.
 */
package com.zennolor.mobile.newsyun.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.DelicacyListActivity;
import com.zennolor.mobile.newsyun.activity.RentHouseActivity;
import com.zennolor.mobile.newsyun.bean.CityService;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.util.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class HeaderViewDelegate implements ItemViewDelegate<MsgEntity>
{
    private Context context;
    private ArrayList<CityService> cityServices;
    private String chineseName;

    public HeaderViewDelegate(Context context)
    {
        this.context = context;
    }

    /**
     * Should be called before the adapter creates this row's view, because getItemViewLayoutId
     * decides the layout from the stored list.
     */
    public void setCityService(ArrayList<CityService> mCityServiceList, String cName) {
        cityServices = mCityServiceList;
        chineseName = cName;
    }

    @Override
    public int getItemViewLayoutId()
    {
        // The layout is chosen from the list as it stands when this is called. A view created
        // while the list was empty keeps the empty layout even if services arrive later.
        if(ListUtils.isEmpty(cityServices)){
            return R.layout.null_view;
        }else {
            return R.layout.activity_citynews_delicacy_house_layout;
        }
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position)
    {
        return item.getType() == NewsyunConstant.HEADER_VIEW_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity t, int position)
    {
        // Entry 1 is read only when the list holds a second service.
        if (!ListUtils.isEmpty(cityServices)) {
            // Views are looked up again on every bind, and ll_parent is made visible only if the
            // inflated layout contains it.
            LinearLayout ll_parent = (LinearLayout)(holder.getConvertView().findViewById(R.id.ll_parent));
            final ImageView iv_service_bg1 = (ImageView) holder.getConvertView().findViewById(R.id.iv_service_bg1);
            TextView tv_servicename1 = (TextView) holder.getConvertView().findViewById(R.id.tv_servicename1);
            final ImageView iv_service_bg2 = (ImageView) holder.getConvertView().findViewById(R.id.iv_service_bg2);
            TextView tv_servicename2 = (TextView) holder.getConvertView().findViewById(R.id.tv_servicename2);
            if(cityServices.size() > 0){
                if(ll_parent != null){
                    ll_parent.setVisibility(View.VISIBLE);
                }
                // A blank typeName leaves whatever text the view already had; otherwise the name
                // is shown with a leading '#'.
                if (!StringUtils.isEmpty(cityServices.get(0).typeName)) {
                    tv_servicename1.setText("#" + cityServices.get(0).typeName);
                }
                if (cityServices.size() > 1 && !StringUtils.isEmpty(cityServices.get(1).typeName)) {
                    tv_servicename2.setText("#" + cityServices.get(1).typeName);
                }
                iv_service_bg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first literal type name opens RentHouseActivity and the second opens
                        // DelicacyListActivity. Both pass the service's cityId and the stored city
                        // name; any other name does nothing. The cast requires the context given
                        // to the constructor to be an Activity, for the bottom-entry transition.
                        if ("民宿".equals(cityServices.get(0).typeName)) {
                            Intent intent = new Intent(context, RentHouseActivity.class);
                            intent.putExtra("cityId", cityServices.get(0).cityId);
                            intent.putExtra("cityName", chineseName);
                            context.startActivity(intent);
                            ((Activity)context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                        }
                        if ("美食".equals(cityServices.get(0).typeName)) {
                            Intent intent = new Intent(context, DelicacyListActivity.class);
                            intent.putExtra("cityId", cityServices.get(0).cityId);
                            intent.putExtra("cityName", chineseName);
                            context.startActivity(intent);
                            ((Activity)context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                        }
                    }
                });
                // Mirrors the first tile's listener, using the entry at index 1.
                iv_service_bg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second tile can be tapped even when only one service exists, so this
                        // return keeps get(1) from throwing.
                        if (cityServices.size() < 2) {
                            return;
                        }
                        if ("民宿".equals(cityServices.get(1).typeName)) {
                            Intent intent = new Intent(context, RentHouseActivity.class);
                            intent.putExtra("cityId", cityServices.get(1).cityId);
                            intent.putExtra("cityName", chineseName);
                            context.startActivity(intent);
                            ((Activity)context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                        }
                        if ("美食".equals(cityServices.get(1).typeName)) {
                            Intent intent = new Intent(context, DelicacyListActivity.class);
                            intent.putExtra("cityId", cityServices.get(1).cityId);
                            intent.putExtra("cityName", chineseName);
                            context.startActivity(intent);
                            ((Activity)context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                        }
                    }
                });
            }
            // Images load from YAO_HOST_IP plus the service's imgUrl, with rounded display
            // options. The second tile gets an image only when a second service exists.
            String url1 = cityServices.get(0).imgUrl;
            ImageLoader.getInstance().displayImage(HttpConstants.YAO_HOST_IP + url1, iv_service_bg1, ImgLoadConfig.getRoundDisplayImageOptions());
            if (cityServices.size() > 1) {
                String url2 = cityServices.get(1).imgUrl;
                ImageLoader.getInstance().displayImage(HttpConstants.YAO_HOST_IP + url2, iv_service_bg2, ImgLoadConfig.getRoundDisplayImageOptions());
            }
        }
    }

}
