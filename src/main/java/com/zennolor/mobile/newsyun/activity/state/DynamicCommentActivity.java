/*
 * Shows one feed post fetched by id, with its author, text, images or link block, location and
 * distance, praise count and comment thread, and lets the user praise it, comment, reply, delete
 * their own comments, and delete or report the post. processBaseData reads the launch extras and
 * calls getContent, whose success callback fills the shared itemdata field that every later click
 * and dialog handler reads. Praising and adding a comment each go through a RequestCenter call and
 * update itemdata and the views in its callback, while deleting a comment updates the list at
 * once. When the user leaves by the back key or ll_ac_login, forwardedLike compares itemdata with
 * the values captured at load and, if anything changed, sets result 10020 for the caller; deleting
 * the post sets result 10021 instead.
 */
package com.zennolor.mobile.newsyun.activity.state;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.jaren.lib.view.LikeView;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.adapter.state.DynamicImgsGridAdapter;
import com.zennolor.mobile.newsyun.entity.AddCommentRntity;
import com.zennolor.mobile.newsyun.entity.DyCommentResult;
import com.zennolor.mobile.newsyun.entity.DyDelItemEntity;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicCommentListEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMainListDataBean;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.view.CommentListView;
import com.zennolor.mobile.newsyun.view.DynamicDeleCommentDialog;
import com.zennolor.mobile.newsyun.view.DynamicDeleteDialog;
import com.zennolor.mobile.newsyun.view.DynamicMoreDialog;
import com.zennolor.mobile.newsyun.view.MyGridView;
import com.zennolor.mobile.newsyun.view.ShowSendDialog;
import com.zhl.channeltagview.util.ButtonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

