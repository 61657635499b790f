/*
 * Binds a list of HouseModel rows into RecyclerView cards. Each card shows the price, community, a
 * top marker, the distance, the area and the house type, plus a cover image that Universal Image
 * Loader fetches from a URL built from the house id. The holder sizes that image to the full
 * screen width at 16:9. Each bind attaches click listeners to the image and to the row, and both
 * open HouseDetailActivity with the house id, the city name given at construction and the same
 * image URL. One DisplayImageOptions instance, built in an instance initializer, is shared by
 * every row.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.HouseDetailActivity;
import com.zennolor.mobile.newsyun.bean.HouseModel;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.ScreenUtils;
import com.zennolor.mobile.newsyun.util.StringUtil;

import java.util.List;

public class HouseAdapter extends RecyclerView.Adapter<HouseAdapter.HouseHolder> {

    private Context context;
    private List<HouseModel> list;
    private SharedPreferences sharedPre;
    private int mAvataterWidth;
    private String cityName;

    /**
     * Each holder constructor casts context to Activity, so context must be an Activity. cityName
     * is only forwarded to the detail screen.
     */
    public HouseAdapter(Context context, List<HouseModel> list, String cityName) {
        this.context = context;
        this.list = list;
        this.cityName = cityName;
        mAvataterWidth = ScreenUtils.getScreenWidth(context) / 5;
    }

    @Override
    public HouseAdapter.HouseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HouseHolder(LayoutInflater.from(context).inflate(R.layout.item_house_content,
                parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(HouseAdapter.HouseHolder holder, int position) {

        HouseModel model = list.get(position);
        // The price gets a per-month yuan suffix, e.g. a price of 2500 is shown as "2500元/月".
        holder.price.setText(model.getPrice() + "元/月");
        holder.houseName.setText(model.getCommunity());
        // isTop shows the discr label. Both branches set the visibility, so a recycled holder does
        // not keep the state of the row it showed before.
        if (model.isTop) {
            holder.discr.setVisibility(View.VISIBLE);
        } else {
            holder.discr.setVisibility(View.GONE);
        }
        // A distance of exactly 0 hides the field. Any other value is shown as formatted by
        // StringUtil.getFormatDistance.
        if (0 == model.getDistance()) {
            holder.distance.setVisibility(View.GONE);
        } else {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(StringUtil.getFormatDistance(model.getDistance()));
        }
        holder.decorate.setText(model.getLivingSpace() + "平 | " + model.getHouseTypeId(context));
        // The image URL is GETAVATAR plus a query with type=house and the house id as username.
        // The click handler rebuilds the same string and passes it to the detail screen as "img".
        ImageLoader.getInstance().displayImage(
                HttpConstants.GETAVATAR + "?type=house&username=" + model.getId(),
                holder.avatar, mDisplayImageOptions);
        // New listeners capture the position at bind time and read list.get(position) only when
        // clicked.
        holder.avatar.setOnClickListener(new IOnClickListener(position));
        holder.ll_parent.setOnClickListener(new IOnClickListener(position));
    }

    class HouseHolder extends RecyclerView.ViewHolder {
        private ImageView likeIv;
        private TextView mediationName;
        private LinearLayout lineParent;
        private TextView discr;
        private LinearLayout moreParent;
        private LinearLayout ll_parent;
        private TextView price;
        private ImageView avatar;
        private TextView distance;
        private TextView houseName;
        private TextView decorate;
        private TextView address;

        public HouseHolder(View itemView) {
            super(itemView);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            price = (TextView) itemView.findViewById(R.id.price);
            lineParent = (LinearLayout) itemView.findViewById(R.id.line_parent);
            avatar = (ImageView) itemView.findViewById(R.id.iv_icon);
            // The avatar's layout params must be RelativeLayout params or the cast throws. Width
            // is the full screen width and height is width*9/16 in integer math, e.g. 1080 gives
            // 9720/16 = 607.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) avatar.getLayoutParams();
            params.width = DeviceUtil.getScreenWidth(((Activity) context));
            params.height = params.width * 9 / 16;
            avatar.setLayoutParams(params);
            houseName = (TextView) itemView.findViewById(R.id.list_house_name_tv);
            moreParent = (LinearLayout) itemView.findViewById(R.id.more_parent);
            distance = (TextView) itemView.findViewById(R.id.list_life_distance_tv);
            mediationName = (TextView) itemView.findViewById(R.id.mediation_name);
            address = (TextView) itemView.findViewById(R.id.list_address_tv);
            decorate = (TextView) itemView.findViewById(R.id.list_decorate_tv);
            likeIv = (ImageView) itemView.findViewById(R.id.list_life_like_iv);
            discr = (TextView) itemView.findViewById(R.id.list_life_subtraction);
        }
    }

    /**
     * Instance initializers run before the constructor body, so these options exist before any row
     * is bound.
     */
    private DisplayImageOptions mDisplayImageOptions;

    {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.default_bg);
        builder.showImageOnFail(R.drawable.default_bg);
        builder.showImageOnLoading(R.drawable.default_bg);
        builder.considerExifParams(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.displayer(new SimpleBitmapDisplayer());
        // resetViewBeforeLoading clears a recycled ImageView, so the previous row's picture is not
        // shown while the new one loads. default_bg covers loading, failure and an empty URI.
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        mDisplayImageOptions = builder.build();
    }

    public class IOnClickListener implements View.OnClickListener {

        private int position;

        public IOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only clicks on views with id ll_parent or iv_icon open the detail screen, and both
            // paths put the same three extras. Any other id does nothing.
            switch (v.getId()) {
                case R.id.ll_parent:
                    Intent intents = new Intent(context, HouseDetailActivity.class);
                    intents.putExtra("houseId", list.get(position).getId());
                    intents.putExtra("cityName", cityName);
                    intents.putExtra("img", HttpConstants.GETAVATAR + "?type=house&username=" + list.get(position).getId());
                    context.startActivity(intents);
                    break;
                case R.id.iv_icon:
                    Intent intent = new Intent(context, HouseDetailActivity.class);
                    intent.putExtra("houseId", list.get(position).getId());
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("img", HttpConstants.GETAVATAR + "?type=house&username=" + list.get(position).getId());
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

}
