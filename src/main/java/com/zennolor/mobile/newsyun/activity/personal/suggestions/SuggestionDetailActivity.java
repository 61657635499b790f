/*
 * Shows one feedback entry and its reply status. onCreate reads the string extra "id", asks
 * RequestCenter.getSingleFeedBackContent for that entry, and on code 200 passes the first item of
 * the result to setData. setData fills in the type, text and time. It shows each of the three
 * image slots only when that slot's URL is non-empty, and chooses between the pending label and
 * the reply block based on feedBackStatus. The Glide RequestOptions built in onCreate, before the
 * request starts, supply the placeholder and error image for every slot.
 */
package com.zennolor.mobile.newsyun.activity.personal.suggestions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.adapter.state.DynamicImgsGridAdapter;
import com.zennolor.mobile.newsyun.entity.Suggestion;
import com.zennolor.mobile.newsyun.entity.SuggestionResult;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.view.LoadingDialogNew;
import com.zennolor.mobile.newsyun.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈详情
 */

public class SuggestionDetailActivity extends BaseActivity implements View.OnClickListener {
    View statusBar;
    LinearLayout llBack;
    TextView title;
    LinearLayout llAdd;
    View titleLine;
    TextView tvType;
    TextView tvDescription;
    MyGridView gvImgs;
    ImageView imgIm1;
    ImageView imgIm2;
    ImageView imgIm3;
    TextView tvSendTime;
    TextView tvStatus;
    LinearLayout llReplay;
    TextView tvReplyUserName;
    TextView tvReplycontent;
    TextView tvReplytime;

    private List<String> imgs = new ArrayList<>();
    /**
     * Static, so every instance shares it and each onCreate rebuilds it. setData needs it to be
     * set before the response arrives.
     */
    private static RequestOptions options;
    private LoadingDialogNew loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_detail);
        ButterKnife.bind(this);
        setStatusBar(true);
        loadingDialog = new LoadingDialogNew(this);
        options = new RequestOptions();
        options.placeholder(R.drawable.pic_1_1)
                .error(R.drawable.pic_1_1);
        initView();
        // The caller must pass the entry id as the string extra "id".
        getCurrentUserFeedBackList(getIntent().getStringExtra("id"));
    }

    private void initView() {
        llAdd.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        llBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Non-empty URLs are added to imgs in slot order, and each one is also passed through
     * NewsyunUtils.syncResUrl before it is loaded into its ImageView. The grid adapter gets imgs
     * with the values as returned. Example: with only Img01 and Img03 set, imgs holds two entries
     * and imgIm2 is GONE.
     */
    private void setData(Suggestion data) {
        tvType.setText("反馈类型：" + data.getFeedBackTypeName());
        tvDescription.setText(data.getContent());
        tvSendTime.setText("填写时间：" + data.getCreateTime());
        if (!TextUtils.isEmpty(data.getFeedBackImg01())) {
            imgs.add(data.getFeedBackImg01());
            imgIm1.setVisibility(View.VISIBLE);
            ImageLoadUtil.displayImage(this, NewsyunUtils.syncResUrl(data.getFeedBackImg01()), imgIm1, options);
        } else {
            imgIm1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getFeedBackImg02())) {
            imgs.add(data.getFeedBackImg02());
            imgIm2.setVisibility(View.VISIBLE);
            ImageLoadUtil.displayImage(this, NewsyunUtils.syncResUrl(data.getFeedBackImg02()), imgIm2, options);
        } else {
            imgIm2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getFeedBackImg03())) {
            imgs.add(data.getFeedBackImg03());
            imgIm3.setVisibility(View.VISIBLE);
            ImageLoadUtil.displayImage(this, NewsyunUtils.syncResUrl(data.getFeedBackImg03()), imgIm3, options);
        } else {
            imgIm3.setVisibility(View.GONE);
        }
        DynamicImgsGridAdapter adapter = new DynamicImgsGridAdapter(this, imgs);
        gvImgs.setAdapter(adapter);
        // Status 0 means pending and hides the reply block. Any other value counts as replied and
        // fills in the reply name, text and time.
        if (data.getFeedBackStatus() == 0) {
            tvStatus.setText("待处理");
            tvStatus.setTextColor(getResources().getColor(R.color.suggestiondet_tv_statuscolor0));
            llReplay.setVisibility(View.GONE);
        } else {
            tvStatus.setText("已回复");
            tvStatus.setTextColor(getResources().getColor(R.color.suggestiondet_tv_statuscolor1));
            llReplay.setVisibility(View.VISIBLE);
            tvReplyUserName.setText("客服：" + data.getReplyUserName());
            tvReplycontent.setText(data.getReply());
            tvReplytime.setText("回复时间：" + data.getReplyTime());
        }
    }

    /**
     * 获取单条意见反馈内容
     */
    private void getCurrentUserFeedBackList(String id) {
        RequestCenter.getSingleFeedBackContent(this, id, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                SuggestionResult feedbackResult = new SuggestionResult();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                feedbackResult = (SuggestionResult) responseObj;
                // Only the first element of data is shown. A code other than 200 leaves the views
                // unfilled.
                if (feedbackResult.getCode() == 200) {

                    setData(feedbackResult.getData().get(0));

                }
            }

            @Override
            public void onFailure(Object responseObj) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        });
    }
}
