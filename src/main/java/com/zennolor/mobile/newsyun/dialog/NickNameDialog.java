/*
 * Shows a full-window, translucent dialog for editing a nickname of at most 20 characters and
 * hands the trimmed result to an OnPersonListener. The constructor inflates the layout, builds an
 * ActivityShowAreaControler over it, and wires the clicks and the live character counter. Each
 * show then sizes the bottom navigation-bar placeholder and applies the skin's navigation-bar font
 * color. Save validates the input before calling the listener, while the backdrop and cancel close
 * the dialog without calling it.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.OnPersonListener;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.ActivityShowAreaControler;

import spa.lyh.cn.lib_utils.PixelUtils;
import spa.lyh.cn.lib_utils.TextDetailUtils;
import spa.lyh.cn.lib_utils.translucent.TranslucentUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;
import spa.lyh.cn.lib_utils.translucent.navbar.NavBarFontColorControler;

public class NickNameDialog extends Dialog {


    private Activity mContext;
    private RelativeLayout background;
    private TextView tv_wordnum;
    private EditText et_name;
    private OnPersonListener mListener;

    public NickNameDialog(Activity context, OnPersonListener mListener) {
        this(context, R.style.CommonDialog,mListener);
    }

    public NickNameDialog(Activity context, int themeResId, OnPersonListener mListener) {
        super(context, themeResId);
        mContext  = context;
        this.mListener = mListener;
        initDialogStyle();
    }
    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.pop_nickname));
        // The controler needs contentView, so it must come after
        // setContentView(createDialogView(...)). autoFitNavBar later hands it an offset.
        controler = new ActivityShowAreaControler(mContext,contentView);
        if(getWindow()!=null){
            getWindow().setWindowAnimations(R.style.DialogAnimationUp);
            getWindow().setGravity(Gravity.TOP);
            // An empty ColorDrawable replaces the theme's window background, so only the inflated
            // layout draws.
            getWindow().setBackgroundDrawable(new ColorDrawable());
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TranslucentUtils.setTranslucentBoth(getWindow());
        }
        FrameLayout.LayoutParams contentParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 宽度铺满屏幕
        // The window itself is pinned to the top, but the content is laid out from the bottom
        // inside it.
        contentParams1.gravity = Gravity.BOTTOM;
        contentView.setLayoutParams(contentParams1);
        background = contentView.findViewById(R.id.background);
        // Tapping the backdrop closes the dialog without reporting anything to the listener.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //统计输入字数
        tv_wordnum = contentView.findViewById(R.id.tv_wordnum);
        et_name = contentView.findViewById(R.id.et_name);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewritten after every edit, setText calls included, so the counter also follows
                // changes made in code.
                tv_wordnum.setText(s.length()+"/20");
            }
        });
        TextDetailUtils.setEditTextInhibitInputSpace(et_name);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so input of only whitespace counts as empty. 21 trimmed
                // characters are refused with a toast, and the dialog stays open.
                String str = et_name.getText().toString().trim();
                if(TextUtils.isEmpty(str)){
                    Toast.makeText(mContext,R.string.nicknamenoempty,Toast.LENGTH_LONG).show();
                    return;
                }else if(str.length()>20){
                    Toast.makeText(mContext,R.string.nicknamelength,Toast.LENGTH_LONG).show();
                    return;
                }
                // Reached only with 1 to 20 trimmed characters. The listener runs before dismiss.
                mListener.onClick(str);
                dismiss();
            }
        });

        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field fires the watcher, which resets the counter to 0/20.
                et_name.setText("");
            }
        });

        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Stores the inflated root in contentView as a side effect, and every findViewById in
     * initDialogStyle depends on that, so this must run first. The root is inflated with no
     * parent, so its layout params are set by hand afterwards.
     */
    private ViewGroup createDialogView(int layoutResID) {
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResID, null);
        return contentView;
    }

    private ViewGroup contentView;
    //自动适配底部虚拟导航按钮的bar
    public void autoFitNavBar(){
        autoFitNavBar(contentView,R.id.nav_bar);
    }

    private ActivityShowAreaControler controler;
    private void autoFitNavBar(ViewGroup contentView, int id){

        // A non-positive id is not a valid resource id, so nothing is measured.
        if (id > 0) {
            final View navigationbar = contentView.findViewById(id);
            // The height arrives through a callback, which resizes the placeholder view to it. The
            // controler offset becomes status bar height plus navigation bar height, so 24 and 48
            // give 72.
            PixelUtils.getNavigationBarHeight(mContext, new OnNavHeightListener() {
                @Override
                public void getHeight(int height, int left_right) {
                    ViewGroup.LayoutParams lp = navigationbar.getLayoutParams();
                    lp.height = height;
                    navigationbar.setLayoutParams(lp);
                    controler.setOffset(PixelUtils.getStatusBarHeight(mContext)+height);
                }
            });
        }
    }

    /**
     * The nickname must not be null, since its length is read first. setText then fires the
     * watcher, which writes the same counter again.
     */
    public void show(String nickname) {
        tv_wordnum.setText(nickname.length()+"/20");
        et_name.setText(nickname);
        show();
    }
    @Override
    public void show() {
        // The navigation bar is fitted and colored after super.show, on every showing rather than
        // once.
        super.show();
        autoFitNavBar(contentView,R.id.nav_bar);

        setNavBarColor();
    }

    public void setNavBarColor(){
        // Reads the skin's choice for this dialog, keyed by TAG, and switches this window's
        // navigation-bar icons between dark and light.
        boolean isDark = SkinInfo.getInstance().isNavBarFontDark(mContext,TAG);
        NavBarFontColorControler.setNavBarMode(getWindow(),isDark);
    }

    private static final String TAG = "NickNameDialog";
    /**
     * Call after a skin change so the navigation-bar font color follows the new skin.
     */
    public void applySkin(){
        setNavBarColor();
    }
}
