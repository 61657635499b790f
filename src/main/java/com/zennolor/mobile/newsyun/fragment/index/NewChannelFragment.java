/*
 * Shows one news channel's feed with a banner carousel on top. Loading starts with a banner
 * request, and its callback loads the first list page whether it succeeds or fails, so the banner
 * row is included only when banners arrived first. The fragment keeps a newest and an oldest
 * date/id cursor taken from loaded items. Pull-down sends both cursors with page 1 and places what
 * returns ahead of the items already shown; pull-up sends only the oldest cursor with the next
 * page number and appends. Taps on list items and videos report a channel statistic, and banner
 * taps open either a content screen or a banner web screen.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.stx.xhb.xbanner.XBanner;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.content.ContentThirdActivity;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.entity.CityBanner;
import com.zennolor.mobile.newsyun.entity.HomePageList;
import com.zennolor.mobile.newsyun.entity.NewsyunBannerModel;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.entity.base.JsonFromServer;
import com.zennolor.mobile.newsyun.fragment.base.INewsyunBaseFragment;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.MyClickLIstener;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own carousel adapter and click listener, so loadBanner and onItemClick both
 * index mMainPageBannerList by carousel position.
 */
public class NewChannelFragment extends INewsyunBaseFragment implements XBanner.XBannerAdapter, XBanner.OnItemClickListener {

    /**
     * Filled only by the banner callback; loadBanner and onItemClick read it by position.
     */
    private ArrayList<CityBanner> mMainPageBannerList = new ArrayList<>();       //轮播数据
    private ArrayList<String> mMainBannerTitle = new ArrayList<>();           //轮播标题
    private ArrayList<String> mMainBannerImage = new ArrayList<>();           //轮播图片

    /**
     * Marker row of banner type, added first in the list on every successful pull-down while
     * banners exist.
     */
    private NewsyunMultipleItem mNewsyunMultipleItem;

    private String channelId;
    private String channelType;

    /**
     * newDate/newID hold the newest item seen and oldDate/oldID the oldest; an empty date means no
     * cursor yet, so setDate copies the item's values instead of comparing.
     */
    private String newDate = "";
    private String oldDate = "";
    private int newID = 0;
    private int oldID = 0;
    /**
     * Pattern compare uses to parse item dates; a date in any other form makes parsing fail and
     * resets the cursor.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // compare()的比较方式：BIG取较新的,SMALL取较旧的
    static final int BIG = 1;
    static final int SMALL = 2;

    /**
     * Top items from the latest pull-down that returned any; they are placed after the banner row
     * and are not kept across refreshes in mNoTopList.
     */
    private List<NewsyunMultipleItem> mTopList = new ArrayList<>();
    /**
     * All general items loaded so far, newest first; each pull-down rebuilds the list from fresh
     * items plus this list, and pull-up appends to it.
     */
    private List<NewsyunMultipleItem> mNoTopList = new ArrayList<>();

    /**
     * Divider row placed between freshly pulled items and earlier ones.
     */
    private NewsyunMultipleItem mRightHere;
    private TextView mTV;
    /**
     * Header showing the update count; added on a pull-down with earlier items and removed 1500 ms
     * after each successful pull-down.
     */
    private View toastView;

    /**
     * Set in onCreate; setUserVisibleHint can be called before it.
     */
    private boolean isCreated = false;
    /**
     * Last page loaded by pull-up; page 1 is the pull-down request.
     */
    private int pageNo = 1;
    /**
     * 必须提供一个没带参数的构造函数，这是强制性的.你也许不写任何构造函数，这样编译器会生成一个默认无参数构造函数，
     * 而如果你提供任何形式的带参构造函数，系统将不会产生默认的无参数构造函数。
     * 所以记住永远提供一个不带参数的构造函数。
     * 因为在当配置变化时，Activity会被销毁并重建，当重建时系统会自动调用Fragment的无参数构造函数
     * 进行Fragment的重建。也可通过setArguement()和getArguments传递参数，这是一种良好的传递参数的机制
     */
    public NewChannelFragment() {

    }

