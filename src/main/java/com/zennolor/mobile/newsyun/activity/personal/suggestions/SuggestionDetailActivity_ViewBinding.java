/*
 * Connects the seventeen view fields of SuggestionDetailActivity to its inflated layout. The
 * constructor finds each view by resource id, casts it to the field's type and assigns it; unbind
 * sets all seventeen back to null. The one-argument constructor searches the window's decor view,
 * so it is only usable after setContentView(R.layout.activity_suggestion_detail). Utils throws as
 * soon as an id is missing or has the wrong type, and the message names the field.
 */
package com.zennolor.mobile.newsyun.activity.personal.suggestions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.MyGridView;

public class SuggestionDetailActivity_ViewBinding implements Unbinder {
  private SuggestionDetailActivity target;

  public SuggestionDetailActivity_ViewBinding(SuggestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestionDetailActivity_ViewBinding(SuggestionDetailActivity target, View source) {
    this.target = target;

    // statusBar and titleLine use findRequiredView without a cast, because their fields are plain
    // View.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.gvImgs = Utils.findRequiredViewAsType(source, R.id.gv_imgs, "field 'gvImgs'", MyGridView.class);
    // These three slots are the ImageViews that setData shows or hides one by one, so all three
    // ids must be in the layout even when an entry has fewer images.
    target.imgIm1 = Utils.findRequiredViewAsType(source, R.id.img_im1, "field 'imgIm1'", ImageView.class);
    target.imgIm2 = Utils.findRequiredViewAsType(source, R.id.img_im2, "field 'imgIm2'", ImageView.class);
    target.imgIm3 = Utils.findRequiredViewAsType(source, R.id.img_im3, "field 'imgIm3'", ImageView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    target.tvReplyUserName = Utils.findRequiredViewAsType(source, R.id.tv_replyUserName, "field 'tvReplyUserName'", TextView.class);
    target.tvReplycontent = Utils.findRequiredViewAsType(source, R.id.tv_replycontent, "field 'tvReplycontent'", TextView.class);
    target.tvReplytime = Utils.findRequiredViewAsType(source, R.id.tv_replytime, "field 'tvReplytime'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the check above reject a second unbind with
    // IllegalStateException instead of writing nulls again.
    this.target = null;

    target.statusBar = null;
    target.llBack = null;
    target.title = null;
    target.llAdd = null;
    target.titleLine = null;
    target.tvType = null;
    target.tvDescription = null;
    target.gvImgs = null;
    target.imgIm1 = null;
    target.imgIm2 = null;
    target.imgIm3 = null;
    target.tvSendTime = null;
    target.tvStatus = null;
    target.llReplay = null;
    target.tvReplyUserName = null;
    target.tvReplycontent = null;
    target.tvReplytime = null;
  }
}
