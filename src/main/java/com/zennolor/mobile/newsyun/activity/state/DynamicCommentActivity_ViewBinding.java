/*
 * Connects DynamicCommentActivity's view fields to the views of its layout and wires five of those
 * views to the activity's onClick. The constructor looks up each view by id in the given source
 * view, or in the window's decor view, and assigns it to the matching field. For each clickable
 * view it also keeps the view in a field of its own so that unbind can later detach the listener.
 * unbind may run only once: it clears every field it set, removes the five listeners and drops its
 * own references.
 */
package com.zennolor.mobile.newsyun.activity.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaren.lib.view.LikeView;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.CommentListView;
import com.zennolor.mobile.newsyun.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicCommentActivity_ViewBinding implements Unbinder {
  private DynamicCommentActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; each listener holds the activity, so
   * leaving the listeners set would keep the activity reachable from these views.
   */
  private View llAcLoginClickView;
  private View ivDynamicOneimgClickView;
  private View llDynamicLikeClickView;
  private View llDynamicCommentClickView;
  private View llDynamicReportClickView;

  /**
   * Uses the activity's decor view as the search root, so the layout must already be set on the
   * window when this runs.
   */
  public DynamicCommentActivity_ViewBinding(DynamicCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicCommentActivity_ViewBinding(final DynamicCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout without any of these ids fails here rather
    // than later.
    target.tvYaoTitileBack = Utils.findRequiredViewAsType(source, R.id.tv_yao_titile_back, "field 'tvYaoTitileBack'", TextView.class);
    // A clickable view is first found without a type, so the same view can be cast for the field
    // and also get the listener; the message names both the field and the method for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_ac_login, "field 'llAcLogin' and method 'onClick'");
    target.llAcLogin = Utils.castView(view, R.id.ll_ac_login, "field 'llAcLogin'", LinearLayout.class);
    llAcLoginClickView = view;
    // DebouncingOnClickListener drops further clicks that come in quick succession after one is
    // accepted, and doClick passes the clicked view on so that onClick can tell the five sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.civDynamicImghead = Utils.findRequiredViewAsType(source, R.id.civ_dynamic_imghead, "field 'civDynamicImghead'", CircleImageView.class);
    target.tvDynamicName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_name, "field 'tvDynamicName'", TextView.class);
    target.tvDynamicTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tvDynamicTime'", TextView.class);
    target.tvDynamicAttention = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_attention, "field 'tvDynamicAttention'", TextView.class);
    target.ivDynamicLocation = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_location, "field 'ivDynamicLocation'", ImageView.class);
    target.tvDynamicLocation = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_location, "field 'tvDynamicLocation'", TextView.class);
    target.tvDynamicDistance = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_distance, "field 'tvDynamicDistance'", TextView.class);
    target.rlDynamicLoaction = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_loaction, "field 'rlDynamicLoaction'", RelativeLayout.class);
    target.tvDynamicContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_content, "field 'tvDynamicContent'", TextView.class);
    target.tvDynamicPlus = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_plus, "field 'tvDynamicPlus'", TextView.class);
    // Same pattern as llAcLogin: the single image and the like, comment and report layouts below
    // all route to target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_dynamic_oneimg, "field 'ivDynamicOneimg' and method 'onClick'");
    target.ivDynamicOneimg = Utils.castView(view, R.id.iv_dynamic_oneimg, "field 'ivDynamicOneimg'", ImageView.class);
    ivDynamicOneimgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvDynamicImgs = Utils.findRequiredViewAsType(source, R.id.gv_dynamic_imgs, "field 'gvDynamicImgs'", MyGridView.class);
    target.ivDynamicTransmit = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_transmit, "field 'ivDynamicTransmit'", ImageView.class);
    target.ivDynamicTransmitSmall = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_transmit_small, "field 'ivDynamicTransmitSmall'", ImageView.class);
    target.tvDynamicTransmitTitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_transmit_title, "field 'tvDynamicTransmitTitle'", TextView.class);
    target.tvDynamicTransmitContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_transmit_content, "field 'tvDynamicTransmitContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dynamic_like, "field 'llDynamicLike' and method 'onClick'");
    target.llDynamicLike = Utils.castView(view, R.id.ll_dynamic_like, "field 'llDynamicLike'", LinearLayout.class);
    llDynamicLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic_comment, "field 'llDynamicComment' and method 'onClick'");
    target.llDynamicComment = Utils.castView(view, R.id.ll_dynamic_comment, "field 'llDynamicComment'", LinearLayout.class);
    llDynamicCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDyItemBottomFour = Utils.findRequiredViewAsType(source, R.id.iv_dy_item_bottom_four, "field 'ivDyItemBottomFour'", ImageView.class);
    target.tvDyItemBottomFour = Utils.findRequiredViewAsType(source, R.id.tv_dy_item_bottom_four, "field 'tvDyItemBottomFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dynamic_report, "field 'llDynamicReport' and method 'onClick'");
    target.llDynamicReport = Utils.castView(view, R.id.ll_dynamic_report, "field 'llDynamicReport'", LinearLayout.class);
    llDynamicReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDynamicGetlike = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_getlike, "field 'tvDynamicGetlike'", TextView.class);
    target.llDynamicGetlike = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_getlike, "field 'llDynamicGetlike'", LinearLayout.class);
    target.commentlvDy = Utils.findRequiredViewAsType(source, R.id.commentlv_dy, "field 'commentlvDy'", CommentListView.class);
    target.llDynamicGetcomment = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_getcomment, "field 'llDynamicGetcomment'", LinearLayout.class);
    target.llDyCol = Utils.findRequiredViewAsType(source, R.id.ll_dy_col, "field 'llDyCol'", LinearLayout.class);
    // The field tvDyDian is typed ImageView here, so the view with this id must be an ImageView.
    target.tvDyDian = Utils.findRequiredViewAsType(source, R.id.tv_dy_dian, "field 'tvDyDian'", ImageView.class);
    // LikeView comes from the com.jaren library; like the other views, it is checked only for
    // presence and type.
    target.lvDyLike = Utils.findRequiredViewAsType(source, R.id.lv_dy_like, "field 'lvDyLike'", LikeView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the resets below still reach the
    // activity.
    DynamicCommentActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset, so the activity no longer points at the views
    // of a torn-down layout.
    target.tvYaoTitileBack = null;
    target.llAcLogin = null;
    target.title = null;
    target.civDynamicImghead = null;
    target.tvDynamicName = null;
    target.tvDynamicTime = null;
    target.tvDynamicAttention = null;
    target.ivDynamicLocation = null;
    target.tvDynamicLocation = null;
    target.tvDynamicDistance = null;
    target.rlDynamicLoaction = null;
    target.tvDynamicContent = null;
    target.tvDynamicPlus = null;
    target.ivDynamicOneimg = null;
    target.gvDynamicImgs = null;
    target.ivDynamicTransmit = null;
    target.ivDynamicTransmitSmall = null;
    target.tvDynamicTransmitTitle = null;
    target.tvDynamicTransmitContent = null;
    target.llDynamicLike = null;
    target.llDynamicComment = null;
    target.ivDyItemBottomFour = null;
    target.tvDyItemBottomFour = null;
    target.llDynamicReport = null;
    target.tvDynamicGetlike = null;
    target.llDynamicGetlike = null;
    target.commentlvDy = null;
    target.llDynamicGetcomment = null;
    target.llDyCol = null;
    target.tvDyDian = null;
    target.lvDyLike = null;

    // Each listener is removed before its stored view is dropped; after that, the views no longer
    // reach the activity through the anonymous listeners that captured target.
    llAcLoginClickView.setOnClickListener(null);
    llAcLoginClickView = null;
    ivDynamicOneimgClickView.setOnClickListener(null);
    ivDynamicOneimgClickView = null;
    llDynamicLikeClickView.setOnClickListener(null);
    llDynamicLikeClickView = null;
    llDynamicCommentClickView.setOnClickListener(null);
    llDynamicCommentClickView = null;
    llDynamicReportClickView.setOnClickListener(null);
    llDynamicReportClickView = null;
  }
}