    public static NewChannelFragment newInstance() {
        return new NewChannelFragment();
    }

    /**
     * Sets the channel id and type sent with every list and statistics request.
     */
    public static NewChannelFragment newInstance(String channelId, String channelType) {
        NewChannelFragment fragment = new NewChannelFragment();
        fragment.channelId = channelId;
        fragment.channelType = channelType;
        return fragment;
    }

    /**
     * Starts the first load: resets cursors and stored items so the first request carries no
     * cursor, then begins the banner request, which chains into the list request.
     */
    @Override
    protected void processLogic() {
        mPtrFrame.setDurationToCloseHeader(100);
        mNewsyunMultipleItem = new NewsyunMultipleItem();
        mNewsyunMultipleItem.setType(NewsyunMultipleItem.CITY_BANNER_TYPE);

        mRightHere = new NewsyunMultipleItem();
        mRightHere.setType(NewsyunMultipleItem.RIGHT_HERE);

        newDate = "";
        oldDate = "";
        newID = 0;
        oldID = 0;
        mNoTopList.clear();

        //3.[***]首次从服务器上获取数据
        processNewsyunMainPageBanner(mActivity);

        //4.[***]设置轮播数据
        mCommonAdapter.setmMainPageBannerList(mMainPageBannerList);

        //5.[***]设置刷新监听
        mCommonAdapter.setOnRefeshListener(new MyClickLIstener() {
            @Override
            public void OnClick(View view) {
                /**
                 * 解决有头布局时出现各种bug
                 * 当点击头布局时跳转到中间去了
                 * 只取第一个item可见的位置即可
                 * @param position 从第几个下标开始偏移
                 * @param offset 从顶部偏移多少距离
                 */
                manager.scrollToPositionWithOffset(0, 0);
                // Scrolling to the top first keeps the refresh header in view before the refresh
                // starts.
                DoRefresh();
            }
        });

        // Inflated once and reused; mTV is the text updated on each pull-down.
        toastView = View.inflate(mActivity, R.layout.toast_view, null);
        mTV = (TextView) toastView.findViewById(R.id.mTV);
    }

