/*
 * Builds a share poster from a news item and shows it in a full-screen dialog; the poster holds
 * the title, abstract, cover bitmap and a QR code for the item's URL. When a platform is tapped,
 * it saves a snapshot of the poster as a JPEG and hands that file to ShareManager. The constructor
 * inflates the layout, sizes the space above the poster from the screen and realNavHeight, and
 * wires all clicks. show(String, String, String, Bitmap) fills the poster; once layout is done it
 * scales text and corners to the banner width and draws the QR code. Each share button runs
 * dismiss, savePoster and goPicShare in that order, passing the image path through the filePath
 * field.
 */
package com.zennolor.mobile.newsyun.dialog.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.lihang.ShadowLayout;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.qrcode.QrcodeUtils;
import com.zennolor.mobile.newsyun.share.ShareManager;
import com.zennolor.mobile.newsyun.share.interfaces.SharePlatformListener;
import com.zennolor.mobile.newsyun.share.model.ShareData;
import com.zennolor.mobile.newsyun.share.model.ShareParams;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;

import spa.lyh.cn.lib_utils.PixelUtils;
import spa.lyh.cn.lib_utils.translucent.TranslucentUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;
import spa.lyh.cn.lib_utils.translucent.navbar.NavBarFontColorControler;
import spa.lyh.cn.utils_io.IOUtils;

/**
 * Dialog窗口，点击弹出分享面板
 */
public class PicShareDialog extends Dialog {

    private Activity activity;
    private ViewGroup contentView;

    /**
     * Navigation bar height in pixels, given by the caller. It sizes the nav_bar spacer at
     * construction and feeds getTopWeight. setNavHeight changes it only for later getTopWeight
     * calls, such as those from setEmptyView.
     */
    private int realNavHeight;
    private LinearLayout background;
    private ConstraintLayout background_2;
    private View placeholder_area;
    private ConstraintLayout poster_area;
    private TextView news_abstract;
    private ShadowLayout mShadowLayout;
    private ImageView banner_img;
    private TextView cancel;
    private ImageView title_img;
    private TextView news_title;
    private ImageView qrcode;
    /**
     * Passed with the URL to QrcodeUtils.createQRCode in makeViewSize as the code's logo.
     */
    private Bitmap logoBitmap;
    private Bitmap dxwBitmap;
    private View navigationbar;
    private LinearLayout share_wechat;
    private LinearLayout share_qq;
    private LinearLayout share_weibo;
    private LinearLayout share_moments;
    private LinearLayout share_facebook;
    private LinearLayout share_twitter;
    private TextView hint;
    private ImageView dxw_logo;
    private String title;
    private String url;
    private Bitmap bitmap;

    private SharePlatformListener listener;

    /**
     * Path of the last poster written by savePoster, which goPicShare reads. It stays null until a
     * save succeeds, and it is left unchanged when a capture yields no bitmap.
     */
    private String filePath;

    public PicShareDialog(Activity context, int realNavHeight) {
        this(context, R.style.CommonDialog,realNavHeight);
    }

    public PicShareDialog(Activity context, int themeResId,int realNavHeight) {
        super(context, themeResId);
        activity = context;
        this.realNavHeight = realNavHeight;
        initDialogStyle();
    }

