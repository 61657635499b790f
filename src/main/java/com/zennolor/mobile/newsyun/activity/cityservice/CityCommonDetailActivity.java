/*
 * Shows the detail page of one city service entry, fetched by the id that processBaseData reads
 * from the launching Intent. processLogic sends the request, and on success processContentDetail
 * fills the header, title, description, address, publish date and expandable info text. It also
 * stores the title, address, coordinates, image URL, share URL and formatted date in fields, which
 * onClick later hands to the location screen and the share dialog. processContentDetail fills the
 * carousel URL list, and loadBanner reads it by position. Auto-play runs from onResume until
 * onStop.
 */
package com.zennolor.mobile.newsyun.activity.cityservice;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.activity.index.NewMainActivity;
import com.zennolor.mobile.newsyun.entity.CityCommonDetailModel;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.DeviceUtil;
import com.zennolor.mobile.newsyun.util.FrescoUtils;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.view.ShareDialog;
import com.zennolor.mobile.newsyun.view.ShowMoreTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CityCommonDetailActivity extends NewsyunBaseActivity implements
        XBanner.XBannerAdapter, View.OnClickListener {
    private static final String TAG = CityCommonDetailActivity.class.getSimpleName();

    private SimpleDraweeView mCommonDetailSimpleDraweeView;
    private ShowMoreTextView mShowMoreTextView;
    private LinearLayout mCommonDetailCloseIv;
    private TextView mTvCityCommonDetailTitle;
    private TextView mTvCityCommonDetailAddress;
    private TextView mTvCityCommonDetailDesc;
    private XBanner mCommonDetailXBanner;
    /**
     * id first holds the Intent extra used to build the request, then is replaced by the id in the
     * response, which is what the location screen receives.
     */
    private String title,id;
    private ImageView mIvCommonDetailLocation;
    private LinearLayout mIvCommonDetailShare;
    /**
     * Share link from the response, handed to ShareDialog.
     */
    private String chareUrl;
    /**
     * Absolute header image URL, used by the single-image header, the location screen and the
     * share dialog.
     */
    private String newImageUrl;
    private String address;
    private TextView mTvCityCommonDetailCreateTime;
    private long createTime;
    private String latitude;
    private String longitude;
    /**
     * createTime formatted as yyyy.MM.dd, shown on screen and reused as the location screen's
     * "createTime" extra.
     */
    private String dateTime;
    private LinearLayout ll_yao_common_backhome;
    /**
     * Copied from the response and passed unchanged to the location screen.
     */
    private String isChina;

    @Override
    protected void initView() {
        setStatusBar(true);
        mCommonDetailXBanner = (XBanner) findViewById(R.id.activity_common_detail_xbanner);
        mCommonDetailSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.activity_common_detail_bg);
        mShowMoreTextView = (ShowMoreTextView) findViewById(R.id.activity_common_detail_showmore_textview);
        mCommonDetailCloseIv = (LinearLayout) findViewById(R.id.activity_common_detail_close_iv);
        mTvCityCommonDetailTitle = (TextView) findViewById(R.id.tv_activity_common_detail_title);
        mTvCityCommonDetailAddress = (TextView) findViewById(R.id.tv_activity_common_detail_address);
        mTvCityCommonDetailDesc = (TextView) findViewById(R.id.tv_activity_common_detail_desc);
        mTvCityCommonDetailCreateTime = (TextView) findViewById(R.id.tv_activity_common_detail_createtime);
        mIvCommonDetailLocation = (ImageView) findViewById(R.id.iv_activity_common_detail_location);
        mIvCommonDetailShare = (LinearLayout) findViewById(R.id.iv_activity_common_detail_share);
        ll_yao_common_backhome = (LinearLayout) findViewById(R.id.ll_yao_common_backhome);
    }

    @Override
    protected void setListenerEvent() {
        // The Alpha transformer makes carousel pages cross-fade instead of sliding.
        mCommonDetailXBanner.setPageTransformer(Transformer.Alpha);
        mCommonDetailCloseIv.setOnClickListener(this);
        mIvCommonDetailLocation.setOnClickListener(this);
        mIvCommonDetailShare.setOnClickListener(this);
        ll_yao_common_backhome.setOnClickListener(this);
    }

    @Override
    protected void processBaseData() {
        // If the extra is missing, id is null and string concatenation puts the literal text
        // "null" into the request URL.
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected void processLogic() {
        // The id is appended to the query without encoding. On failure a message is shown and the
        // screen closes; the fields read by the click handlers stay null until a successful
        // response arrives.
        RequestCenter.getCommonCityService(HttpConstants.YAO_BASE_URL + "/api/1.0/universal.json?method=detail&id=" + id, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The cast relies on RequestCenter.getCommonCityService delivering a
                // CityCommonDetailModel.
                CityCommonDetailModel cityCommonDetailModel = (CityCommonDetailModel) responseObj;
                CityCommonDetailModel.ResultBean result = cityCommonDetailModel.getResult();
                processContentDetail(result);

            }

            @Override
            public void onFailure(Object reasonObj) {
                Toast.makeText(CityCommonDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void processContentDetail(CityCommonDetailModel.ResultBean result) {
        address = result.getAddress();
        chareUrl = result.getShareUrl();
        createTime = result.getCreateTime();
        title = result.getTitle();
        String imgUrl = result.getImgUrl();
        // Any value starting with "http" (which covers "https") is used as is; a relative path
        // such as "upload/a.jpg" becomes YAO_HOST_IP + "/upload/a.jpg".
        if (imgUrl.startsWith("http") || imgUrl.startsWith("https")) {
            newImageUrl = imgUrl;
        } else {
            newImageUrl = HttpConstants.YAO_HOST_IP + "/" + imgUrl;
        }
        String info = result.getInfo();
        isChina = result.getIsChina();
        String description = result.getDescription();
        // Coordinates are kept as text because they travel to the location screen as String
        // extras.
        latitude = String.valueOf(result.getLatitude());
        longitude = String.valueOf(result.getLongitude());
        id = result.getId();

        List<CityCommonDetailModel.ResultBean.LblistBean> bannerPhotoList = result.getLblist();
        //设置图片
        if (ListUtils.isEmpty(bannerPhotoList)) {
            mCommonDetailSimpleDraweeView.setVisibility(View.VISIBLE);
            mCommonDetailXBanner.setVisibility(View.INVISIBLE);
            FrescoUtils.setOriginalSimpleImage(newImageUrl, mCommonDetailSimpleDraweeView, this);
            ViewGroup.LayoutParams layoutParams = mCommonDetailSimpleDraweeView.getLayoutParams();
            layoutParams.width = DeviceUtil.getScreenWidth(CityCommonDetailActivity.this);
            // The header is sized to 16:9 of the screen width with integer division, e.g. width
            // 1080 gives height 1080 * 9 / 16 = 607.
            layoutParams.height = layoutParams.width * 9 / 16;
            mCommonDetailSimpleDraweeView.setLayoutParams(layoutParams);
        } else {
            mCommonDetailSimpleDraweeView.setVisibility(View.INVISIBLE);
            mCommonDetailXBanner.setVisibility(View.VISIBLE);
            for (CityCommonDetailModel.ResultBean.LblistBean bannerPhoto : bannerPhotoList) {
                // Carousel photo paths are always prefixed with the host, with no check for an
                // absolute URL as done for the header image.
                mCarouselImageList.add(HttpConstants.YAO_HOST_IP + "/" + bannerPhoto.getImgUrl());
            }
            // The model list is the URL list itself. Registering this activity as the adapter
            // makes XBanner call loadBanner for each page.
            mCommonDetailXBanner.setData(R.layout.xbanner_item_image, mCarouselImageList, null);
            mCommonDetailXBanner.setmAdapter(this);
            ViewGroup.LayoutParams layoutParams = mCommonDetailXBanner.getLayoutParams();
            layoutParams.width = DeviceUtil.getScreenWidth(CityCommonDetailActivity.this);
            layoutParams.height = layoutParams.width * 9 / 16;
            mCommonDetailXBanner.setLayoutParams(layoutParams);
        }
        //标题
        mTvCityCommonDetailTitle.setText(title);
        //描述
        mTvCityCommonDetailDesc.setText(description);
        mTvCityCommonDetailAddress.setText(address);

        // DateFormat.format accepts the long as epoch milliseconds and renders it in the device
        // time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        dateTime = simpleDateFormat.format(createTime);
        mTvCityCommonDetailCreateTime.setText("发布时间：" + dateTime);
        //设置介绍
        mShowMoreTextView.setContent(info);
    }

    /**
     * Shared between processContentDetail, which appends the carousel URLs, and loadBanner, which
     * reads them by page position.
     */
    private ArrayList<String> mCarouselImageList = new ArrayList<>();

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The model argument is ignored; the page's URL is looked up by position and Glide decodes
        // it as a bitmap into the page view.
        Glide.with(this).asBitmap().load(
                mCarouselImageList.get(position))
                .into((ImageView) view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-play resumes each time the screen becomes visible and pauses in onStop.
        mCommonDetailXBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCommonDetailXBanner.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_common_detail_close_iv:
                finish();
                break;
            case R.id.iv_activity_common_detail_location:
                // Every extra comes from fields set by processContentDetail.
                Intent locationIntent = new Intent(this, NewsyunCityLocationActivity.class);
                locationIntent.putExtra("latitude", latitude);
                locationIntent.putExtra("longitude", longitude);
                locationIntent.putExtra("isChina", isChina);
                locationIntent.putExtra("title", title);
                locationIntent.putExtra("createTime", dateTime);
                locationIntent.putExtra("address", address);
                locationIntent.putExtra("imgUrl", newImageUrl);
                locationIntent.putExtra("id", id);
                startActivity(locationIntent);
                break;
            case R.id.iv_activity_common_detail_share:
                processDetailShare();
                break;
            case R.id.ll_yao_common_backhome:
                // Opens the main screen without finishing this one, so it stays on the back stack.
                Intent intent = new Intent(this, NewMainActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void processDetailShare() {
        // Only the title, share link and header image URL go to the dialog; the other two
        // arguments are null.
        ShareDialog shareDialog = new ShareDialog(CityCommonDetailActivity.this, title, chareUrl, null, newImageUrl, null);
        shareDialog.show();

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_common_detail_layout;
    }
}
