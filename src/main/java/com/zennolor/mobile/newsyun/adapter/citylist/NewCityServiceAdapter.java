/*
 * Shows a grid of city services that starts collapsed to at most 8 cells, where the eighth cell is
 * a "more" button that expands the grid to every service. Each cell loads its image from one of
 * two hosts chosen by the item's isCityLife value. Tapping a cell opens one of three screens
 * through gotoNext. The context must be an Activity, because cell sizing and the screen
 * transitions both cast it.
 */
package com.zennolor.mobile.newsyun.adapter.citylist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.cityservice.CityCommonListActivity;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.activity.lanmu.ChannelNewActivity;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.entity.YaoYaoCityEntity;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.utils.DeviceUtil;

import java.util.List;

public class NewCityServiceAdapter extends BaseAdapter {

    private Context context;
    private List<YaoYaoCityEntity.MsgBean> cityServices;
    private LayoutInflater mInflater;
    private String cityId;
    private String cityName;
    /**
     * false means collapsed; a tap on the eighth cell sets it to true, and nothing in this class
     * sets it back.
     */
    private boolean istype=false;
    private RequestOptions mOptions;

    public NewCityServiceAdapter(Context context,List<YaoYaoCityEntity.MsgBean> data, String cityId, String cityName) {
        mInflater = LayoutInflater.from(context);
        this.context=context;
        cityServices =data;
        this.cityId = cityId;
        this.cityName = cityName;

        // The same placeholder and error images are used for every cell, so a failed or slow load
        // shows pic_1_1.
        mOptions=new RequestOptions();
        mOptions.placeholder(R.drawable.pic_1_1);// 设置图片在下载期间显示的图片
        mOptions.error(R.drawable.pic_1_1);
    }

    @Override
    public int getCount() {
        // When expanded, the full list size is returned; otherwise it is capped at 8, so 12
        // services give 8 cells until expanded and then 12.
        if(cityServices !=null && cityServices.size()>0){
            if(istype){
                return  cityServices.size();
            }
            if(cityServices.size()<8){
                return cityServices.size();
            }else{
                return 8;
            }
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // setImgHW runs only when a row is inflated, because a reused row already has its
            // square image size.
            convertView=View.inflate(context, R.layout.item_city_service,null);
            holder=new Holder();
            holder.mSimpleDraweeView=(ImageView) convertView.findViewById(R.id.img);
            setImgHW(holder.mSimpleDraweeView);
            holder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
            holder.ll_root=(RelativeLayout) convertView.findViewById(R.id.ll_root);
            convertView.setTag(holder);
        } else {
            holder=(Holder)convertView.getTag();
        }

        String HOSTIP="";
        // The number is joined with "" before the comparison so it can be matched against the
        // string "1"; any other value uses YAO_HOST_IP.
        if("1".equals(cityServices.get(position).getIsCityLife()+"")){
            HOSTIP=HttpConstants.HOST_IP;
        }else{
            HOSTIP=HttpConstants.YAO_HOST_IP;
        }

        if(istype){
            ImageLoadUtil.displayImage(context, HOSTIP+cityServices.get(position).getImgUrl(),holder.mSimpleDraweeView,mOptions);
            holder.tv_name.setText(cityServices.get(position).getServiceName());
        }else{

            if(position<8){
                ImageLoadUtil.displayImage(context, HOSTIP+cityServices.get(position).getImgUrl(),holder.mSimpleDraweeView,mOptions);
                holder.tv_name.setText(cityServices.get(position).getServiceName());
                // The real service image and name are set first, then replaced by the "more" icon
                // and empty text, so the eighth cell acts only as the expand button while
                // collapsed.
                if(position==7){
                    // 第8个位置显示“更多”按钮
                    ImageLoadUtil.displayImage(context, R.drawable.ico_morechannel,holder.mSimpleDraweeView,mOptions);
                    holder.tv_name.setText("");
                }
            }
        }

        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the eighth cell of the collapsed grid expands it, by setting istype and
                // redrawing; once expanded, the same cell opens its own service like any other
                // cell.
                if(!istype&&position==7){
                    istype=true;
                    notifyDataSetChanged();
                }else{
                    gotoNext(position);
                }

            }
        });
        return convertView;
    }

    /**
     * Routes by item type: a value of "1" opens ChannelNewActivity with the channel and city.
     * Otherwise a non-empty linked URL opens CommonBannerActivity, and anything else opens
     * CityCommonListActivity with the service id. Every route uses the same bottom-entry
     * transition.
     */
    public void gotoNext(int i){
        //跳转到城市生活
        if("1".equals(cityServices.get(i).getIsCityLife()+"")){
            Intent it=new Intent(context, ChannelNewActivity.class);
            it.putExtra("channelId", cityServices.get(i).getChannelId()+"");//频道ID拼凑成一个Str
            it.putExtra("cityId", cityId);//城市ID
            it.putExtra("channelName", cityServices.get(i).getChannelName());//频道名
            it.putExtra("cityName", cityName);//城市名
            context.startActivity(it);
            ((Activity)context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
        }else{

            // TextUtils.isEmpty treats both null and "" as no link, so either case falls through
            // to the list screen.
            if(!TextUtils.isEmpty(cityServices.get(i).getLinkedUrl())){
                //外链跳转到 CommonBannerActivity

                Intent intent=new Intent(context,CommonBannerActivity.class);
                intent.putExtra("linkUrl",cityServices.get(i).getLinkedUrl());
                intent.putExtra("bannerfrom",NewsyunConstant.NEWSYUN_CITY_SERVICE_FROM_CITY_TYPE);
                intent.putExtra("title",cityServices.get(i).getTitle());
                intent.putExtra("imgUrl",cityServices.get(i).getImgUrl());
                intent.putExtra("serviceName",cityServices.get(i).getServiceName());
                intent.putExtra("cityName",cityName);//城市名
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);

            }else{
                //跳转到CityCommonListActivity
                Intent i1=new Intent(context,CityCommonListActivity.class);
                i1.putExtra("cityId",cityServices.get(i).getCityId());
                i1.putExtra("sid",cityServices.get(i).getSid()+"");
                i1.putExtra("serviceName",cityServices.get(i).getServiceName());
                i1.putExtra("cityName",cityName);//城市名
                context.startActivity(i1);
                ((Activity)context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
            }

        }
    }

    private class Holder{
        private ImageView mSimpleDraweeView;
        private TextView tv_name;
        private RelativeLayout ll_root;
    }

    /**
     * 设置控件大小
     * @param view
     */
    private void setImgHW(View view) {
        float padingleft = context.getResources().getDimension(R.dimen.city_serviece_lrapace);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int with = DeviceUtil.getScreenWidth((Activity) context);//获取当前屏幕宽度
        // The cell gets 12 side paddings taken off the screen width and the rest split across 6
        // columns, for example (1080 - 10*12) / 6 = 160 pixels for both width and height.
        params.height = params.width = (with - (int) (padingleft*12)) / 6;//设置高度宽度
        view.setLayoutParams(params);
    }
}
