/*
 * Shows a pop-up ad image, loaded from popFilePath, in a dialog built from dialog_ad_center. All
 * setup runs in the constructor, so the views and click handlers exist as soon as the dialog is
 * created and the caller only has to call show(). Tapping the image opens the ad as an AD-type
 * News through JumpUtils, and the close icon only dismisses.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.model.AdInfo;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;

import spa.lyh.cn.lib_image.app.ImageLoadUtil;

public class AdCenterDialog extends Dialog {

    private Activity activity;

    private ViewGroup contentView;

    private ImageView ad_img,ad_close;

    private AdInfo adInfo;
    private String popFilePath;

    public AdCenterDialog(@NonNull Activity context, AdInfo adInfo, String popFilePath) {
        this(context, R.style.CommonDialog,adInfo,popFilePath);
    }

    public AdCenterDialog(@NonNull Activity context, int themeResId,AdInfo adInfo, String popFilePath) {
        super(context, themeResId);
        activity = context;
        this.adInfo = adInfo;
        this.popFilePath = popFilePath;
        initDialogStyle();
    }

    private void initDialogStyle(){
        setContentView(createDialogView(R.layout.dialog_ad_center));
        ad_img = contentView.findViewById(R.id.ad_img);
        ad_close = contentView.findViewById(R.id.ad_close);
        // The last argument is the current time in milliseconds as text, so each dialog passes a
        // different value to the image loader.
        ImageLoadUtil.displayImage(activity,popFilePath,ad_img,System.currentTimeMillis()+"");
        ad_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the URL is empty or null, the tap is ignored and the dialog stays open;
                // only a non-empty URL leads to the detail screen and a dismiss.
                if(!TextUtils.isEmpty(adInfo.getUrl())){
                    News news  = new News();
                    news.setContentTypeId(News.AD);
                    news.setAdInfo(adInfo);
                    JumpUtils.jumpToDetail(activity,news);
                    dismiss();
                }
            }
        });

        ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Stores the inflated root in contentView, which initDialogStyle needs before any
     * findViewById; inflating with a null parent means the root's layout_ attributes are not
     * applied.
     */
    private ViewGroup createDialogView(@LayoutRes int viewId){
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(viewId,null);
        return contentView;
    }
}