    public void setNavHeight(int realNavHeight) {
        this.realNavHeight = realNavHeight;
    }

    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.dialog_poster));

        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogAnimationFade);
            getWindow().setGravity(Gravity.TOP);
            getWindow().setBackgroundDrawable(new ColorDrawable());
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TranslucentUtils.setTranslucentBoth(getWindow());
        }

        // Replaces the root's layout params so it fills the window and sits at the bottom of its
        // frame parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        contentView.setLayoutParams(layoutParams);

        //创建二维码中的logo
        logoBitmap = Utils.getBitmapFromDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.logo_512, null));
        dxwBitmap = Utils.getBitmapFromDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_logo, null));

        //分享监听回调
        listener = new SharePlatformListener() {
            @Override
            public void onComplete(String text) {
                // A success toast appears only when the completion text equals "Twitter"; any
                // other completion is silent, and onCancel does nothing.
                if (text.equals("Twitter")){
                    Toast.makeText(activity,activity.getString(R.string.share_success),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String text) {
                Toast.makeText(activity,text,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }
        };

        navigationbar = contentView.findViewById(R.id.nav_bar);
        ViewGroup.LayoutParams lp = navigationbar.getLayoutParams();
        // The spacer first takes the constructor's height; show() later resets it to the height
        // PixelUtils measures.
        lp.height = realNavHeight;
        navigationbar.setLayoutParams(lp);

        //控件声明
        background = contentView.findViewById(R.id.background);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        background_2 = contentView.findViewById(R.id.background_2);
        background_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        placeholder_area = contentView.findViewById(R.id.placeholder_area);
        // The weight comes from getTopWeight. When it is 0, the area gets no share of the leftover
        // vertical space.
        placeholder_area.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, getTopWeight()));
        poster_area = contentView.findViewById(R.id.poster_area);
        news_title = contentView.findViewById(R.id.news_title);
        qrcode = contentView.findViewById(R.id.qrcode);
        cancel = contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        share_wechat = contentView.findViewById(R.id.share_wechat);
        share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: savePoster must finish before goPicShare, because it writes
                // the filePath that goPicShare reads. The same sequence repeats for every platform
                // below.
                dismiss();
                savePoster(getPosterLayout());
                goPicShare(ShareManager.PlatformType.Wechat,filePath);
            }
        });
        share_qq = contentView.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                savePoster(getPosterLayout());
                goPicShare(ShareManager.PlatformType.QQ,filePath);
            }
        });
        share_weibo = contentView.findViewById(R.id.share_weibo);
        share_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                savePoster(getPosterLayout());
                goPicShare(ShareManager.PlatformType.Weibo,filePath);
            }
        });

        share_moments = contentView.findViewById(R.id.share_moments);
        share_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                savePoster(getPosterLayout());
                goPicShare(ShareManager.PlatformType.WechatMoment,filePath);
            }
        });


        share_facebook = contentView.findViewById(R.id.share_facebook);
        share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                savePoster(getPosterLayout());
                goPicShare(ShareManager.PlatformType.Facebook,filePath);
            }
        });

        share_twitter = contentView.findViewById(R.id.share_twitter);
        share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                savePoster(getPosterLayout());
                goPicShare(ShareManager.PlatformType.Twitter,filePath);
            }
        });
        banner_img = contentView.findViewById(R.id.banner_img);
        hint = contentView.findViewById(R.id.hint);
        news_abstract = contentView.findViewById(R.id.news_abstract);
        title_img = contentView.findViewById(R.id.title_img);
        mShadowLayout = contentView.findViewById(R.id.mShadowLayout);
        dxw_logo = contentView.findViewById(R.id.dxw_logo);
        dxw_logo.setImageBitmap(dxwBitmap);




    }

    /**
     * If no poster path exists, because no save has succeeded yet, it shows the wrong_article
     * toast and shares nothing.
     */
    private void goPicShare(ShareManager.PlatformType platform, String filePath) {

        if (!TextUtils.isEmpty(filePath)) {
            goShare(platform,filePath);
        }else{
            Toast.makeText(activity,activity.getString(R.string.wrong_article),Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each platform gets its own ShareParams built from the saved image path. Wechat and moments
     * also get the title and share type 2. Weibo and Twitter get the title as text, Facebook gets
     * it as a hashtag, and QQ gets only the image. All of them report through the same listener.
     */
    private void goShare(ShareManager.PlatformType platform, String filePath) {
        switch (platform) {

            case Wechat: {
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(2);
                shareParams.setTitle(title);
                shareParams.setImagePath(filePath);

                ShareData shareData = new ShareData(ShareManager.PlatformType.Wechat, shareParams);

                //调用分享方法
                ShareManager.getInstance().shareData(activity,shareData, listener);

                break;
            }

            case QQ: {
                ShareParams shareParams = new ShareParams();

                shareParams.setImagePath(filePath);

                ShareData shareData = new ShareData(ShareManager.PlatformType.QQ, shareParams);

                //调用分享方法
                ShareManager.getInstance().shareData(activity,shareData, listener);
                break;
            }

            case Weibo: {
                ShareParams shareParams = new ShareParams();

                shareParams.setText(title);

                shareParams.setImagePath(filePath);

                ShareData shareData = new ShareData(ShareManager.PlatformType.Weibo, shareParams);

                //调用分享方法
                ShareManager.getInstance().shareData(activity,shareData, listener);
                break;
            }

            case WechatMoment: {

                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(2);
                shareParams.setTitle(title);
                shareParams.setImagePath(filePath);

                ShareData shareData = new ShareData(ShareManager.PlatformType.WechatMoment, shareParams);

                //调用分享方法
                ShareManager.getInstance().shareData(activity,shareData, listener);
                break;
            }


            case Facebook: {
                ShareParams shareParams = new ShareParams();

                shareParams.setHashtag(title);

                shareParams.setImagePath(filePath);

                ShareData shareData = new ShareData(ShareManager.PlatformType.Facebook, shareParams);

                //调用分享方法
                ShareManager.getInstance().shareData(activity,shareData, listener);
                break;
            }

            case Twitter: {
                ShareParams shareParams = new ShareParams();

                shareParams.setText(title);

                shareParams.setImagePath(filePath);


                ShareData shareData = new ShareData(ShareManager.PlatformType.Twitter, shareParams);

                //调用分享方法
                ShareManager.getInstance().shareData(activity,shareData, listener);
                break;
            }

            // Any other platform type ends with no share and no message.
            default:

                break;

        }
    }

    /**
     * Captures poster_area through the view drawing cache, so the snapshot matches what is laid
     * out on screen. If getDrawingCache returns null, nothing is saved.
     */
    private void savePoster(ViewGroup view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            filePath = saveToLocal(bitmap);
        }
    }


    /**
     * 保存到本地相册
     */
    private String saveToLocal(Bitmap bitmap) {
        try {
            // The file is named with the current time, for example
            // DCIM/Dxw/Poster/poster_1700000000000.jpg, so repeated saves do not overwrite each
            // other.
            String dstPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+"/Dxw/Poster";
            String filename = "poster_" + System.currentTimeMillis() + ".jpg";
            String path = dstPath + "/" + filename;
            try {
                // Opening or writing the stream can throw an IOException; the handler below then
                // returns null, so goPicShare reports the failure.
                FileOutputStream fos = IOUtils.createFileOutputStream(activity, dstPath, filename, 2).getFos();
                try {
                    //第一个参数压缩的格式 jpeg，第二个参数是 压缩的质量
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        fos.flush();
                        fos.close();

                        Toast.makeText(activity,activity.getString(R.string.save_poster),Toast.LENGTH_SHORT).show();
                    } else {
                        // When compression fails, no toast is shown and null is returned, and
                        // savePoster stores that null in filePath.
                        return null;
                    }
                } finally {
                    fos.close();
                }

                return path;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void show() {
        super.show();
        autoFitNavBar(contentView,R.id.nav_bar);
        setNavBarColor();
    }



    /**
     * The dialog is shown before the fields are filled. An empty abstract keeps whatever text the
     * layout already has, and a null bitmap keeps the layout's image.
     */
    public void show(String newsTitle,String newsAbstractStr, String url,Bitmap bitmap) {
        show();
        title = newsTitle;
        news_title.setText(title);
        this.url = url;
        this.bitmap = bitmap;
        if (bitmap != null){
            title_img.setImageBitmap(bitmap);
        }
        if (!TextUtils.isEmpty(newsAbstractStr)){
            news_abstract.setText(newsAbstractStr);
        }
        // Posting defers makeViewSize until after layout. Before layout, banner_img and qrcode
        // report a size of 0, so every derived size would be 0.
        poster_area.post(new Runnable() {
            @Override
            public void run() {
                makeViewSize();
            }
        });

    }

    private ViewGroup createDialogView(int layoutId) {
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, null);
        return contentView;
    }


    /**
     * It measures the real navigation bar height and applies it to the spacer, then re-sizes the
     * poster through setEmptyView. getTopWeight still uses the realNavHeight field, which this
     * callback does not update.
     */
    public void autoFitNavBar() {
        //适配系统导航栏
        View navigationbar = contentView.findViewById(R.id.nav_bar);
        PixelUtils.getNavigationBarHeight(activity, new OnNavHeightListener() {
            @Override
            public void getHeight(int height, int result) {
                ViewGroup.LayoutParams lp = navigationbar.getLayoutParams();
                lp.height = height;
                navigationbar.setLayoutParams(lp);
                setEmptyView();
            }
        });
    }

    /**
     * 自适应导航栏高度
     *
     * @param parent   根view
     * @param navbarId 导航栏ID，<=0则不处理
     */
    private void autoFitNavBar(ViewGroup parent, int navbarId) {
        // A navbarId of 0 or below skips the adjustment entirely.
        if (navbarId > 0) {
            //适配系统导航栏
            View navigationbar = parent.findViewById(navbarId);
            PixelUtils.getNavigationBarHeight(activity, new OnNavHeightListener() {
                @Override
                public void getHeight(int height, int result) {
                    ViewGroup.LayoutParams lp = navigationbar.getLayoutParams();
                    lp.height = height;
                    navigationbar.setLayoutParams(lp);
                }
            });
        }
    }


    /**
     * Scales a design size given against a 287-unit-wide banner to the banner's real pixel width,
     * then converts the result to dip. For example, a banner 861 px wide at density 3 makes
     * getSize(18) equal 18 / 287 × 861 = 54 px, which is 18 dip.
     */
    private float getSize(float size) {
        int realSize = (int) ((size / 287f) * banner_img.getWidth());
        return PixelUtils.px2dip(activity, realSize);
    }


    /**
     * It recomputes the placeholder weight, then waits 200 ms so the new layout can settle before
     * makeViewSize reads the view sizes.
     */
    public void setEmptyView() {

        placeholder_area.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, getTopWeight()));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                makeViewSize();
            }
        }, 200);

    }

    private void makeViewSize() {
        hint.setTextSize(getSize(6f));
        news_title.setTextSize(getSize(18f));
        news_abstract.setTextSize(getSize(11f));
        // On API 28 and above, fallback spacing is turned off and exact line heights are set.
        // Older versions can only add extra spacing to the abstract, keeping its multiplier.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            news_title.setFallbackLineSpacing(false);
            news_title.setLineHeight(PixelUtils.dip2px(activity, getSize(21f)));
            news_abstract.setFallbackLineSpacing(false);
            news_abstract.setLineHeight(PixelUtils.dip2px(activity, getSize(17f)));
        } else {
            news_abstract.setLineSpacing(getSize(6f), news_abstract.getLineSpacingMultiplier());
        }
        mShadowLayout.setCornerRadius(PixelUtils.dip2px(activity, getSize(9f)));
        // The QR bitmap is made square at qrcode's laid-out height, so this call depends on layout
        // having run.
        qrcode.setImageBitmap(QrcodeUtils.createQRCode(url, qrcode.getHeight(), qrcode.getHeight(), logoBitmap));
    }

    /**
     * Returns the layout weight for the area above the poster. It takes the height left after 190
     * dip and the navigation bar, treats 90% of the screen width as 287 poster units, and compares
     * that width with the width a 287:622 poster of that height would need. If the poster would be
     * too wide, the weight is the surplus height in poster units, which simplifies to b × 287 / a
     * − 622. Example: 720 × 2340 px at density 3 with no navigation bar gives b = 1770 and a =
     * 648. Then g ≈ 816.7 exceeds 648, so the result is 1770 × 287 / 648 − 622 ≈ 161.
     */
    private float getTopWeight() {
        DisplayMetrics dm = new DisplayMetrics();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        defaultDisplay.getRealMetrics(dm);
        int i = dm.widthPixels;
        int b = dm.heightPixels - PixelUtils.dip2px(activity, 190) - realNavHeight;
        int a = (int) (i * 0.9);
        float g = b / 622f * 287f;
        if (g > a) {
            return (int) ((b * 488f) / (a / 287f * 488f) - 622f);
        } else {
            return 0;
        }

    }


    public void setNavBarColor() {
        // SkinInfo decides dark or light navigation bar icons, using the key "PicShareDialog".
        NavBarFontColorControler.setNavBarMode(getWindow(), SkinInfo.getInstance().isNavBarFontDark(activity, "PicShareDialog"));
    }

    public void applySkin() {
        setNavBarColor();
    }

    /**
     * This view is the one savePoster captures. Anything outside poster_area, such as the share
     * buttons, does not appear in the saved image.
     */
    private ConstraintLayout getPosterLayout() {
        return poster_area;
    }
}