    /**
     * Passing null skips the loading dialog, since the pull-to-refresh header already shows
     * progress.
     */
    @Override
    public void getPulldownData() {
        //调用接口 下拉刷新
        getFistPageListForThird(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    /**
     * Requests the page after pageNo, with an empty new date and id 0 so only the oldest cursor is
     * sent.
     */
    @Override
    public void getPullupData() {
        //调用接口 上拉加载
        final int page = pageNo + 1;
        RequestCenter.getChannelList(null, channelId, channelType, "", oldDate, 0, oldID, page, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                JsonFromServer data = (JsonFromServer) responseObj;
                // On an error code pageNo stays unchanged, so the next pull-up asks for the same
                // page again.
                if (data.code != 200) {
                    pullUprefreshEnd();
                } else {
                    pageNo = page;
                    HomePageList mHomePageList = (HomePageList) data.data;
                    if (mHomePageList.getGeneralContent() == null || mHomePageList.getGeneralContent().size() == 0) {
                        pullUprefreshEnd();
                    } else {
                        // Cursors are updated before appending so the next pull-up starts from the
                        // oldest item of this batch.
                        setDate(mHomePageList.getGeneralContent());
                        mCommonList.addAll(mHomePageList.getGeneralContent());
                        mNoTopList.addAll(mHomePageList.getGeneralContent());
                        mCommonAdapter.notifyDataSetChanged();
                        refreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                pullUprefreshFailure();
            }
        });
    }

    /**
     * Loads page 1 and rebuilds the whole list. The order is banner row, top items, new general
     * items, divider, then earlier items.
     */
    private void getFistPageListForThird(Activity activity) {
        // The first load passes mActivity and shows a loading dialog; pull-down passes null and
        // does not.
        if (activity != null) {
            showload();
        }
        ll_placeh.setVisibility(View.VISIBLE);
        RequestCenter.getChannelList(null, channelId, channelType, newDate, oldDate, newID, oldID, 1, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                JsonFromServer mJsonFromServer = (JsonFromServer) responseObj;

                // On an error code the shown items are kept, and the empty-data image appears only
                // if nothing is shown.
                if (mJsonFromServer.code != 200) {
                    pullDownrefreshFailure();
                    if (ListUtils.isEmpty(mCommonList)) {
                        iv_list_notdata.setVisibility(View.VISIBLE);
                        ll_placeh.setVisibility(View.GONE);
                    } else {
                        iv_list_notdata.setVisibility(View.GONE);
                    }
                } else {
                    HomePageList mHomePageList = (HomePageList) mJsonFromServer.data;

                    setDate(mHomePageList.getGeneralContent());

                    // The list is rebuilt from scratch each time, which is why earlier items are
                    // kept in mNoTopList and re-added below.
                    mCommonList.clear();
                    if (mMainPageBannerList.size() > 0) {
                        mCommonList.add(mNewsyunMultipleItem);
                    }
                    // mTopList is replaced only when top items arrive; if none arrive, no top
                    // items are shown this time.
                    if (mHomePageList.getTopContent() != null && mHomePageList.getTopContent().size() > 0) {
                        mTopList.clear();
                        mTopList.addAll(mHomePageList.getTopContent());
                        mCommonList.addAll(mTopList);
                    }
                    if (mHomePageList.getGeneralContent() != null && mHomePageList.getGeneralContent().size() > 0) {
                        // 新数据在前,之前加载的数据在后
                        mCommonList.addAll(mHomePageList.getGeneralContent());
                        // Example: 3 new items with 10 already loaded gives new items, divider, 10
                        // old items, header text "有3条更新", and mNoTopList ends with 13 items.
                        if (mNoTopList.size() > 0) {//如果有数据在刷新 则把此标题加入
                            mCommonList.add(mRightHere);
                            if (mHomePageList.getGeneralContent().size() == 0) {
                                mTV.setText("没有新的内容");
                            } else {
                                mTV.setText("有" + mHomePageList.getGeneralContent().size() + "条更新");
                            }
                            mCommonAdapter.addHeaderView(toastView);//展示头布局
                        }

                        // Order matters: the fresh items go into the visible list before the old
                        // ones are appended to the server list, and mNoTopList is cleared only
                        // after it has been copied. Otherwise items would be doubled or lost.
                        mCommonList.addAll(mNoTopList);
                        mHomePageList.getGeneralContent().addAll(mNoTopList);

                        mNoTopList.clear();
                        mNoTopList.addAll(mHomePageList.getGeneralContent());
                    } else {
                        // With nothing new, the earlier items are shown again without the divider
                        // or header.
                        mCommonList.addAll(mNoTopList);
                    }

                    mCommonAdapter.notifyDataSetChanged();
                    refreshComplete();
                    // Removes the update header 1500 ms later, even when none was added.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommonAdapter.removeHeaderView(toastView);
                            mCommonAdapter.notifyDataSetChanged();
                        }
                    }, 1500);

                    if (ListUtils.isEmpty(mCommonList)) {
                        iv_list_notdata.setVisibility(View.VISIBLE);
                        ll_placeh.setVisibility(View.GONE);
                    } else {
                        iv_list_notdata.setVisibility(View.GONE);
                    }
                }
                dismissload();
            }

