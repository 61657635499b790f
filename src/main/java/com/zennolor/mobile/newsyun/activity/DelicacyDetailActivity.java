/*
 * Shows one shop's detail screen. findViews runs findViewsId, setListener and processLogic in that
 * order. processLogic reads shopId, imageUrl and distance from the launching intent, and requests
 * the shop details when shopId is non-empty. The detail response fills the shared banner URL list,
 * the text fields and the phone number. When it reports a nonzero food count, a second request
 * fills the specialty grid. loadBanner reads images from that same list, and the banner autoplays
 * between onResume and onStop.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.DelicacyDetailGridViewAdapter;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.DelicacyDetailBean;
import com.zennolor.mobile.newsyun.bean.DelicacyDetailGirdViewBean;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.GsonUtil;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;
import com.zennolor.mobile.newsyun.util.StringUtil;
import com.zennolor.mobile.newsyun.util.StringUtils;
import com.zennolor.mobile.newsyun.views.DelicacayDetailView;
import com.zennolor.mobile.newsyun.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @ClassName: DelicacyDetailActivity
 * @Description: 特色美食模块
 */

public class DelicacyDetailActivity extends BaseSwipeActivity implements
        XBanner.XBannerAdapter,View.OnClickListener {

    private static final String TAG = DelicacyDetailActivity.class.getSimpleName();
    private XBanner bannerView;
    private String strDetailUrl;
    private String shopId;
    /**
     * Banner image URLs, created in processLogic and filled by the detail callback; loadBanner
     * indexes it by position, so it must hold the same items passed to the banner.
     */
    private List<String> list;
    private ImageView ivBack;
    private String telphone;
    private ImageView phoneImage;
    /**
     * Taken from the "distance" intent extra, 0 when the extra is absent.
     */
    private int distance;
    /**
     * Formatted distance text, set in setData and shown by the detail view.
     */
    private String dis;
    private String imageUrl;
    private DelicacyDetailBean mDelicacyDetailBean;
    /**
     * Each detail response is appended here, and the callback reads element 0 of it.
     */
    private List<DelicacyDetailBean> mListForDelicacyDetail = new ArrayList<>();
    /**
     * Appended to by the food image callback, which reads element 0 of it.
     */
    private List<DelicacyDetailGirdViewBean> mListForDelicacyDetailGridView = new ArrayList<>();
    private DelicacyDetailGirdViewBean mDelicacyDetailGridViewBean;
    private DelicacayDetailView mDelicacyDetailView;

    @Override
    public void applyTheme() {

    }

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_delicacy_detail_layout;
    }

    /**
     * Must run before setListener, which attaches listeners to the views fetched here.
     */
    protected void findViewsId() {
        mDelicacyDetailView = (DelicacayDetailView)findViewById(R.id.delicacacy_detail_view);
        bannerView = mDelicacyDetailView.getBannerView();
        phoneImage = mDelicacyDetailView.getPhoneImage();
        ivBack = mDelicacyDetailView.getIvBack();
    }

    protected void setListener() {
        bannerView.setPageTransformer(Transformer.Alpha);
        // Until the detail response supplies a non-empty telphone, this listener does nothing.
        phoneImage.setOnClickListener(mPhoneListener);
        ivBack.setOnClickListener(this);
    }

    protected void processLogic() {
        // Created before the request starts so the response callback has a list to append to.
        list = new ArrayList<>();
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        imageUrl = intent.getStringExtra("imageUrl");//在没获取到survices图片的情况下使用背景图片
        distance = intent.getIntExtra("distance", 0);
        if(!StringUtils.isEmpty(shopId)) {
            //网络请求获取数据
            strDetailUrl = HttpConstants.GETBASEDELICACY + "?method=getshopdetails" + "&shopid=" + shopId;
            // The query carries method=getshopdetails and the shop id. Without a shop id no
            // request is made, and the banner gets an empty list.
            getDelicacyDetailData(strDetailUrl);
        }

        bannerView.setmAdapter(this);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.width = DeviceUtil.getScreenWidth(this);
        // Keeps a 750:570 aspect ratio. For example, a 1080 px wide screen gives 1080 * 570 / 750
        // = 820 px after integer division.
        layoutParams.height = layoutParams.width * 570 / 750;
        bannerView.setLayoutParams(layoutParams);
    }

    /*
    * @Title: getDelicacyDetailData
    * @Description: 获取详情数据
    * @param: url:详情数据地址
    */
    private void getDelicacyDetailData(String url) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown, so the banner and detail fields stay unfilled.
                        Toast.makeText(DelicacyDetailActivity.this, "获取详情数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The parsed bean is stored in a field and appended to
                        // mListForDelicacyDetail; the next line reads the result from element 0.
                        mDelicacyDetailBean = GsonUtil.processJSON(response, DelicacyDetailBean.class);
                        mListForDelicacyDetail.add(mDelicacyDetailBean);
                        DelicacyDetailBean.ResultBean result = mListForDelicacyDetail.get(0).getResult();
                        int foodCount = result.getFoodCount();//特色美食数量
                        List<DelicacyDetailBean.ResultBean.FlagsBean> flags = result.getFlags();
                        result.getFood();
                        if(!ListUtils.isEmpty(flags)) {
                            for (int i = 0; i < flags.size(); i++) {
                                // Each flag's relative image path is joined to the host with "/",
                                // giving one banner page per flag.
                                String image = HttpConstants.YAO_HOST_IP +"/"+ flags.get(i).getImgUrl();
                                list.add(image);
                            }
                        }else {
                            // With no flags, the single banner page uses the image URL passed in
                            // the intent.
                            list.add(imageUrl);
                        }

                        bannerView.setData(list, null);
                        // This overload also gives the banner the item layout; loadBanner casts
                        // each item view it receives to ImageView.
                        bannerView.setData(R.layout.xbanner_item_image, list, null);

                        // Text fields are filled before the food image request so they show
                        // without waiting for it.
                        setData(result);
                        // The second request runs only when foodCount is nonzero, and passes the
                        // count in the query.
                        if(foodCount != 0) {
                            String strDetailImageUrl = HttpConstants.GETBASEDELICACY + "?method=getfoodimg" +
                                    "&shopid=" + shopId + "&count=" + foodCount;
                            getImageListData(strDetailImageUrl);
                        }
                    }
                });
    }

    /*
    * @Title: getImageListData
    * @Description: 获取特色美食数据
    * @param: url
    */

    private void getImageListData(String url) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, so the specialty section keeps whatever visibility the
                    // layout gives it.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mDelicacyDetailGridViewBean = GsonUtil.processJSON(response, DelicacyDetailGirdViewBean.class);
                        mListForDelicacyDetailGridView.add(mDelicacyDetailGridViewBean);
                        // Reads results from element 0 of the accumulated response list.
                        ArrayList<DelicacyDetailGirdViewBean.ResultsBean> results =
                                mListForDelicacyDetailGridView.get(0).getResults();

                        setImageData(results);
                    }
                });
    }

    /*
    * @Title: setData
    * @Description: 设置详情数据
    * @param: result
    */

    protected void setData(DelicacyDetailBean.ResultBean result) {
        String title = result.getShopName();
        String opentime = result.getOpenTime();
        String info = result.getInfo();
        String url = result.getPlanUrl();
        // Stored in a field because the phone listener reads it later.
        telphone = result.getTelphone();
        String address = result.getAddress();

        if(!StringUtils.isEmpty(String.valueOf(distance))){
            // Formats the intent's distance value, which is 0 when the extra was missing.
            dis = StringUtil.getFormatDistance(distance);
        }

        mDelicacyDetailView.setBaseData(address,opentime,info,url,title,dis);

        //适配背景图
        NewsyunUtils.setDelicacyImageViewParams(mDelicacyDetailView.getActivities_bg(),this);
    }

    /*
    * @Title: setImageData
    * @Description: 设置特色美食数据
    * @param: results
    */

    private void setImageData(final ArrayList<DelicacyDetailGirdViewBean.ResultsBean> results) {

        // A null or empty result list hides the whole specialty section instead of showing an
        // empty grid.
        if(ListUtils.isEmpty(results)) {
            mDelicacyDetailView.getRlSpecialty().setVisibility(View.GONE);
        }else {
            mDelicacyDetailView.getRlSpecialty().setVisibility(View.VISIBLE);
            final MyGridView gridview = mDelicacyDetailView.getGridview();
            gridview.setMinimumWidth(100);
            // Shows the specialty items four per row.
            gridview.setNumColumns(4);
            DelicacyDetailGridViewAdapter mAdapter = new DelicacyDetailGridViewAdapter(this, results);
            gridview.setAdapter(mAdapter);
        }
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // 用联网的或者本地内存的图片时用
        ImageLoader.getInstance().displayImage(list.get(position), (ImageView) view, ImgLoadConfig.getDisplayImageOptions());
    }

    private View.OnClickListener mPhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!StringUtils.isEmpty(telphone))
                DeviceUtil.callPhone(DelicacyDetailActivity.this, telphone, true);
        }
    };

    @Override
    public void findViews() {
        // Views first, then listeners on them, then the data load that uses them.
        findViewsId();
        setListener();
        processLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay starts each time the screen becomes visible again and pairs with the stop in
        // onStop.
        bannerView.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops autoplay while the screen is not visible.
        bannerView.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image view shares this listener, and its id closes the screen.
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
