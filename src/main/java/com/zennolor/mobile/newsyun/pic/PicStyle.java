/*
 * Builds the picture selector's look as three style objects: the gallery parameter style, the
 * crop-screen style and the window animation style. Each call allocates a new object, so a caller
 * can change its copy without affecting others. The gallery and crop styles use the same dark grey
 * #393a3e for the status, title and navigation bars. Text is white, and the orange
 * picture_color_fa632d resource marks the preview and complete buttons when they are clickable.
 * The three getters are independent and can be called in any order.
 */
package com.zennolor.mobile.newsyun.pic;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.zennolor.mobile.newsyun.R;

public class PicStyle {

    /**
     * Colours from resources are resolved through the given context at call time, while the hex
     * colours are fixed literals. This is why the method needs a context.
     */
    public static PictureParameterStyle getPicStyle(Context context) {
        // 相册主题
        PictureParameterStyle mPicStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPicStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPicStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPicStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPicStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 标题栏背景色
        mPicStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册标题向上箭头
        mPicStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册标题向下箭头
        mPicStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中圆点
        mPicStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPicStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPicStyle.pictureTitleTextColor = ContextCompat.getColor(context,R.color.picture_color_white);
        // 相册右侧按钮字体默认颜色
        mPicStyle.pictureRightDefaultTextColor = ContextCompat.getColor(context,R.color.picture_color_white);
        // 相册列表勾选图片样式
        mPicStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPicStyle.pictureBottomBgColor = ContextCompat.getColor(context,R.color.picture_color_grey);
        // 底部已选数量圆点背景样式
        mPicStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPicStyle.picturePreviewTextColor = ContextCompat.getColor(context,R.color.picture_color_fa632d);
        // 相册列表底下预览文字色值(预览按钮不可点击时的色值)
        mPicStyle.pictureUnPreviewTextColor = ContextCompat.getColor(context,R.color.picture_color_white);
        // 相册列表已完成色值(已完成 可点击色值)
        mPicStyle.pictureCompleteTextColor = ContextCompat.getColor(context,R.color.picture_color_fa632d);
        // 相册列表未完成色值(请选择 不可点击色值)
        mPicStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context,R.color.picture_color_white);
        // 预览界面底部背景色
        mPicStyle.picturePreviewBottomBgColor = ContextCompat.getColor(context,R.color.picture_color_grey);
        // 外部预览界面删除按钮样式
        mPicStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPicStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPicStyle.pictureOriginalFontColor = Color.parseColor("#ffffff");
        // 外部预览删除按钮设置
        mPicStyle.pictureExternalPreviewGonePreviewDelete = true;
        // The navigation bar gets the same #393a3e as the status and title bars, so the gallery
        // screen is framed in one colour.
        mPicStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        return mPicStyle;
    }

    /**
     * All four colours here are literals matching the gallery style's bars and white text. What
     * each constructor position and the trailing false flag control is decided by the library's
     * constructor.
     */
    public static PictureCropParameterStyle getCropStyle(Context context) {
        // 裁剪主题
        PictureCropParameterStyle mCropParameterStyle = new PictureCropParameterStyle(
                Color.parseColor("#393a3e"),
                Color.parseColor("#393a3e"),
                Color.parseColor("#393a3e"),
                Color.parseColor("#ffffff"),
                false);
        return mCropParameterStyle;
    }

    public static PictureWindowAnimationStyle getPicAnimation(Context context) {
        // 动画
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        // ofAllAnimation takes one enter resource and one exit resource and applies them to every
        // window transition that this style covers.
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        return mWindowAnimationStyle;
    }

}
