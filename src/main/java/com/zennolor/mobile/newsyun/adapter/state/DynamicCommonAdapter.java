/*
 * Binds feed entries into rows of a multi-type list: type id 1 uses a single-image layout, 2 a
 * photo grid and 3 a forwarded-content layout. Every bind first runs dysetview for the shared
 * header, text body, location, like bar, comment preview and footer, then convert fills the
 * type-specific media. A tap on the like area calls buttonLike, which posts the new state through
 * RequestCenter and, on a 200 reply, updates the entry and the row views. The isShow flag, fixed
 * at construction, picks between a mode with location, like and comment blocks and a compact mode
 * that puts counts in the footer labels.
 */
package com.zennolor.mobile.newsyun.adapter.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaren.lib.view.LikeView;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.activity.state.DynamicCommentActivity;
import com.zennolor.mobile.newsyun.entity.DyDelItemEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicCommentListEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMainListDataBean;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.utils.ToastUtil;
import com.zennolor.mobile.newsyun.view.CommentListView;
import com.zennolor.mobile.newsyun.view.MyGridView;
import com.zhl.channeltagview.util.ButtonUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicCommonAdapter extends BaseMultiItemQuickAdapter<DynamicMainListDataBean, BaseViewHolder> {
    public static final int DYNAMIC_DATA_ISSELF = 1;
    /**
     * Rebuilt before most image loads in this class, so it holds only the placeholder settings of
     * the latest request.
     */
    private RequestOptions options;
    /**
     * Defaults to true and only the four-argument constructor changes it; when false, the
     * location, like-summary and comment blocks are hidden and the counts move into the footer
     * labels.
     */
    private boolean isShow = true;
    private Context context;
    private Fragment fragment;

    /**
     * Maps the three type ids that convert switches on to their row layouts.
     */
    public DynamicCommonAdapter(List<DynamicMainListDataBean> data, Context context, Fragment fragment) {
        super(data);
        this.context = context;
        this.fragment = fragment;
        addItemType(1, R.layout.dy_index_oneimg_item);
        addItemType(2, R.layout.dy_index_gridview_item);
        addItemType(3, R.layout.dy_index_col_item);
    }

    /**
     * Chains to the three-argument constructor so the layouts are registered before isShow is set.
     */
    public DynamicCommonAdapter(List<DynamicMainListDataBean> data, Context context, Fragment fragment, boolean isShow) {
        this(data, context, fragment);
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicMainListDataBean item) {
        // The shared setup runs before the switch, so each case only touches the views of its own
        // layout.
        dysetview(helper, item);
        switch (item.getTypeId()) {
            // 情况三：转发内容
            case 3:
                // Each transmit image is loaded only for a non-empty URL and set to GONE
                // otherwise.
                ImageView mImgTrasnit = helper.getView(R.id.iv_dynamic_transmit);
                String imgUrl = "";
                if (!TextUtils.isEmpty(imgUrl)) {
                    options = new RequestOptions();
                    options.placeholder(R.drawable.pic_5_4).error(R.drawable.pic_5_4);
                    if (fragment != null) {
                        ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(imgUrl), mImgTrasnit, options);
                    } else {
                        ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(imgUrl), mImgTrasnit, options);
                    }
                } else {
                    mImgTrasnit.setVisibility(View.GONE);
                }
                ImageView mImgTrasnitSmall = helper.getView(R.id.iv_dynamic_transmit_small);
                if (!TextUtils.isEmpty(imgUrl)) {
                    if (fragment != null) {
                        ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(imgUrl), mImgTrasnitSmall);
                    } else {
                        ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(imgUrl), mImgTrasnitSmall);
                    }
                } else {
                    mImgTrasnitSmall.setVisibility(View.GONE);
                }
                String transTitle = "";
                // The null checks turn a missing title or body into an empty label.
                helper.setText(R.id.tv_dynamic_transmit_title, transTitle == null ? "" : transTitle);
                String transmitContent = "";
                helper.setText(R.id.tv_dynamic_transmit_content, transmitContent == null ? "" : transmitContent);
                break;
            case 1:
                ImageView mImgIndex = helper.getView(R.id.iv_dynamic_oneimg);
                // With no photos the image view is hidden; otherwise only the first URL is shown,
                // even if the list holds more.
                if (ListUtils.isEmpty(item.getPhotos())) {
                    mImgIndex.setVisibility(View.GONE);
                } else {
                    options = new RequestOptions();
                    options.placeholder(R.drawable.default_bg).error(R.drawable.default_bg);
                    if (fragment != null) {
                        ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(item.getPhotos().get(0)), mImgIndex, options);
                    } else {
                        ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(item.getPhotos().get(0)), mImgIndex, options);
                    }
                    helper.addOnClickListener(R.id.iv_dynamic_oneimg);
                    // VISIBLE is set explicitly because a recycled row may have been hidden by an
                    // earlier entry with no photos.
                    mImgIndex.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                MyGridView mImageView = helper.getView(R.id.gv_dynamic_imgs);
                // A new grid adapter is built on every bind, so a recycled row never keeps the
                // previous entry's photos.
                DynamicImgsGridAdapter mAdapter = new DynamicImgsGridAdapter(context, item.getPhotos());
                mImageView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                break;
        }


    }

    // 列表界面初始化
    private void dysetview(final BaseViewHolder helper, final DynamicMainListDataBean msgEntity) {
        // Fills the views shared by all three layouts and wires their listeners; it runs on every
        // bind, so each view state set here covers both branches for recycled rows.
        String name = msgEntity.getNickname();
        helper.setText(R.id.tv_dynamic_name, name == null ? "" : name);
        // 时间
        helper.setText(R.id.tv_dynamic_time, msgEntity.getReleaseDate());
        // 头像
        options = new RequestOptions();
        options.placeholder(R.drawable.tou_220).error(R.drawable.tou_220);
        // The avatar loads through the fragment when one was passed, otherwise through the
        // context; the other image loads in this class make the same choice.
        if (fragment != null) {
            ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(msgEntity.getUserFace()), (ImageView) helper.getView(R.id.civ_dynamic_imghead), options);
        } else {
            ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(msgEntity.getUserFace()), (ImageView) helper.getView(R.id.civ_dynamic_imghead), options);
        }
        final RelativeLayout ll_dy_loaction = helper.getView(R.id.rl_dynamic_loaction);
        final ImageView iv_dy_loaction = helper.getView(R.id.iv_dynamic_location);
        // With isShow false this block is skipped and the location row is hidden at the end of the
        // method.
        if (isShow) {
            // The location row shows when either location or distance exists; the pin icon needs a
            // location and the separator dot needs both.
            if (TextUtils.isEmpty(msgEntity.getLocation()) && TextUtils.isEmpty(msgEntity.getDistance())) {
                ll_dy_loaction.setVisibility(View.GONE);
            } else {
                ll_dy_loaction.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(msgEntity.getLocation())) {
                    iv_dy_loaction.setVisibility(View.GONE);
                } else {
                    iv_dy_loaction.setVisibility(View.VISIBLE);
                }
                ImageView tv_dy_dian = helper.getView(R.id.tv_dy_dian);
                if (TextUtils.isEmpty(msgEntity.getLocation()) || TextUtils.isEmpty(msgEntity.getDistance())) {
                    tv_dy_dian.setVisibility(View.GONE);
                } else {
                    tv_dy_dian.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_dynamic_location, msgEntity.getLocation());
                //距离
                String distance = msgEntity.getDistance();
                if (!TextUtils.isEmpty(distance)) {
                    // The distance is read as whole meters: isNumeric accepts only digits, so
                    // values such as "1.5" or "-3" give an empty label.
                    if (isNumeric(distance)) {
                        int dis = Integer.parseInt(distance);// 距离（米）
                        // At 1000 m or more it prints kilometers with one decimal, e.g. "1500"
                        // gives 1.5F and "1.5KM", "1049" gives "1.0KM"; below that the raw string
                        // plus "M" is used, e.g. "800M".
                        distance = "距我" + ((dis >= 1000) ? (new DecimalFormat("0.0").format(dis / 1000F) + "KM") : (distance + "M"));
                        helper.setText(R.id.tv_dynamic_distance, distance);
                    } else {
                        helper.setText(R.id.tv_dynamic_distance, "");
                    }
                } else {
                    helper.setText(R.id.tv_dynamic_distance, "");
                }
            }
        }

        //正文展开收起
        final TextView tv_dynamic_content = helper.getView(R.id.tv_dynamic_content);
        final TextView tv_dynamic_plus = helper.getView(R.id.tv_dynamic_plus);
        tv_dynamic_content.setText(msgEntity.getMomentDescription());
        ViewTreeObserver vto2 = tv_dynamic_content.getViewTreeObserver();
        // The line count is known only after layout, so the collapse check waits for the next
        // pre-draw pass; the listener removes itself first so it runs once per bind instead of on
        // every later frame.
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_dynamic_content.getViewTreeObserver().removeOnPreDrawListener(this);
                // Text over four lines is clipped to four and gets the "全文" (full text) toggle;
                // shorter text hides the toggle.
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
        // An empty description hides both the text and its toggle.
        if (!TextUtils.isEmpty(msgEntity.getMomentDescription())) {
            tv_dynamic_content.setVisibility(View.VISIBLE);
        } else {
            tv_dynamic_content.setVisibility(View.GONE);
            tv_dynamic_plus.setVisibility(View.GONE);
        }
        tv_dynamic_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's own label holds the state: "全文" means collapsed, so a tap lifts the
                // line limit and relabels it "收起" (collapse); any other label restores the
                // four-line cap.
                if ("全文".equals(tv_dynamic_plus.getText().toString().trim())) {
                    tv_dynamic_content.setMaxLines(Integer.MAX_VALUE);
                    tv_dynamic_plus.setText("收起");
                } else {
                    tv_dynamic_content.setMaxLines(4);
                    tv_dynamic_plus.setText("全文");
                }
            }
        });

        // Registers these ids with the base adapter so their taps reach its item-child click
        // listener.
        helper.addOnClickListener(R.id.civ_dynamic_imghead);//点击头像
        helper.addOnClickListener(R.id.tv_dynamic_name);//点击昵称
        helper.addOnClickListener(R.id.tv_dynamic_content);
        helper.addOnClickListener(R.id.ll_dy_index);
        helper.addOnClickListener(R.id.ll_dynamic_like);//点赞
        helper.addOnClickListener(R.id.ll_dynamic_comment);
        helper.addOnClickListener(R.id.ll_dynamic_report);
        //点赞
        final LinearLayout ll_dynamic_getlike = helper.getView(R.id.ll_dynamic_getlike);
        final TextView tv_dynamic_getlike = helper.getView(R.id.tv_dynamic_getlike);
        // The like summary is hidden at zero; with isShow false it is hidden again at the end
        // whatever the count.
        if (msgEntity.getAllPraiseCount() == 0) {
            ll_dynamic_getlike.setVisibility(View.GONE);
        } else {
            ll_dynamic_getlike.setVisibility(View.VISIBLE);
            tv_dynamic_getlike.setText(msgEntity.getAllPraiseCount() + "人已点赞");
        }
        final LikeView lv_dy_like = helper.getView(R.id.lv_dy_like);
        // The entry is stored on the like view under its own id so buttonLike can tell, when a
        // reply arrives, whether this view still shows the same entry.
        lv_dy_like.setTag(R.id.lv_dy_like, msgEntity);
        final LinearLayout ll_dynamic_like = helper.getView(R.id.ll_dynamic_like);
        final TextView tv_dynamic_like = helper.getView(R.id.tv_dynamic_like);
        final TextView tv_dynamic_comment = helper.getView(R.id.tv_dynamic_comment);
        // Only isPraised == 1 counts as liked; the state is set without animation because this is
        // a bind, not a tap.
        if (msgEntity.getIsPraised() == 1) {
            lv_dy_like.setCheckedWithoutAnimator(true);
        } else {
            lv_dy_like.setCheckedWithoutAnimator(false);
        }
        // With isShow false the footer labels carry the counts, falling back to the words "点赞"
        // (like) and "评论" (comment) at zero.
        if (!isShow) {
            //点赞数
            if (msgEntity.getAllPraiseCount() > 0) {
                tv_dynamic_like.setText(String.valueOf(msgEntity.getAllPraiseCount()));
            } else {
                tv_dynamic_like.setText("点赞");
            }
            if (msgEntity.getAllCommentCount() != 0) {
                tv_dynamic_comment.setText(String.valueOf(msgEntity.getAllCommentCount()));
            } else {
                tv_dynamic_comment.setText("评论");
            }
        }
        ll_dynamic_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap refused by the 500 ms double-click check shows a toast; otherwise the
                // current checked state picks the request: checked sends 0 (unlike), unchecked
                // sends 1 (like).
                if (!ButtonUtils.isFastDoubleClick(v.getId(), 500L)) {
                    if (lv_dy_like.isChecked()) {
                        buttonLike(msgEntity.getContentId(), 0, lv_dy_like,
                                ll_dynamic_getlike, tv_dynamic_getlike, msgEntity, tv_dynamic_like);
                    } else {
                        buttonLike(msgEntity.getContentId(), 1, lv_dy_like,
                                ll_dynamic_getlike, tv_dynamic_getlike, msgEntity, tv_dynamic_like);
                    }
                } else {
                    ToastUtil.showToast(context, "您点赞过于频繁");
                }
            }
        });
        // 更多/删除
        ImageView iv_dy_item_bottom_four = helper.getView(R.id.iv_dy_item_bottom_four);
        TextView tv_dy_item_bottom_four = helper.getView(R.id.tv_dy_item_bottom_four);
        // Only isOwned == 1 turns the fourth footer action into delete; every other value shows
        // the more/report label and icon.
        if (msgEntity.getIsOwned() == 1) {
            tv_dy_item_bottom_four.setText("删除");
            iv_dy_item_bottom_four.setBackgroundResource(R.drawable.ic_del_g);
        } else {
            tv_dy_item_bottom_four.setText("更多");
            iv_dy_item_bottom_four.setBackgroundResource(R.drawable.ic_moment_report);
        }

        CommentListView commentlv_dy = helper.getView(R.id.commentlv_dy);
        LinearLayout ll_dynamic_getcomment = helper.getView(R.id.ll_dynamic_getcomment);
        //全部评论列表
        if (!ListUtils.isEmpty(msgEntity.getCommentApps())) {
            List<DynamicCommentListEntity> dyAllComment = msgEntity.getCommentApps();
            // CommentUserName为null时置为空串
            for (int i = 0; i < dyAllComment.size(); i++) {
                if (dyAllComment.get(i).getCommentUserName() == null) {
                    dyAllComment.get(i).setCommentUserName("");
                }
            }
            // A tap on a comment sends a guest to login and a signed-in user to the comment screen
            // with the tapped position and the entry's content id; the login path casts context to
            // Activity, so that branch needs an Activity context.
            commentlv_dy.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (StringUtils.isEmpty(App.getUser_2().getUserId())) {
                        IntentUtils.startActivity((Activity) context, LoginActivity.class);
                    } else {
                        Intent intent = new Intent(context, DynamicCommentActivity.class);
                        intent.putExtra("commentPosition", position);
                        intent.putExtra("type", "0");
                        intent.putExtra("contentId", msgEntity.getContentId());
                        context.startActivity(intent);
                    }
                }
            });
            if (dyAllComment != null && dyAllComment.size() > 0) {
                commentlv_dy.setDatas(dyAllComment);
            }
            ll_dynamic_getcomment.setVisibility(View.VISIBLE);
        } else {
            //暂无评论时隐藏评论布局
            ll_dynamic_getcomment.setVisibility(View.GONE);

        }

        // These three blocks are hidden last so this overrides the visibility set earlier in the
        // method.
        if (!isShow) {
            ll_dynamic_getcomment.setVisibility(View.GONE);
            ll_dynamic_getlike.setVisibility(View.GONE);
            ll_dy_loaction.setVisibility(View.GONE);
        }
    }

    /**
     * 点赞
     */
    private void buttonLike(int contentId, final int status, final LikeView mImageView, final LinearLayout ll_dynamic_getlike,
                            final TextView tv_dynamic_getlike, final DynamicMainListDataBean msgEntity, final TextView tv_dynamic_like) {
        // Sends status 1 to like or 0 to unlike; nothing changes locally until the server replies
        // with code 200, and a failed request changes nothing.
        RequestCenter.getDynamicButtonLike(String.valueOf(contentId), status, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DyDelItemEntity response = ((DyDelItemEntity) responseObj);
                if (response.getCode() == 200) {//success 200
                    // isPraised is updated before the recycle check so the entry stays right even
                    // after its row has moved on.
                    msgEntity.setIsPraised(status);
                    // A recycled row shows another entry now, so only this entry's count changes.
                    if (mImageView.getTag(R.id.lv_dy_like) != msgEntity) {
                        // The count moves by one, but an unlike never takes it below zero.
                        if (status == 1 || msgEntity.getAllPraiseCount() != 0) {
                            msgEntity.setAllPraiseCount(msgEntity.getAllPraiseCount() + (status == 1 ? 1 : -1));
                        }
                        return;
                    }
                    // For a like the count rises by one, e.g. 4 becomes 5 and the summary reads
                    // "5人已点赞" with isShow true, or the footer label reads "5" with isShow false.
                    if (status == 1) {
                        mImageView.setChecked(true);
                        msgEntity.setAllPraiseCount(msgEntity.getAllPraiseCount() + 1);
                        if (isShow) {
                            ll_dynamic_getlike.setVisibility(View.VISIBLE);
                            tv_dynamic_getlike.setText(msgEntity.getAllPraiseCount() + "人已点赞");
                        } else {
                            tv_dynamic_like.setText(String.valueOf(msgEntity.getAllPraiseCount()));
                        }
                    } else {
                        // For an unlike at count 0 the count stays 0 and only the heart is
                        // unchecked; at 1 it drops to 0, which hides the summary with isShow true
                        // or restores the "点赞" label with isShow false.
                        if (msgEntity.getAllPraiseCount() != 0) {
                            msgEntity.setAllPraiseCount(msgEntity.getAllPraiseCount() - 1);
                            if (isShow) {
                                tv_dynamic_getlike.setText(msgEntity.getAllPraiseCount() + "人已点赞");
                                if (msgEntity.getAllPraiseCount() == 0) {
                                    ll_dynamic_getlike.setVisibility(View.GONE);
                                }
                            } else {
                                tv_dynamic_like.setText(String.valueOf(msgEntity.getAllPraiseCount()));
                                if (msgEntity.getAllPraiseCount() == 0) {
                                    tv_dynamic_like.setText("点赞");
                                }
                            }
                        }
                        mImageView.setChecked(false);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
            }

        });
    }

    /**
     * 判断是否为数字
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    private boolean isNumeric(String str) {
        // The pattern accepts zero or more digits, so an empty string matches and the caller
        // checks emptiness first; signs, spaces and decimal points make it return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
