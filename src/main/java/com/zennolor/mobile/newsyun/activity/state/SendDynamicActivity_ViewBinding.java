/*
 * Fills the activity's eight bound view fields by looking up each ID in a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as the root.
 * Each lookup is required: a missing ID or a view of the wrong type throws, and the message names
 * the field.
 */
package com.zennolor.mobile.newsyun.activity.state;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolor.mobile.newsyun.R;

public class SendDynamicActivity_ViewBinding implements Unbinder {
  private SendDynamicActivity target;

  @UiThread
  public SendDynamicActivity_ViewBinding(SendDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDynamicActivity_ViewBinding(SendDynamicActivity target, View source) {
    this.target = target;

    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.llLoc = Utils.findRequiredViewAsType(source, R.id.ll_loc, "field 'llLoc'", LinearLayout.class);
    target.imgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ed_desc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'ed_desc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDynamicActivity target = this.target;
    // Clearing target before the fields means a second unbind call throws IllegalStateException
    // instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDel = null;
    target.ll_back = null;
    target.tv_send = null;
    target.recyclerView = null;
    target.llLoc = null;
    target.imgLoc = null;
    target.tv_location = null;
    target.ed_desc = null;
  }
}
