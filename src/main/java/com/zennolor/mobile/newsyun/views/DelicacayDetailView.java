/*
 * Builds a detail screen by inflating one layout, caching its child views in fields, and handing
 * those views to callers. Each constructor calls init right after super, so every field is filled
 * before setBaseData or any getter can run. setBaseData writes the text fields and may load the
 * header image, while the banner, grid, phone icon, specialty row and back icon are bound by
 * whoever holds the getters. Nothing here keeps data of its own; the views hold all state.
 */
package com.zennolor.mobile.newsyun.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.stx.xhb.xbanner.XBanner;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.util.StringUtils;
import com.zennolor.mobile.newsyun.view.MyGridView;

/**
 * FrameLayout that inflates activity_delicacy_detail_view. Callers bind data and listeners through
 * the getters.
 */
public class DelicacayDetailView extends FrameLayout {
    private XBanner mDelicacyDetailBanner;
    private TextView title;
    private TextView time;
    private TextView info;
    private MyGridView gridview;
    private ImageView activities_bg;
    private ImageView phone;
    private TextView name;
    private TextView distance;
    private RelativeLayout rlSpecialty;
    private static final String TAG = DelicacayDetailView.class.getSimpleName();
    private ImageView ivBack;

    /**
     * All three constructors end in the same init call, so the view looks the same whether it is
     * built from XML, with a style attribute, or in code.
     */
    public DelicacayDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DelicacayDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DelicacayDetailView(Context context) {
        super(context);
        init(context);
    }
    /**
     * The layout is inflated with no root and then added, so it gets FrameLayout's default params
     * (match_parent both ways). The root's own layout_ attributes are dropped.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.activity_delicacy_detail_view, null);
        // The lookups search the inflated tree before it is attached; an id missing from the
        // layout leaves its field null, and the matching getter then returns null.
        mDelicacyDetailBanner = (XBanner) view.findViewById(R.id.delicacy_detail_banner);
        title = (TextView) view.findViewById(R.id.title);
        time = (TextView) view.findViewById(R.id.time);
        info = (TextView) view.findViewById(R.id.basic_info);
        gridview = (MyGridView) view.findViewById(R.id.gridview);
        activities_bg = (ImageView) view.findViewById(R.id.activities_bg);
        phone = (ImageView) view.findViewById(R.id.iv_delicacy_detail_phone);
        name = (TextView) view.findViewById(R.id.tv_shop_name);
        distance = (TextView) view.findViewById(R.id.tv_shop_distance);
        rlSpecialty = (RelativeLayout) view.findViewById(R.id.rl_specialty_view);
        ivBack = (ImageView) view.findViewById(R.id.back);
        // Adding the view last means the fields are already set when the tree becomes a child of
        // this FrameLayout.
        addView(view);
    }

    /**
     * Any text that StringUtils.isEmpty reports as empty is shown as "".
     */
    public void setBaseData(String _title,String _time,String _info,String _url,String _name,String _distance) {
        title.setText(StringUtils.isEmpty(_title)?"":_title);
        time.setText(StringUtils.isEmpty(_time)?"":_time);
        info.setText(StringUtils.isEmpty(_info)?"":_info);
        name.setText(StringUtils.isEmpty(_name)?"":_name);
        distance.setText(StringUtils.isEmpty(_distance)?"":_distance);
        // With a null _url, activities_bg keeps whatever image it already had. The path is joined
        // as YAO_HOST_IP + "/" + _url; for example, "a.jpg" becomes YAO_HOST_IP + "/a.jpg".
        if (_url!= null) {
            ImageLoader.getInstance().displayImage(HttpConstants.YAO_HOST_IP+"/"+_url, activities_bg, ImgLoadConfig.getDisplayImageOptions());
        }
        // These calls only let title take focus, even in touch mode; nothing here requests focus
        // for it.
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
    }
    /**
     * Each getter returns the instance cached in init, so calls made on it change what is shown
     * here directly.
     */
    public XBanner getBannerView(){
        return mDelicacyDetailBanner;
    }
    public TextView getTitle(){
        return title;
    }
    public TextView getTime(){
        return time;
    }
    public TextView getInfo(){
        return info;
    }
    public MyGridView getGridview(){
        return gridview;
    }
    public ImageView getActivities_bg(){
        return activities_bg;
    }
    public ImageView getPhoneImage(){
        return phone;
    }

    public RelativeLayout getRlSpecialty() {
        return rlSpecialty;
    }

    public ImageView getIvBack() {
        return ivBack;
    }
}
