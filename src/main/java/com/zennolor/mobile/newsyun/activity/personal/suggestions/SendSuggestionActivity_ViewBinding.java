/*
 * Connects SendSuggestionActivity's view fields to the inflated layout. The constructor finds each
 * view by resource id and casts it; unbind sets the fields back to null. The one-argument
 * constructor searches the window's decor view, so it only works after setContentView. A missing
 * or wrongly typed view makes Utils throw, and the message names the field.
 */
package com.zennolor.mobile.newsyun.activity.personal.suggestions;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.MyGridView;

public class SendSuggestionActivity_ViewBinding implements Unbinder {
  private SendSuggestionActivity target;

  public SendSuggestionActivity_ViewBinding(SendSuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendSuggestionActivity_ViewBinding(SendSuggestionActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the current layout, so renaming a view
    // id in the XML means changing the matching line here.
    target.btSend = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'btSend'", Button.class);
    target.gvTypes = Utils.findRequiredViewAsType(source, R.id.gv_types, "field 'gvTypes'", MyGridView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.llSuggestiontype = Utils.findRequiredViewAsType(source, R.id.ll_suggestiontype, "field 'llSuggestiontype'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendSuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the IllegalStateException guard
    // above.
    this.target = null;

    target.btSend = null;
    target.gvTypes = null;
    target.statusBar = null;
    target.llBack = null;
    target.title = null;
    target.llAdd = null;
    target.titleLine = null;
    target.llSuggestiontype = null;
    target.etContent = null;
    target.recyclerView = null;
  }
}