            @Override
            public void onFailure(Object reasonObj) {
                pullDownrefreshFailure();
                if (ListUtils.isEmpty(mCommonList)) {
                    iv_list_notdata.setVisibility(View.VISIBLE);
                    ll_placeh.setVisibility(View.GONE);
                } else {
                    iv_list_notdata.setVisibility(View.GONE);
                }
                dismissload();
            }
        });
    }

    /**
     * Widens the two cursors to cover the batch, treating the first item as the newest and the
     * last as the oldest. For one item, both cursors are compared against that same item. Example:
     * if the stored newest date is earlier than the first item's, that item's date and id become
     * the new cursor.
     */
    private void setDate(List<NewsyunMultipleItem> generalContent) {
        if (generalContent != null && generalContent.size() > 0) {
            if (generalContent.size() == 1) {
                if (!newDate.equals("")) {
                    NewsyunMultipleItem hn = new NewsyunMultipleItem();
                    hn.setContentDateFormat(newDate);
                    hn.setContentId(newID);
                    hn = compare(hn, generalContent.get(0), NewChannelFragment.BIG);
                    newDate = hn.getContentDateFormat();
                    newID = hn.getContentId();
                } else {
                    newDate = generalContent.get(0).getContentDateFormat();
                    newID = generalContent.get(0).getContentId();
                }
                if (!oldDate.equals("")) {
                    NewsyunMultipleItem ho = new NewsyunMultipleItem();
                    ho.setContentDateFormat(oldDate);
                    ho.setContentId(oldID);
                    ho = compare(ho, generalContent.get(0), NewChannelFragment.SMALL);
                    oldDate = ho.getContentDateFormat();
                    oldID = ho.getContentId();
                } else {
                    oldDate = generalContent.get(0).getContentDateFormat();
                    oldID = generalContent.get(0).getContentId();
                }
            } else {
                if (!newDate.equals("")) {
                    NewsyunMultipleItem hn = new NewsyunMultipleItem();
                    hn.setContentDateFormat(newDate);
                    hn.setContentId(newID);
                    hn = compare(hn, generalContent.get(0), NewChannelFragment.BIG);
                    newDate = hn.getContentDateFormat();
                    newID = hn.getContentId();
                } else {
                    newDate = generalContent.get(0).getContentDateFormat();
                    newID = generalContent.get(0).getContentId();
                }
                if (!oldDate.equals("")) {
                    NewsyunMultipleItem ho = new NewsyunMultipleItem();
                    ho.setContentDateFormat(oldDate);
                    ho.setContentId(oldID);
                    // For several items only the last one can lower the oldest cursor.
                    ho = compare(ho, generalContent.get(generalContent.size() - 1), NewChannelFragment.SMALL);
                    oldDate = ho.getContentDateFormat();
                    oldID = ho.getContentId();
                } else {
                    oldDate = generalContent.get(generalContent.size() - 1).getContentDateFormat();
                    oldID = generalContent.get(generalContent.size() - 1).getContentId();
                }
            }
        }
    }

    /**
     * Returns the newer of the two items for BIG and the older for SMALL, by parsed date only; ids
     * do not take part.
     */
    private NewsyunMultipleItem compare(NewsyunMultipleItem hnew, NewsyunMultipleItem hn, int in) {
        NewsyunMultipleItem ni = new NewsyunMultipleItem();
        ni.setContentDateFormat("");
        ni.setContentId(0);
        try {
            int result = sdf.parse(hnew.getContentDateFormat()).compareTo(sdf.parse(hn.getContentDateFormat()));
            if (NewChannelFragment.BIG == in) {
                // On equal dates the stored cursor hnew is kept for both modes.
                if (result >= 0) {
                    return hnew;
                }
                return hn;
            }
            if (NewChannelFragment.SMALL == in) {
                if (result <= 0) {
                    return hnew;
                }
                return hn;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached on a parse failure: the cursor is cleared to empty date and id 0, so the next
        // setDate takes the item's values directly.
        return ni;
    }

    /**
     * Banners are loaded before the list so the list build can tell whether to add the banner row.
     * Both the success and failure callbacks continue to the list.
     */
    private void processNewsyunMainPageBanner(Activity activity) {
        RequestCenter.getFistPageBanner(App.getUser_2().getUserId(), 5, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                NewsyunBannerModel newsyunBannerModel = (NewsyunBannerModel) responseObj;
                // Cleared even on an unsuccessful response, so no banner row is added in that
                // case.
                mMainPageBannerList.clear();
                if (newsyunBannerModel.isSuccess() && newsyunBannerModel.getTotalCount() > 0) {
                    for (CityBanner cityBanner : newsyunBannerModel.getMsg()) {
                        // Skips banners equal to one already added, so positions in this list
                        // match the carousel entries.
                        if (!mMainPageBannerList.contains(cityBanner)) {
                            mMainPageBannerList.add(cityBanner);
                            mMainBannerTitle.add(cityBanner.getContentTitile());
                            mMainBannerImage.add(NewsyunUtils.syncResUrl(cityBanner.getContentTitleImg()));
                        }
                    }
                }
                getFistPageListForThird(activity);
            }

            @Override
            public void onFailure(Object reasonObj) {
                getFistPageListForThird(activity);
            }
        });
    }


    /**
     * 轮播
     */
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The image URL is HOST_IP followed by the banner's image path; nothing loads when the
        // list is empty.
        if (!ListUtils.isEmpty(mMainPageBannerList)) {
            ImageLoadUtil.displayImage(this, HttpConstants.HOST_IP + mMainPageBannerList.get(position).getContentTitleImg(), (ImageView) view);
        }
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // Links containing "newsyun" and ending in .html or .jhtml open the content screen; any
        // other non-empty link opens the banner screen with a slide-up animation. An empty link
        // does nothing.
        String linkurl = mMainPageBannerList.get(position).getLinkUrl();
        if (!TextUtils.isEmpty(linkurl)) {
            if (linkurl.contains("newsyun")) {
                if (linkurl.endsWith(".html") || linkurl.endsWith(".jhtml")) {

                    // The content id is the last path segment up to its first dot, so a link
                    // ending in /123.html gives "123".
                    String[] temp = linkurl.split("\\/");
                    String[] temp2 = temp[temp.length - 1].split("\\.");
                    final String contentId = temp2[0];
                    Intent i2;
                    i2 = new Intent(context, ContentThirdActivity.class);
                    i2.putExtra("bannerUrl", linkurl);
                    i2.putExtra("from", 2);
                    i2.putExtra("contentId", contentId);
                    context.startActivity(i2);
                } else {
                    updateContentCount(mMainPageBannerList.get(position).getContentId());
                    Intent i2 = new Intent(context, CommonBannerActivity.class);
                    i2.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_FROM_MAINPAGE_TYPE);
                    i2.putExtra("linkUrl", mMainPageBannerList.get(position).getLinkUrl());
                    i2.putExtra("contentTitile", mMainPageBannerList.get(position).getContentTitile());
                    i2.putExtra("contentTitleImg", mMainPageBannerList.get(position).getContentTitleImg());
                    context.startActivity(i2);
                    ((Activity) context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                }
            } else {
                // Non-newsyun links take the same banner-screen path as newsyun links without an
                // .html or .jhtml ending.
                updateContentCount(mMainPageBannerList.get(position).getContentId());
                Intent i2 = new Intent(context, CommonBannerActivity.class);
                i2.putExtra("linkUrl", linkurl);
                i2.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_FROM_MAINPAGE_TYPE);
                i2.putExtra("contentTitile", mMainPageBannerList.get(position).getContentTitile());
                i2.putExtra("contentTitleImg", mMainPageBannerList.get(position).getContentTitleImg());
                context.startActivity(i2);
                ((Activity) context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
            }
        }
    }

    /**
     * After the base handling, each list-item tap also reports a channel statistic.
     */
    @Override
    public void OnMyClick(View v, int position) {
        super.OnMyClick(v, position);
        upClickRate();
    }

    /**
     * 视频
     *
     * @param position
     */
    @Override
    public void onVideoItemClickListener(int position) {
        super.onVideoItemClickListener(position);
        upClickRate();
    }

    @Override
    public void onVideoItemTitleClickListener(int position) {
        super.onVideoItemTitleClickListener(position);
        upClickRate();
    }

    /**
     * Reports a click for this channel; both callbacks ignore the result.
     */
    private void upClickRate() {
        RequestCenter.upStatistics(channelId, channelType, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    private void updateContentCount(String contentId) {

    }

    /**
     * 切换频道时会调用此方法
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // closePlayer runs on every visibility change, even before onCreate; the isCreated check
        // only guards what follows it.
        super.setUserVisibleHint(isVisibleToUser);
        closePlayer();
        if (!isCreated) return;
        if (!isVisibleToUser) {
            closePlayer();
        }

    }
}
