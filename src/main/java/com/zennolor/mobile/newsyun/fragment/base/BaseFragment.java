package com.zennolor.mobile.newsyun.fragment.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the older screens' fragments: the app's base fragment, with runtime permissions
 * (doAfterPermission runs once all that was asked is granted) and Fresco's start-up.
 */
public class BaseFragment extends com.zennolor.mobile.newsyun.base.BaseFragment {

    /** The context that the fragment is attached to. */
    protected Context context;
    /** The older screen that hosts the fragment; null on a screen of another base. */
    protected BaseActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
    }

    /** True when all are granted; otherwise asks for the missing ones and returns false. */
    public boolean hasPermission(int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        requestPermissions(missing.toArray(new String[0]), requestCode);
        return false;
    }

    /** True when a user is signed in. */
    public boolean isLogin() {
        return BaseActivity.isLogin();
    }

    /** Runs once the user has granted all that was asked. */
    public void doAfterPermission() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        doAfterPermission();
    }

    public void initFrescoLib() {
        Fresco.initialize(requireContext(), ImagePipelineConfig.newBuilder(requireContext())
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .build());
    }
}
