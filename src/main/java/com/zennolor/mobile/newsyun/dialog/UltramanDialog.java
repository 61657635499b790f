/*
 * A DialogFragment that shows the saved update info from MySpUtils and offers to open the app's
 * store page. When getForceUpdate equals Version.FORCE, the skip button is hidden and outside taps
 * and the back key are ignored, so only the update button closes it. Any dismissal is reported to
 * an optional OnDismissListener.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.OnDismissListener;
import com.zennolor.mobile.newsyun.model.Monster;
import com.zennolor.mobile.newsyun.model.Version;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.StoreUtil;

public class UltramanDialog extends DialogFragment {
    private Monster version;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title and clearing the window background leave only the inflated layout
        // visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.pop_ultraman, container);
        TextView tv_version = view.findViewById(R.id.tv_version);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        TextView tv_no_update = view.findViewById(R.id.tv_no_update);
        TextView tv_update = view.findViewById(R.id.tv_update);
        // The stored version is read again each time the view is created, and it must exist
        // because its fields are read straight away.
        version = MySpUtils.getVersion(getContext());
        if(version.getForceUpdate() == Version.FORCE){//强制更新
            // INVISIBLE rather than GONE keeps the skip button's space, so the layout does not
            // shift.
            tv_no_update.setVisibility(View.INVISIBLE);
            getDialog().setCanceledOnTouchOutside(false);
        }else{
            tv_no_update.setVisibility(View.VISIBLE);
            getDialog().setCanceledOnTouchOutside(true);
        }
        tv_no_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses first, then opens the store with a fixed store name and the saved app
                // link.
                StoreUtil.go2store(getActivity(),"XiaoMi",version.getAppLink());
            }
        });
        // Prefixes the version with "v", so "2.1" shows as "v2.1".
        tv_version.setText("v"+version.getAppVersion());
        tv_desc.setText(version.getAppDescription());
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true to consume the back key only in the forced case. Otherwise false
                // lets the default back handling cancel the dialog.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(version.getForceUpdate() == Version.FORCE){//强制更新
                        return true;
                    }
                }
                return false;
            }
        });
        return view;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is notified after the superclass handles the dismissal, and only if one was
        // set. Skip, update, back and outside taps all end up here.
        super.onDismiss(dialog);
        if(listener!=null)
            listener.onDismiss();
    }
    private OnDismissListener listener;
    public void setOndismissListener(OnDismissListener listener){
        this.listener = listener;
    }
}