public class DynamicCommentActivity extends NewsyunBaseActivity implements View.OnClickListener{
    @BindView(R.id.ll_ac_login)
    LinearLayout llAcLogin;
    @BindView(R.id.civ_dynamic_imghead)
    CircleImageView civDynamicImghead;
    @BindView(R.id.tv_dynamic_name)
    TextView tvDynamicName;
    @BindView(R.id.tv_dynamic_attention)
    TextView tvDynamicAttention;
    @BindView(R.id.tv_dynamic_time)
    TextView tvDynamicTime;
    @BindView(R.id.tv_dynamic_plus)
    TextView tvDynamicPlus;
    @BindView(R.id.rl_dynamic_loaction)
    RelativeLayout rlDynamicLoaction;
    @BindView(R.id.ll_dynamic_comment)
    LinearLayout llDynamicComment;
    @BindView(R.id.ll_dynamic_like)
    LinearLayout llDynamicLike;
    @BindView(R.id.ll_dynamic_report)
    LinearLayout llDynamicReport;
    @BindView(R.id.iv_dynamic_oneimg)
    ImageView ivDynamicOneimg;
    @BindView(R.id.gv_dynamic_imgs)
    MyGridView gvDynamicImgs;
    @BindView(R.id.tv_dynamic_content)
    TextView tvDynamicContent;
    @BindView(R.id.tv_dynamic_getlike)
    TextView tvDynamicGetlike;
    @BindView(R.id.commentlv_dy)
    CommentListView commentlvDy;
    @BindView(R.id.tv_dynamic_transmit_title)
    TextView tvDynamicTransmitTitle;
    @BindView(R.id.tv_dynamic_transmit_content)
    TextView tvDynamicTransmitContent;
    @BindView(R.id.iv_dynamic_transmit_small)
    ImageView ivDynamicTransmitSmall;
    @BindView(R.id.iv_dynamic_transmit)
    ImageView ivDynamicTransmit;
    @BindView(R.id.ll_dy_col)
    LinearLayout llDyCol;
    @BindView(R.id.ll_dynamic_getcomment)
    LinearLayout llDynamicGetcomment;
    @BindView(R.id.ll_dynamic_getlike)
    LinearLayout llDynamicGetlike;
    @BindView(R.id.tv_dynamic_location)
    TextView tvDynamicLocation;
    @BindView(R.id.iv_dynamic_location)
    ImageView ivDynamicLocation;
    @BindView(R.id.tv_dynamic_distance)
    TextView tvDynamicDistance;
    @BindView(R.id.tv_dy_dian)
    ImageView tvDyDian;
    @BindView(R.id.lv_dy_like)
    LikeView lvDyLike;
    @BindView(R.id.tv_dy_item_bottom_four)
    TextView tvDyItemBottomFour;
    @BindView(R.id.iv_dy_item_bottom_four)
    ImageView ivDyItemBottomFour;
    @BindView(R.id.tv_yao_titile_back)
    TextView tvYaoTitileBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * Filled only by a successful getContent response and null before that; the dialog, list and
     * click handlers all read it, and forwardedLike skips its work while it is still null.
     */
    private DynamicMainListDataBean itemdata;
    private DynamicDeleteDialog nDialog;
    private ShowSendDialog showSendDialog;
    private DynamicDeleCommentDialog dynamicDeleCommentDialog;
    private DynamicMoreDialog dynamicMoreDialog;
    /**
     * Launch extras: contentId identifies the post to fetch and defaults to 0, while position is
     * returned untouched to the caller in both result intents and defaults to -1.
     */
    private int contentId;
    private int position;
    /**
     * Overwritten by the "type" extra in processBaseData, so it becomes null when the extra is
     * absent; only the value "1" changes behaviour.
     */
    private String type = "0";
    /**
     * Praise flag captured when the content loads; forwardedLike compares it with the current flag
     * to decide whether praise data goes back. It stays -1 until then.
     */
    private int oldlike = -1;
    private ScrollView sv_dy_comment;
    /**
     * Comment count the caller passed in. The default of -1 never equals a real list size, so when
     * no count is passed, any loaded comment list is reported back as changed.
     */
    private int commentAppsSize = -1;
    // 防止评论请求未返回时重复提交
    private boolean isComment = true;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_dynamic_comment;
    }

    @Override
    protected void initView() {
        // Creates all four dialogs with this activity, so that setListenerEvent can attach
        // listeners to them.
        setStatusBar(true, getResources().getColor(R.color.white));
        nDialog = new DynamicDeleteDialog(this);
        showSendDialog = new ShowSendDialog(this, this);
        dynamicDeleCommentDialog = new DynamicDeleCommentDialog(this);
        dynamicMoreDialog = new DynamicMoreDialog(this);
        findViewById(R.id.tv_dynamic_plus).setVisibility(View.GONE);//更多按钮
        // Looked up directly, not through ButterKnife; the success path of getContent shows it and
        // its failure paths hide it, and ll_ac_login treats its visibility as proof that the
        // content loaded.
        sv_dy_comment = (ScrollView) findViewById(R.id.sv_dy_comment);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListenerEvent() {
        // The listener forwards its third callback value, type, as the second argument of
        // dynamicDelItem, which goes to upDynamicDelItem. The owner's delete path passes 0 as that
        // value and the "more" dialog path passes 1.
        nDialog.setOnConfirmClickListener(new DynamicDeleteDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int contentId, int position, int type) {
                dynamicDelItem(contentId, type);
            }
        });
        showSendDialog.setmItemClickListener(new ShowSendDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int myPosition, String myCommentContent, boolean isReply) {
                // While a send is in flight, isComment is false and further submissions are
                // silently dropped until addComment's callback resets it.
                if (isComment) {
                    if (TextUtils.isEmpty(myCommentContent)) {
                        Toast.makeText(DynamicCommentActivity.this, R.string.notext, Toast.LENGTH_LONG).show();
                    } else {
                        final DynamicCommentListEntity comment = new DynamicCommentListEntity();
                        comment.setCommentUserName(App.getUser_2().getNickName());
                        // The user id is parsed only when non-empty, so a comment built while
                        // logged out carries no user id rather than failing on parseInt.
                        if (!TextUtils.isEmpty(App.getUser_2().getUserId()))
                            comment.setCommentUserId(Integer.parseInt(App.getUser_2().getUserId()));
                        // For a reply, myPosition indexes itemdata's comment list, and the target
                        // comment's author becomes the reply target. A top-level comment is opened
                        // with position -1 and isReply false, so it never indexes the list.
                        if (isReply) {
                            comment.setReplyCommentUserName(itemdata.getCommentApps().get(myPosition).getCommentUserName());
                            comment.setReplyCommentUserId(itemdata.getCommentApps().get(myPosition).getCommentUserId());
                        }
                        comment.setCommentContent(myCommentContent);
                        isComment = false;
                        if (isReply) {
                            // A reply sends the target comment's id and author id as strings; a
                            // top-level comment sends empty strings for both.
                            addComment(comment, itemdata.getContentId(), myCommentContent, String.valueOf(itemdata.getCommentApps().get(myPosition).getCommentId()), String.valueOf(itemdata.getCommentApps().get(myPosition).getCommentUserId()));
                        } else {
                            addComment(comment, itemdata.getContentId(), myCommentContent, "", "");
                        }
                        // The dialog closes right after the request is sent, without waiting for
                        // the server; success or failure is reported later by toast.
                        showSendDialog.dismiss();
                    }
                }
            }
        });
        dynamicMoreDialog.setOnConfirmClickListener(new DynamicMoreDialog.DialogClickListener() {
            @Override
            public void onDialogClick(String contentid, int position) {
                // Whatever the "more" dialog reports, this opens the delete dialog for the current
                // post with type 1 and position 0.
                nDialog.show(itemdata.getContentId(), 0, 1);
            }
        });

        dynamicDeleCommentDialog.setmItemClickListener(new DynamicDeleCommentDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!ListUtils.isEmpty(itemdata.getCommentApps())) {
                    // The server request goes out and the entry is removed from the local list in
                    // the same step, without waiting for the response; the list view is then
                    // refilled from itemdata.
                    deleComment(String.valueOf(itemdata.getCommentApps().get(position).getCommentId()));
                    itemdata.getCommentApps().remove(position);
                    commentlvDy.setDatas(itemdata.getCommentApps());
                    // Hides the comment area when the last comment is gone; otherwise it makes
                    // sure the area is visible again.
                    if (ListUtils.isEmpty(itemdata.getCommentApps())) {
                        llDynamicGetcomment.setVisibility(View.GONE);
                    } else {
                        if (llDynamicGetcomment.getVisibility() == View.GONE)
                            llDynamicGetcomment.setVisibility(View.VISIBLE);
                    }
                    dynamicDeleCommentDialog.dismiss();
                }
            }
        });

        commentlvDy.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int myPosition) {
                // Ids are compared as strings: the comment's numeric author id is turned into text
                // and matched against the logged-in user id. Your own comment opens the delete
                // dialog, and anyone else's opens a reply dialog addressed to that author.
                if (String.valueOf(itemdata.getCommentApps().get(myPosition).getCommentUserId()).equals(App.getUser_2().getUserId())) {
                    dynamicDeleCommentDialog.show(myPosition);
                } else {
                    showSendDialog.show(myPosition, true, itemdata.getCommentApps().get(myPosition).getCommentUserName());
                }
            }
        });
    }

    @Override
    protected void processBaseData() {
        // Missing extras fall back to contentId 0, position -1 and commentAppsSize -1; the content
        // request starts as soon as the extras are read.
        contentId = getIntent().getIntExtra("contentId", 0);
        position = getIntent().getIntExtra("position", -1);
        type = getIntent().getStringExtra("type");
        commentAppsSize = getIntent().getIntExtra("commentAppsSize", -1);
        getContent(contentId);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The @BindView fields stay null until this bind runs, so it must come after
        // super.onCreate and before any of them are used.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.ll_dynamic_comment, R.id.ll_dynamic_like, R.id.ll_dynamic_report, R.id.ll_ac_login, R.id.iv_dynamic_oneimg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dynamic_comment:
                // Commenting and the delete/report button both send a logged-out user, whose user
                // id is empty, to LoginActivity instead.
                if (StringUtils.isEmpty(App.getUser_2().getUserId())) {
                    IntentUtils.startActivity(this, LoginActivity.class);
                } else {
                    showSendDialog.show(-1, false, "");
                }
                break;
            case R.id.ll_ac_login:
                // Results are reported back only when the content view is showing, which happens
                // only after a successful load; the activity closes either way.
                if (sv_dy_comment.getVisibility() == View.VISIBLE) {
                    forwardedLike();
                }
                finish();
                break;
            case R.id.ll_dynamic_like:
                // Taps within 500 ms on the same id are rejected with a toast, before any request
                // is sent.
                if (ButtonUtils.isFastDoubleClick(R.id.ll_dynamic_like, 500)) {
                    Toast.makeText(this, "您点赞过于频繁", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The current checked state picks the action: checked sends status 0 to remove the
                // praise, unchecked sends 1 to add it. The view only changes after the server
                // answers.
                if (lvDyLike.isChecked()) {
                    buttonLike(String.valueOf(contentId), 0);
                } else {
                    buttonLike(String.valueOf(contentId), 1);
                }
                break;
            case R.id.ll_dynamic_report:
                if (StringUtils.isEmpty(App.getUser_2().getUserId())) {
                    IntentUtils.startActivity(this, LoginActivity.class);
                } else {
                    // An owned post (isOwned == 1) goes straight to the delete dialog with type 0;
                    // for other posts the "more" dialog opens first.
                    if (itemdata.getIsOwned() == 1) {
                        nDialog.show(itemdata.getContentId(), 0, 0);
                    } else {
                        dynamicMoreDialog.show(itemdata.getContentId() + "", 0);
                    }
                }
                break;
            case R.id.iv_dynamic_oneimg:
                // The tapped view's measured size is passed to the pager, which opens the post's
                // photo list at index 0.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(),
                        v.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(this, itemdata.getPhotos(), 0, imageSize);
                break;
        }
    }

    /**
     * 删除动态
     *
     * @param contentId
     */
    private void dynamicDelItem(int contentId, int position) {
        RequestCenter.upDynamicDelItem(contentId, position, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The saved launch position, not the method parameter, is returned, so the caller
                // can drop the matching row; the 10021 result is set before finish so the caller
                // receives it.
                Intent intent = new Intent();
                intent.putExtra("position", DynamicCommentActivity.this.position);
                setResult(10021, intent);
                finish();
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    private void getContent(int contentId) {
        RequestCenter.getContentById(this, contentId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DyCommentResult itemdataResult = (DyCommentResult) responseObj;
                // A null response or any code other than 200 is treated like a network failure:
                // the whole content view stays hidden and nothing else is filled in.
                if (itemdataResult == null || itemdataResult.getCode() != 200) {
                    sv_dy_comment.setVisibility(View.GONE);
                    return;
                }
                itemdata = itemdataResult.getData();
                sv_dy_comment.setVisibility(View.VISIBLE);

                RequestOptions headoption = new RequestOptions()
                        .placeholder(R.drawable.tou_220)
                        .error(R.drawable.tou_220);

                RequestOptions commonOption = new RequestOptions()
                        .placeholder(R.drawable.default_bg)
                        .error(R.drawable.default_bg);
                // Both image loads use fixed drawables as placeholder and error image, the round
                // one for the avatar and the plain one for post images.
                ImageLoadUtil.displayImage(DynamicCommentActivity.this, NewsyunUtils.syncResUrl(itemdata.getUserFace()), civDynamicImghead, headoption);
                tvDynamicName.setText(itemdata.getNickname());
                tvDynamicTime.setText(itemdata.getReleaseDate());

                if (itemdata.getIsPraised() == 1) {
                    // Sets the initial praise state without animation, so that opening the page
                    // does not play the like effect.
                    lvDyLike.setCheckedWithoutAnimator(true);
                } else {
                    lvDyLike.setCheckedWithoutAnimator(false);
                }
                // The location row is hidden only when both location and distance are empty; with
                // only a distance, the row shows but the pin icon is hidden.
                if (TextUtils.isEmpty(itemdata.getLocation()) && TextUtils.isEmpty(itemdata.getDistance())) {
                    rlDynamicLoaction.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(itemdata.getLocation())) {
                        ivDynamicLocation.setVisibility(View.GONE);
                    } else {
                        ivDynamicLocation.setVisibility(View.VISIBLE);
                    }
                    rlDynamicLoaction.setVisibility(View.VISIBLE);
                    tvDynamicLocation.setText(itemdata.getLocation());
                    String distanceStr = itemdata.getDistance();
                    if (!TextUtils.isEmpty(distanceStr)) {
                        // Only pure ASCII digit strings are converted. For example "800" shows
                        // "距我800M" and "1500" becomes 1500 / 1000f = 1.5, shown as "距我1.5KM"; a
                        // value like "1.2" fails the check and clears the text.
                        if (isNumeric(distanceStr)) {
                            int distanceInt = Integer.parseInt(distanceStr);
                            String dis = "";
                            if (distanceInt >= 1000) {
                                DecimalFormat df = new DecimalFormat("0.0");//格式化小数
                                dis = df.format(distanceInt / 1000f) + "KM";
                            } else {
                                dis = distanceStr + "M";
                            }
                            tvDynamicDistance.setText("距我" + dis);
                        } else {
                            tvDynamicDistance.setText("");
                        }
                    }
                }

                // The separator dot appears only when both location and distance are present, so
                // it never sits beside an empty field.
                if (!TextUtils.isEmpty(itemdata.getLocation()) && !TextUtils.isEmpty(itemdata.getDistance())) {
                    tvDyDian.setVisibility(View.VISIBLE);
                } else {
                    tvDyDian.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(itemdata.getMomentDescription())) {
                    tvDynamicContent.setVisibility(View.GONE);
                } else {
                    tvDynamicContent.setVisibility(View.VISIBLE);
                    tvDynamicContent.setText(itemdata.getMomentDescription());
                }


                // The type id chooses which media block shows: one image, an image grid or the
                // link block. Any other type id leaves these views as the layout set them.
                switch (itemdata.getTypeId()) {
                    case DynamicMainListDataBean.DYNAMIC_SIMPLE_IMAGE_TYPE:
                        ivDynamicOneimg.setVisibility(View.VISIBLE);
                        gvDynamicImgs.setVisibility(View.GONE);
                        llDyCol.setVisibility(View.GONE);
                        // With an empty photo list the single-image view is hidden again, so no
                        // blank placeholder is left.
                        if (!ListUtils.isEmpty(itemdata.getPhotos())) {
                            ivDynamicOneimg.setVisibility(View.VISIBLE);
                            ImageLoadUtil.displayImage(DynamicCommentActivity.this, NewsyunUtils.syncResUrl(itemdata.getPhotos().get(0)), ivDynamicOneimg, commonOption);
                        } else {
                            ivDynamicOneimg.setVisibility(View.GONE);
                        }
                        break;
                    case DynamicMainListDataBean.DYNAMIC_IMAGE_ALBUM_TYPE:
                        ivDynamicOneimg.setVisibility(View.GONE);
                        gvDynamicImgs.setVisibility(View.VISIBLE);
                        llDyCol.setVisibility(View.GONE);
                        DynamicImgsGridAdapter dynamicImgsGridAdapter = new DynamicImgsGridAdapter(DynamicCommentActivity.this, itemdata.getPhotos());
                        gvDynamicImgs.setAdapter(dynamicImgsGridAdapter);
                        dynamicImgsGridAdapter.notifyDataSetChanged();
                        break;
                    case DynamicMainListDataBean.DYNAMIC_URL_TYPE:
                        ivDynamicOneimg.setVisibility(View.GONE);
                        gvDynamicImgs.setVisibility(View.GONE);
                        llDyCol.setVisibility(View.VISIBLE);
                        break;
                }

                // The praise row is hidden when the count is 0; otherwise it shows the count
                // followed by a fixed suffix.
                if (itemdata.getAllPraiseCount() == 0) {
                    llDynamicGetlike.setVisibility(View.GONE);
                } else {
                    llDynamicGetlike.setVisibility(View.VISIBLE);
                    tvDynamicGetlike.setText(itemdata.getAllPraiseCount() + "人已点赞");
                }

                // Taken after the views are filled from the same response, this is the baseline
                // forwardedLike compares against when the page closes.
                oldlike = itemdata.getIsPraised();
                // The fourth bottom button turns into delete for the author's own post and into
                // more/report for anyone else's; the click handler makes the same isOwned check.
                if (itemdata.getIsOwned() == 1) {
                    //自己的动态
                    tvDyItemBottomFour.setText("删除");
                    ivDyItemBottomFour.setBackgroundResource(R.drawable.ic_del_g);
                } else {
                    //动态
                    tvDyItemBottomFour.setText("更多");
                    ivDyItemBottomFour.setBackgroundResource(R.drawable.ic_moment_report);
                }
                // The comment area shows only when the list has entries; it is filled from the
                // same list object that later adds and deletes change.
                if (ListUtils.isEmpty(itemdata.getCommentApps())) {
                    llDynamicGetcomment.setVisibility(View.GONE);
                } else {
                    llDynamicGetcomment.setVisibility(View.VISIBLE);
                    List<DynamicCommentListEntity> commentListEntities = itemdata.getCommentApps();
                    commentlvDy.setDatas(itemdata.getCommentApps());
                }
                //type 为 1 时进入页面直接弹出评论框
                if ("1".equals(type) && itemdata != null) {
                    showSendDialog.show(-1, false, "");
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                sv_dy_comment.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 添加动态评论
     *
     * @param contentId
     * @param commentContents
     */
    private void addComment(final DynamicCommentListEntity comment, int contentId, String commentContents, final String replyCommentId, final String replyUserId) {
        RequestCenter.addComment(contentId, commentContents, replyCommentId, replyUserId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                AddCommentRntity addcommentResult = (AddCommentRntity) responseObj;
                // On success, the entity built locally receives the server's new comment id, so a
                // later delete of this entry sends a real id, and it is added to the end of the
                // shared list.
                if (addcommentResult.isSuccess()) {
                    longToast("评论成功");
                    comment.setCommentId(addcommentResult.getCommentId());
                    itemdata.getCommentApps().add(comment);
                    commentlvDy.setDatas(itemdata.getCommentApps());
                    llDynamicGetcomment.setVisibility(View.VISIBLE);
                } else {
                    longToast("评论失败");
                }
                hideKeyboard();
                // The guard is reset in both callbacks, so a failed or rejected send does not
                // block later comments; the keyboard is hidden only when the server answered.
                isComment = true;
            }

            @Override
            public void onFailure(Object reasonObj) {
                longToast("评论失败");
                isComment = true;
            }
        });
    }

    /**
     * 删除动态评论
     *
     * @param commentId
     */
    private void deleComment(String commentId) {
        RequestCenter.deleComment(commentId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object o) {
                // The comment was already removed from the list before this answer arrives, so the
                // toast is the only effect of either result.
                ResultMsg result = (ResultMsg) o;
                if (result.isSuccess()) {
                    longToast("删除评论成功");
                } else {
                    longToast("删除评论失败");
                }
            }

            @Override
            public void onFailure(Object o) {
                longToast("评论失败");
            }
        });
    }

    /**
     * 点赞
     */
    private void buttonLike(String contentId, final int status) {
        RequestCenter.getDynamicButtonLike(contentId, status, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DyDelItemEntity likeResult = (DyDelItemEntity) responseObj;
                if (likeResult.getCode() == 200) {
                    // Status 1 adds one to the count and shows the row. For example, a count of 3
                    // becomes "4人已点赞". Status 0 subtracts one only when the count is above 0, and
                    // hides the row when it reaches 0, so 1 becomes 0 and the row goes away.
                    if (status == 1) {
                        lvDyLike.setChecked(true);
                        llDynamicGetlike.setVisibility(View.VISIBLE);
                        itemdata.setAllPraiseCount(itemdata.getAllPraiseCount() + 1);
                        itemdata.setIsPraised(1);
                        tvDynamicGetlike.setText(itemdata.getAllPraiseCount() + "人已点赞");
                    } else {
                        if (itemdata.getAllPraiseCount() != 0) {
                            itemdata.setAllPraiseCount(itemdata.getAllPraiseCount() - 1);
                            tvDynamicGetlike.setText(itemdata.getAllPraiseCount() + "人已点赞");
                            if (itemdata.getAllPraiseCount() == 0) {
                                llDynamicGetlike.setVisibility(View.GONE);
                            }
                        }
                        lvDyLike.setChecked(false);
                        itemdata.setIsPraised(0);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void forwardedLike() {
        // 内容尚未加载成功时没有可回传的数据
        if (itemdata == null) {
            return;
        }
        // Change flags are collected first, and setResult runs only if praise or comments differ,
        // so an unchanged visit leaves the caller with the default result.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        boolean changelike = false;
        // If the praise state differs from the one at load, the new flag and count are both sent.
        // Toggling twice returns to the old flag, so nothing is sent.
        if (oldlike != itemdata.getIsPraised()) {
            changelike = true;
            intent.putExtra("praised", itemdata.getIsPraised());
            intent.putExtra("likenum", itemdata.getAllPraiseCount());
        }
        // Only the comment count is compared. For example, opening with 2 comments and adding one
        // gives 3, so the full list goes back as a Serializable extra; deleting one and adding one
        // keeps the count at 2, and nothing is sent.
        if (commentAppsSize != itemdata.getCommentApps().size()) {
            changelike = true;
            intent.putExtra("iscoment", true);
            intent.putExtra("commentList", (Serializable) itemdata.getCommentApps());
        }
        if(changelike){
            setResult(10020, intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports changes before closing. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // forwardedLike has to run before finish, because a result set after finish does not
            // reach the caller.
            forwardedLike();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isNumeric(String str) {
        // The pattern is compiled on every call and must match the whole string. It matches only
        // ASCII digits and also matches an empty string, which the caller has already excluded.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

}
