/*
 * Shows the detail page for one house. On each resume it reads the house id, city name and a
 * fallback image from the current intent, adds or re-shows a detail fragment, and requests the
 * house's details over HTTP along with the stored latitude and longitude. A response with code 1
 * is parsed into a model. The model's flag image paths, prefixed with the server host, feed an
 * image banner, and the title, distance and fragment are then filled from that model. onNewIntent
 * replaces the stored intent, so a reused instance loads the newly requested house.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.DelicacyDetailBean;
import com.zennolor.mobile.newsyun.bean.HouseModel;
import com.zennolor.mobile.newsyun.fragment.HouseDetailFragment;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as its own click listener for the back button and as the banner's adapter, binding banner
 * pages from the shared image list.
 */
public class HouseDetailActivity extends BaseSwipeActivity implements View.OnClickListener, XBanner.XBannerAdapter {

    private RelativeLayout topParent;
    private XBanner bannerView;
    private ImageView back;
    private ImageView store_phone_iv;
    private TextView distance;
    private TextView houseTitle;

    private FragmentTransaction fragmentTransaction;
    private HouseDetailFragment mDetailFragment;

    private String houseId;
    private String cityName;

    private ScrollView house_deatil_scroll;
    private String img;
    /**
     * Image URLs shown in the banner. The list is rebuilt after each successful parse and read by
     * position in loadBanner, so it must match what the banner was given.
     */
    private List<String> list = new ArrayList<>();


    /**
     * Last parsed house. It is reset to null before each parse, so a non-success response never
     * redraws the page with an earlier house.
     */
    private HouseModel houseModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would keep returning the first intent and
        // reload the old house.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns to the top on each resume, so a newly loaded house starts at its header.
        house_deatil_scroll.fullScroll(ScrollView.FOCUS_UP);
        // Extras are read here rather than in onCreate so that they follow the intent replaced in
        // onNewIntent.
        houseId = getIntent().getStringExtra("houseId");
        cityName = getIntent().getStringExtra("cityName");
        img = getIntent().getStringExtra("img");
        initOptionData();
    }


    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_house_deatil;
    }


    @Override
    public void findViews() {
        house_deatil_scroll = (ScrollView) this.findViewById(R.id.house_deatil_scroll);
        bannerView = (XBanner) this.findViewById(R.id.banner);
        topParent = (RelativeLayout) this.findViewById(R.id.relativeLayout);
        distance = (TextView) this.findViewById(R.id.store_distance_tv);
        houseTitle = (TextView) this.findViewById(R.id.house_title_tv);
        back = (ImageView) this.findViewById(R.id.back);
        back.setOnClickListener(this);
        bannerView.setPageTransformer(Transformer.Alpha);
        bannerView.setmAdapter(this);

        // Sizes the header to full screen width at a 750:570 ratio with integer division. For
        // example, width 1080 gives 1080*570/750 = 820.
        ViewGroup.LayoutParams params = topParent.getLayoutParams();
        params.width = DeviceUtil.getScreenWidth(this);
        params.height = (params.width * 570) / 750;
        topParent.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void applyTheme() {

    }

    public void initOptionData() {
        initDetailContent();
        getHouseDetail(houseId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //初始化详情数据
    private void initDetailContent() {
        // A fresh transaction is begun on every call because a committed transaction cannot be
        // committed again.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is created and added only once. Later resumes just show it, so the
        // container never holds duplicates.
        if (mDetailFragment == null) {
            mDetailFragment = new HouseDetailFragment(this);
            fragmentTransaction.add(R.id.store_detail_parent, mDetailFragment);
        } else {
            fragmentTransaction.show(mDetailFragment);
        }
        fragmentTransaction.commit();
    }

    //获取房屋详情请求
    private void getHouseDetail(String id) {
        // Fetches details with method getdetail, the house id, and the coordinates from
        // HttpConstants turned into strings.
        OkHttpUtils.get()
                .url(HttpConstants.HOUSE)
                .addParams("method", "getdetail")
                .addParams("id", id)
                .addParams("latitude", HttpConstants.LATITUDE + "")
                .addParams("longitude", HttpConstants.LONGITUDE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, and whatever was displayed before
                        // stays on screen.
                        Toast.makeText(HouseDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(response);
                                Integer code = jsonObject.getInteger("code");
                                houseModel = null;
                                // The model is parsed only when code is exactly 1 and a result is
                                // present. Any other response leaves houseModel null and returns
                                // without touching the views.
                                if (code != null && code == 1 && jsonObject.getString("result") != null) {
                                    houseModel = JSON.parseObject(jsonObject.getString("result"), HouseModel.class);
                                }
                                if (houseModel == null) {
                                    return;
                                }
                                list.clear();
                                List<DelicacyDetailBean.ResultBean.FlagsBean> flags = houseModel.getHouseFlag();
                                for (int i = 0; i < flags.size(); i++) {
                                    // Each flag's image path is joined to the host with a slash.
                                    // For example, path img/a.jpg becomes host + "/img/a.jpg".
                                    String image = HttpConstants.YAO_HOST_IP +  "/"+flags.get(i).getImgUrl();
                                    list.add(image);
                                }
                                if (list != null) {
                                    // When no flag images exist, the img extra from the intent
                                    // becomes the single banner page, so the banner is not given
                                    // an empty list.
                                    if (list.size() == 0) {
                                        list.add(img);
                                    }
                                }
                                bannerView.setData(list, null);
                                // The second call supplies the item layout for the same list. The
                                // adapter is then reattached, so loadBanner keeps binding pages
                                // from list.
                                bannerView.setData(R.layout.xbanner_item_image, list, null);
                                bannerView.setmAdapter(HouseDetailActivity.this);
                                setData();
                            } catch (Exception e) {
                                // Any parse or view error is only logged, leaving the page as it
                                // was.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //设置房屋详情头部数据
    private void setData() {
        // Title joins the community name and house type text with two spaces.
        houseTitle.setText(houseModel.getCommunity() + "  " + houseModel.getHouseTypeId(this));
        distance.setText(StringUtil.getFormatDistance(houseModel.getDistance()));
        // Passes the model and city name so the fragment can fill its own views.
        if (mDetailFragment != null) {//将数据传给Fragment
            mDetailFragment.setUpviews(houseModel, cityName);
        }
    }


    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Binds each banner page to the URL at the same index in list, using the shared display
        // options.
        ImageLoader.getInstance().displayImage(list.get(position), (ImageView) view, ImgLoadConfig.getDisplayImageOptions());
    }
}
