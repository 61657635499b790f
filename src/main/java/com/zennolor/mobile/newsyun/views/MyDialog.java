/*
 * Shows a loading dialog with a message that the user cannot dismiss and closes it on request.
 * Each showDialog builds a new Dialog and replaces the stored one, so close and isShowing act only
 * on the latest.
 */
package com.zennolor.mobile.newsyun.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

public class MyDialog {

    private Dialog mLoadDialog;
    private Context context;
    private View view;

    public MyDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String message) {
        mLoadDialog = new Dialog(context, R.style.dialogTheme);
        view = View.inflate(context, R.layout.empty_loading, null);
        TextView text = (TextView) view.findViewById(R.id.emptyText);
        text.setText(message);
        mLoadDialog.setContentView(view);
        // The back key does not dismiss it; only close does.
        mLoadDialog.setCancelable(false);
        mLoadDialog.show();
    }

    /**
     * Needs a prior showDialog, since mLoadDialog is null until then and would throw
     * NullPointerException here.
     */
    public void close() {
        if (mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (mLoadDialog != null) {
            return mLoadDialog.isShowing();
        }
        return false;
    }
}
