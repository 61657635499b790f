/*
 * Shows an app-update prompt built from the Version read through MySpUtils: the version name, a
 * description, an update button that opens the store with the APK link, and a skip button. When
 * the type is FORCE, the skip button is hidden and neither outside touches nor the back key close
 * it. Otherwise all of these close it. Each dismissal reaches the listener set through
 * setOndismissListener.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.OnDismissListener;
import com.zennolor.mobile.newsyun.model.Version;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.StoreUtil;

public class UpdateDialogFragment extends DialogFragment {

    private Version version;
    private OnDismissListener listener;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getDialog is already non-null here because DialogFragment creates the dialog before
        // inflating the view, and the window feature must be requested before the content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.pop_update, container);
        TextView version_tv = view.findViewById(R.id.tv_version);
        TextView des_tv = view.findViewById(R.id.tv_desc);
        TextView no_update_tv = view.findViewById(R.id.tv_no_update);
        TextView update_tv = view.findViewById(R.id.tv_update);
        // Read fresh on each view creation; any typeAnd other than FORCE, including an unset 0,
        // leaves the dialog cancelable.
        version = MySpUtils.getVersion(getContext());
        if (version.getTypeAnd() == Version.FORCE) {
            no_update_tv.setVisibility(View.GONE);
            getDialog().setCanceledOnTouchOutside(false);
        } else {
            no_update_tv.setVisibility(View.VISIBLE);
            getDialog().setCanceledOnTouchOutside(true);
        }
        no_update_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        update_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the prompt before handing the link to StoreUtil under the "Default" name.
                dismiss();
                StoreUtil.go2store(getActivity(), "Default", version.getApkLink());
            }
        });
        // Adds a v prefix, so a versionNameAnd of 1.2.0 shows as v1.2.0.
        version_tv.setText("v" + version.getVersionNameAnd());
        des_tv.setText(version.getDesAnd());
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //点击返回键  下载版本是强制 需拦截此操作
                if(keyCode == KeyEvent.KEYCODE_BACK && version.getTypeAnd() == Version.FORCE){
                    // Returning true consumes the back key so the dialog stays open; false leaves
                    // it to default handling, which cancels the dialog.
                    return true;
                }else{
                    return false;
                }
            }
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(listener!=null){
            listener.onDismiss();
        }
    }

    public void setOndismissListener(OnDismissListener listener){
        this.listener=listener;
    }
}
