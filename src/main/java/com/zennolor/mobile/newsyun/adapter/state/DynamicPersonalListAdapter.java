/*
 * Binds a user's personal list of moments into a multi-layout list with single-image, image-grid,
 * forwarded and video layouts. convert runs dysetview first for the shared parts (date,
 * collapsible text, comment and like counts, the delete-or-more action) and then fills the views
 * for the entry's type id. Liking goes from the like row's click handler to buttonLike, which
 * sends the target state through RequestCenter. On success it updates the entry and, while the row
 * still shows that entry, its views. The setters store listeners and page data in fields for the
 * caller.
 */
package com.zennolor.mobile.newsyun.adapter.state;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaren.lib.view.LikeView;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.CityBanner;
import com.zennolor.mobile.newsyun.entity.DyDelItemEntity;
import com.zennolor.mobile.newsyun.entity.YaoYaoCityEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMainListDataBean;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.DeleteListener;
import com.zennolor.mobile.newsyun.listener.MyClickLIstener;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.listener.VideoItemClickListener;
import com.zennolor.mobile.newsyun.listener.VideoItemTitleClickListener;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.ToastUtil;
import com.zennolor.mobile.newsyun.view.MyGridView;
import com.zhl.channeltagview.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DynamicPersonalListAdapter extends BaseMultiItemQuickAdapter<DynamicMainListDataBean, BaseViewHolder> {
    /**
     * Type 1 is the single-image layout; types 2, 3 and 4 map to the grid, forwarded and video
     * layouts registered in the constructor.
     */
    public static final int DYNAMIC_DATA_ISSELF = 1;
    private Context context;
    private MyItemClickListener mListener;
    private MyClickLIstener myListener;
    private DeleteListener mDeleteListener;
    private VideoItemClickListener mVideoItemClickListener;
    private VideoItemTitleClickListener mVideoItemTitleClickListener;
    /**
     * Rebuilt before each image load in convert, so it holds no state between binds.
     */
    private RequestOptions options;
    private String strKeyWord;
    private Fragment fragment;
    private int cityId;
    private ArrayList<CityBanner> mMainPageBannerList = new ArrayList<>();
    private List<YaoYaoCityEntity.MsgBean> mCityServicesList = new ArrayList<>();

    public DynamicPersonalListAdapter(List<DynamicMainListDataBean> data, Context context) {
        super(data);
        this.context = context;
        this.fragment = fragment;
        this.strKeyWord = strKeyWord;
        //BaseMultiItemQuickAdapter 构造中要加上type的添加
        addItemType(DYNAMIC_DATA_ISSELF, R.layout.dy_personal_oneimg_item);//动态带1个单图
        addItemType(2, R.layout.dy_personal_gridview_item);//动态带gride图片
        addItemType(3, R.layout.dy_personal_col_item);//动态带转发
        addItemType(4, R.layout.dy_personal_video_item);//动态带视频

    }

    public void setOnRefeshListener(MyClickLIstener listener) {
        this.myListener = listener;
    }

    public void setCityId(int mCityId) {
        this.cityId = mCityId;
    }

    public void setmMainPageBannerList(ArrayList<CityBanner> bannerEntities) {
        mMainPageBannerList = bannerEntities;
    }

    public void setCityPageServiceList(List<YaoYaoCityEntity.MsgBean> mList) {
        this.mCityServicesList = mList;
    }

    public void setOnVideoItemListener(VideoItemClickListener listener) {
        this.mVideoItemClickListener = listener;
    }

    public void setOnVideoItemTitleClickListener(VideoItemTitleClickListener listener) {
        this.mVideoItemTitleClickListener = listener;
    }

    public void setItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setItemDeleteListener(DeleteListener listener) {
        this.mDeleteListener = listener;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicMainListDataBean msgEntity) {
        dysetview(baseViewHolder, msgEntity);
        int typeId = msgEntity.getTypeId();
        // Cases follow the entry's type id; type 4 has no case, so a video entry binds only the
        // shared views from dysetview here.
        switch (typeId) {
            case 3: //转发
                ImageView iv_dynamic_transmit = baseViewHolder.getView(R.id.iv_dynamic_transmit);
                ImageView iv_dynamic_transmit_small = baseViewHolder.getView(R.id.iv_dynamic_transmit_small);
                if (TextUtils.isEmpty("")) {
                    iv_dynamic_transmit.setVisibility(View.GONE);
                } else {
                    options = new RequestOptions();
                    options.placeholder(R.drawable.pic_5_4).error(R.drawable.pic_5_4);//默认和图片加载失败
                    ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(""), iv_dynamic_transmit, options);

                }
                if (TextUtils.isEmpty("")) {
                    iv_dynamic_transmit_small.setVisibility(View.GONE);
                } else {

                    ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(""), iv_dynamic_transmit_small);

                }
                baseViewHolder.setText(R.id.tv_dynamic_transmit_title, "");
                baseViewHolder.setText(R.id.tv_dynamic_transmit_content, "");
                break;
            case 2://多图
                MyGridView gv_dynamic_imgs = baseViewHolder.getView(R.id.gv_dynamic_imgs);
                // A new grid adapter over this entry's photo list is built on every bind, so a
                // recycled grid never keeps the previous entry's images.
                DynamicImgsGridAdapter dynamicImgsGridAdapter = new DynamicImgsGridAdapter(context, msgEntity.getPhotos());
                gv_dynamic_imgs.setAdapter(dynamicImgsGridAdapter);
                dynamicImgsGridAdapter.notifyDataSetChanged();
                break;
            case 1://单图
                ImageView iv_dynamic_oneimg = baseViewHolder.getView(R.id.iv_dynamic_oneimg);
                // With no photos the image is hidden. Otherwise the first photo is loaded and the
                // view is set VISIBLE again, which undoes a hide left on the same recycled holder
                // by an earlier entry without photos.
                if (ListUtils.isEmpty(msgEntity.getPhotos())) {//没有图片时，不显示
                    iv_dynamic_oneimg.setVisibility(View.GONE);
                } else {

                    options = new RequestOptions();
                    options.placeholder(R.drawable.default_bg).error(R.drawable.default_bg);//默认和图片加载失败
                    ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(msgEntity.getPhotos().get(0)), iv_dynamic_oneimg, options);
                    baseViewHolder.addOnClickListener(R.id.iv_dynamic_oneimg);
                    iv_dynamic_oneimg.setVisibility(View.VISIBLE);
                }
                break;

        }

    }

    /**
     * Uses matches(), so the whole string must consist of the digits 0-9; a string such as "12a"
     * returns false, and a null str would throw from matcher.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 动态
     *
     * @param baseViewHolder
     * @param msgEntity
     */
    private void dysetview(BaseViewHolder baseViewHolder, DynamicMainListDataBean msgEntity) {
        baseViewHolder.setText(R.id.tv_dynamic_time, msgEntity.getReleaseDate());
        TextView tv_dynamic_content = baseViewHolder.getView(R.id.tv_dynamic_content);
        TextView tv_dynamic_plus = baseViewHolder.getView(R.id.tv_dynamic_plus);
        /*判断是否显示“全文”*/
        tv_dynamic_content.setText(msgEntity.getMomentDescription());
        // The line count is only known after layout, so the check waits for the next pre-draw pass
        // and removes the listener first so it runs once per bind. Example: text that wraps to 6
        // lines gives 6 > 4, so it is cut to 4 lines and the "全文" label appears; text of 3 lines
        // hides the label. Returning true lets the frame draw.
        tv_dynamic_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_dynamic_content.getViewTreeObserver().removeOnPreDrawListener(this);
                if (tv_dynamic_content.getLineCount() > 4) {
                    tv_dynamic_content.setMaxLines(4);
                    tv_dynamic_plus.setText("全文");
                    tv_dynamic_plus.setVisibility(View.VISIBLE);
                } else {
                    tv_dynamic_plus.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Empty text hides both the body and its toggle label.
        if (!TextUtils.isEmpty(msgEntity.getMomentDescription())) {
            tv_dynamic_content.setVisibility(View.VISIBLE);
        } else {
            tv_dynamic_content.setVisibility(View.GONE);
            tv_dynamic_plus.setVisibility(View.GONE);
        }
        // The label text doubles as the expand state: "全文" means collapsed, so a tap shows all
        // lines and switches the label to "收起"; any other label collapses the text back to 4
        // lines.
        tv_dynamic_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("全文".equals(tv_dynamic_plus.getText().toString().trim())) {
                    tv_dynamic_content.setMaxLines(Integer.MAX_VALUE);
                    tv_dynamic_plus.setText("收起");
                } else {
                    tv_dynamic_content.setMaxLines(4);
                    tv_dynamic_plus.setText("全文");
                }
            }
        });

        baseViewHolder.addOnClickListener(R.id.tv_dynamic_content);//动态-》添加点击事件
        baseViewHolder.addOnClickListener(R.id.ll_dy_index);//动态-》首页
        baseViewHolder.addOnClickListener(R.id.ll_dynamic_like);//动态-》赞
        baseViewHolder.addOnClickListener(R.id.ll_dynamic_comment);//动态-》评论
        baseViewHolder.addOnClickListener(R.id.ll_dynamic_report);//动态-》举报

        TextView tv_dynamic_comment = baseViewHolder.getView(R.id.tv_dynamic_comment);  //评论文本
        // A zero comment count shows the word "评论"; any other value, for example 12, is shown as
        // "12".
        if (msgEntity.getAllCommentCount() != 0) {
            tv_dynamic_comment.setText(String.valueOf(msgEntity.getAllCommentCount()));
        } else {
            tv_dynamic_comment.setText("评论");
        }

        LikeView lv_dy_like = baseViewHolder.getView(R.id.lv_dy_like);  //赞
        // Tags the like view with the entry it now shows; buttonLike compares this tag when its
        // reply arrives, because the holder may have been rebound to another entry by then.
        lv_dy_like.setTag(R.id.lv_dy_like, msgEntity);
        LinearLayout ll_dynamic_like = baseViewHolder.getView(R.id.ll_dynamic_like);  //赞 页面
        TextView tv_dynamic_like = baseViewHolder.getView(R.id.tv_dynamic_like);  //赞数量
        // Only an isPraised of 1 counts as liked; the state is set without animation so rebinding
        // a row does not replay it.
        if (msgEntity.getIsPraised() == 1) {    //判断是否已经点赞
            lv_dy_like.setCheckedWithoutAnimator(true);
        } else {
            lv_dy_like.setCheckedWithoutAnimator(false);
        }
        // A count of 0 or below shows the word "点赞" in place of a number.
        if (msgEntity.getAllPraiseCount() > 0) {
            tv_dynamic_like.setText(String.valueOf(msgEntity.getAllPraiseCount()));
        } else {
            tv_dynamic_like.setText("点赞");
        }

        // The like view's current checked state decides the request: checked sends 0 to unlike,
        // unchecked sends 1 to like. A click that ButtonUtils.isFastDoubleClick flags for this
        // view id with 500 sends nothing and shows a toast instead.
        ll_dynamic_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId(), 500)) {
                    //上一次赞过
                    if (lv_dy_like.isChecked()) {
                        buttonLike(msgEntity.getContentId(), 0, lv_dy_like, msgEntity, tv_dynamic_like);
                    }
                    //上一次没有赞
                    else {
                        buttonLike(msgEntity.getContentId(), 1, lv_dy_like, msgEntity, tv_dynamic_like);
                    }
                } else {
                    ToastUtil.showToast(context, "您点赞过于频繁");
                }
            }
        });
        //删除  举报
        ImageView iv_dy_item_bottom_four = baseViewHolder.getView(R.id.iv_dy_item_bottom_four);
        TextView tv_dy_item_bottom_four = baseViewHolder.getView(R.id.tv_dy_item_bottom_four);
        // Only an isOwned of 1 shows the delete label and icon; every other value shows the more
        // label with the report icon.
        if (msgEntity.getIsOwned() == 1) {
            tv_dy_item_bottom_four.setText("删除");
            iv_dy_item_bottom_four.setBackgroundResource(R.drawable.ic_del_g);
        } else {
            tv_dy_item_bottom_four.setText("更多");
            iv_dy_item_bottom_four.setBackgroundResource(R.drawable.ic_moment_report);
        }
    }

    /**
     * 点赞请求
     *
     * @param contentId
     * @param status
     * @param lv_dy_like
     * @param msgEntity
     * @param tv_dynamic_like
     */
    private void buttonLike(final int contentId, int status, final LikeView lv_dy_like, final DynamicMainListDataBean msgEntity, final TextView tv_dynamic_like) {
        // status carries the target state, 1 to like and 0 to unlike.
        RequestCenter.getDynamicButtonLike(String.valueOf(contentId), status, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response is cast straight to DyDelItemEntity, and only code 200 changes
                // anything.
                DyDelItemEntity entity = (DyDelItemEntity) responseObj;
                if (entity.getCode() == 200) {
                    // The entry is updated even when the row has been rebound, so the next bind of
                    // this entry shows the new state and count.
                    msgEntity.setIsPraised(status);
                    // The views are touched only while they are still bound to this entry.
                    boolean bound = lv_dy_like.getTag(R.id.lv_dy_like) == msgEntity;
                    if (status == 1) {
                        if (bound) {
                            lv_dy_like.setChecked(true);
                        }
                        msgEntity.setAllPraiseCount(msgEntity.getAllPraiseCount() + 1);
                        if (bound) {
                            tv_dynamic_like.setText(String.valueOf(msgEntity.getAllPraiseCount()));
                        }
                    } else {
                        // Unliking never takes the count below zero: 5 becomes "4", while 1
                        // becomes 0 and the label falls back to "点赞".
                        if (msgEntity.getAllPraiseCount() != 0) {
                            msgEntity.setAllPraiseCount(msgEntity.getAllPraiseCount() - 1);
                            if (bound) {
                                tv_dynamic_like.setText(String.valueOf(msgEntity.getAllPraiseCount()));
                                if (msgEntity.getAllPraiseCount() == 0) {
                                    tv_dynamic_like.setText("点赞");
                                }
                            }
                        }
                        if (bound) {
                            lv_dy_like.setChecked(false);
                        }
                    }
                }
            }

            // A failed request changes neither the entry nor the views, so the like view keeps its
            // previous checked state.
            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }
}
