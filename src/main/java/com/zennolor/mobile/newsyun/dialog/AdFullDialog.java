/*
 * Shows a full-screen pop-up ad. The window is stretched over the whole screen with a transparent
 * background, the image is center-cropped to fill it, and a spacer at the top is sized to the
 * status bar height. Setup runs in the constructor. Tapping the image opens the ad through
 * JumpUtils when it has a URL, and the close area dismisses. A helper also sets or clears
 * systemUiVisibility flags on any view.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.model.AdInfo;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;

import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_utils.PixelUtils;
import spa.lyh.cn.lib_utils.translucent.TranslucentUtils;

public class AdFullDialog extends Dialog {

    private Activity activity;

    private ViewGroup contentView;

    private ImageView ad_img;
    private LinearLayout ad_close;
    private View top_line;

    private AdInfo adInfo;
    private String popFilePath;

    public AdFullDialog(@NonNull Activity context, AdInfo adInfo, String popFilePath) {
        this(context, R.style.CommonDialog,adInfo,popFilePath);
    }

    public AdFullDialog(@NonNull Activity context, int themeResId, AdInfo adInfo, String popFilePath) {
        super(context, themeResId);
        activity = context;
        this.adInfo = adInfo;
        this.popFilePath = popFilePath;
        initDialogStyle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initDialogStyle(){
        setContentView(createDialogView(R.layout.dialog_ad_full));
        if(getWindow()!=null){
            getWindow().setGravity(Gravity.TOP);
            // A ColorDrawable with no color is fully transparent, so only the inflated layout is
            // visible, and MATCH_PARENT on both sides makes the window cover the screen.
            getWindow().setBackgroundDrawable(new ColorDrawable());
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            TranslucentUtils.setTranslucentBoth(getWindow());
        }

        ad_img = contentView.findViewById(R.id.ad_img);
        ad_close = contentView.findViewById(R.id.ad_close);
        top_line = contentView.findViewById(R.id.top_line);
        // The 1x1 params are placeholders. Only the height is replaced, with the status bar
        // height, so the spacer pushes the rest of the layout below the status bar area that the
        // translucent window draws under; the width stays 1 pixel.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1,1);
        lp.height = PixelUtils.getStatusBarHeight(activity);
        top_line.setLayoutParams(lp);
        // CenterCrop scales the image to fill ad_img and crops whatever overflows, so an image of
        // any aspect ratio covers the full area.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop());
        ImageLoadUtil.displayImage(activity,popFilePath,ad_img,options,System.currentTimeMillis()+"");
        ad_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the URL is empty, the tap does nothing and the dialog stays up.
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

    private ViewGroup createDialogView(@LayoutRes int viewId){
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(viewId,null);
        return contentView;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 按 enabled 设置或清除 view 的 systemUiVisibility 标志位
     */
    public void setSystemUiVisibility(View view, int flags, boolean enabled) {
        // Example: old flags 0x0100 with flags 0x0004 and enabled gives 0x0104, while flags 0x0100
        // with enabled false gives 0. When the result equals the old value, setSystemUiVisibility
        // is not called at all.
        int oldFlags = view.getSystemUiVisibility();
        int newFlags = oldFlags;
        if (enabled) {
            newFlags = oldFlags | flags;
        } else {
            newFlags = oldFlags & (~flags);
        }
        if (oldFlags != newFlags) {
            view.setSystemUiVisibility(newFlags);
        }
    }
}
