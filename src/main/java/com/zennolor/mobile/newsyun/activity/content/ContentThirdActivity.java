/*
 * Works out which content item to show from how the activity was launched, loads it, and decides
 * whether the city advertisement strip appears. The int extra "from" selects the source: 1 and the
 * push constant take "contentId" from the extras, 2 cuts it from a banner URL, and anything else
 * reads a "json" query parameter from the intent's data URI. getContentId, isNotificationFlag and
 * the views are fields inherited from BaseContentDetail. onPause reports reading progress and
 * stops players, speech and page analytics, which onResume starts again.
 */
package com.zennolor.mobile.newsyun.activity.content;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.alibaba.fastjson.JSON;
import com.iflytek.sunflower.FlowerCollector;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.push.huawei.HuaweiPushModel;
import com.zennolor.mobile.newsyun.utils.AnalyticsUtil;
import com.zennolor.mobile.newsyun.utils.PromptManager;
import com.zhl.channeltagview.util.MeasureUtil;

public class ContentThirdActivity extends BaseContentDetail {

    private static final String TAG = ContentThirdActivity.class.getSimpleName();

    @Override
    protected void processBaseData() {
        int fromType = getIntent().getIntExtra("from", 0);
        if (fromType == 1) {
            isNotificationFlag = false;
            getContentId = getIntent().getStringExtra("contentId");
            sharedesc = getIntent().getStringExtra("desc");
        } else if (fromType == 2) {
            isNotificationFlag = false;
            String fst = getIntent().getStringExtra("bannerUrl");
            // Keeps the last path segment and the part before its first dot, so
            // ".../news/12345.html" gives "12345".
            String[] s = fst.split("\\/");
            fst = s[s.length - 1];
            String[] ss = fst.split("\\.");
            getContentId = ss[0];
        } else if (fromType == NewsyunConstant.JPUSH_CONTENT_TYPE) {
            isNotificationFlag = true;
            getContentId = getIntent().getStringExtra("contentId");
        } else {
            // With no data URI, getContentId and isNotificationFlag keep whatever values the base
            // class already holds.
            Uri uri = getIntent().getData();
            if (uri != null) {
                String uriString = uri.getQueryParameter("json");
                HuaweiPushModel huaweiPushModel = JSON.parseObject(uriString, HuaweiPushModel.class);
                getContentId = huaweiPushModel.getContentId();
                isNotificationFlag = true;
            }
        }
        // The content request starts before the numeric id is parsed, so it uses only the string
        // id.
        getContentByContentId();
        // The pattern also matches an empty string, and a digit string can exceed int range, such
        // as "99999999999". In both cases Integer.valueOf throws, the exception is logged, and
        // receiver_contentId is left unchanged.
        if (getContentId.matches("^[0-9]*$")) {
            try {
                receiver_contentId = Integer.valueOf(getContentId);
            } catch (NumberFormatException e) {
                Log.e(TAG, "contentId is not an int: " + getContentId);
            }
        }
        cityIdFromCityNews = getIntent().getStringExtra("cityId");
        boolean isEnterFromRecommendItem = getIntent().getBooleanExtra("isEnterFromRecommendItem", false);
        // The ad strip is shown only when a city id was passed and the screen was not opened from
        // a recommended item.
        if (TextUtils.isEmpty(cityIdFromCityNews)) {
            mRlNewsyunAdvertisementContentLayout.setVisibility(View.GONE);
        } else if (isEnterFromRecommendItem) {
            mRlNewsyunAdvertisementContentLayout.setVisibility(View.GONE);
        } else {
            mRlNewsyunAdvertisementContentLayout.setVisibility(View.VISIBLE);
            getCityContentAdvertisement(cityIdFromCityNews, getContentId);
        }
    }

    @Override
    protected void processLogic() {
        mTvContentCopyRight.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG); // 下划线
        mTvContentCopyRight.getPaint().setAntiAlias(true);// 抗锯齿
        mTvContentCopyRight.setText(Html.fromHtml("<font color='#999999'>*未经授权禁止转载、摘编、复制及建立镜像，违者将依法追究法律责任。</font>"));
    }


    private void updateContentCount() {
        if (null == type || null == lvForContentPage) {
            return;
        }
        // Returns early when type or lvForContentPage is null, so nothing is reported in that
        // case.
        int localheight = PromptManager.getTotalHeightofListView(lvForContentPage, type);
        int backHeight = PromptManager.getResourceDimenValue(this, R.dimen.value_17dp);
        int pointBacKHeight = PromptManager.getResourceDimenValue(this, R.dimen.value_24px);
        int borderTop = PromptManager.getResourceDimenValue(this, R.dimen.value_3dp);
        int middleLine = PromptManager.getResourceDimenValue(this, R.dimen.value_1dp);
        int screenHeight = MeasureUtil.getScreenHeightSize(this);// 得到屏幕高度
        int top = backHeight + pointBacKHeight + borderTop + middleLine;
        // Each related item adds three times the 24px dimension below the article body.
        int relatedTop = top + pointBacKHeight * 3 * mListRelated.size();
        if (!TextUtils.isEmpty(String.valueOf(localheight))) {
            // share of the page that has been scrolled into view, capped at 1
            float readCount = (screenHeight + max) * 1000 / (localheight - relatedTop - top) / 1000f;
            readCount = readCount > 1 ? 1 : readCount;
            // The server's reply is only logged, and a failure is ignored.
            RequestCenter.addUserBrowser(getContentId, readCount, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    String data = (String) responseObj;
                    Log.e(TAG, data);

                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Progress is reported before the players and speech synthesizer are closed, while the
        // list still holds its measured content.
        updateContentCount();
        closePlayer();
        closeMusicPlayer();
        closeSpeechSynthesizer();
        FlowerCollector.onPageEnd(TAG);
        // Uses the inherited contentId and contentUrl, with event type 2, rather than
        // getContentId.
        AnalyticsUtil.getInstance().updata(String.valueOf(contentId), contentUrl, 2);
        FlowerCollector.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        closePlayer();
        closeMusicPlayer();
        if (mWebViewForContent != null) mWebViewForContent.destroy();
        if (isNotificationFlag) {
        }
        closeSpeechSynthesizer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 10008 from a started activity closes this screen too, and every other
        // result is ignored.
        if (resultCode == 10008) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Analytics resume and page start are recorded before super.onResume runs.
        FlowerCollector.onResume(this);
        FlowerCollector.onPageStart(TAG);
        super.onResume();
    }


}
