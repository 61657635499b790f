/*
 * Lets the user pick one of two given accounts and reports the choice to an OnSelectUserListener.
 * Tapping either row checks its box, clears the other and records the pick in flag. Confirm turns
 * flag into an ordered pair of ids plus the chosen User. Both users must be non-null, since their
 * names and ids are read without checks.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.OnSelectUserListener;
import com.zennolor.mobile.newsyun.model.User;

import spa.lyh.cn.lib_image.app.ImageLoadUtil;

public class SelectUserDialog extends Dialog {

    private RelativeLayout rl_user1,rl_user2;
    private ImageView iv_userhead1,iv_userhead2;
    private TextView tv_username1,tv_username2;
    private CheckBox cb1,cb2;
    private TextView tv_cancel,tv_confirm;
    private Activity activity;
    /**
     * True means the first user is selected and false the second. It starts as true, so confirming
     * without tapping a row picks user1.
     */
    private boolean flag = true;
    private ViewGroup contentView;
    private OnSelectUserListener listener;
    private User user1,user2;

    public SelectUserDialog(Activity context,User user1,User user2,OnSelectUserListener listener) {
        this(context, R.style.CommonDialog,user1,user2, listener);
    }

    public SelectUserDialog(Activity context, int themeResId,User user1,User user2,OnSelectUserListener listener) {
        super(context, themeResId);
        this.activity = context;
        this.listener = listener;
        this.user1 = user1;
        this.user2 = user2;
        initDialogStyle();
    }

    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.dialog_selectuser));
        rl_user1 = contentView.findViewById(R.id.rl_user1);
        rl_user2 = contentView.findViewById(R.id.rl_user2);
        iv_userhead1 = contentView.findViewById(R.id.iv_userhead1);
        iv_userhead2 = contentView.findViewById(R.id.iv_userhead2);
        tv_username1 = contentView.findViewById(R.id.tv_username1);
        tv_username2 = contentView.findViewById(R.id.tv_username2);
        cb1 = contentView.findViewById(R.id.cb1);
        cb2 = contentView.findViewById(R.id.cb2);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);

        // Only user1's avatar is loaded from its image, while the second row shows a fixed phone
        // icon. Both are cropped to circles.
        ImageLoadUtil.displayImage(activity,user1.getFrontUserImage(),iv_userhead1,new RequestOptions().circleCrop());
        ImageLoadUtil.displayImage(activity,R.drawable.icon_phone,iv_userhead2,new RequestOptions().circleCrop());

        tv_username1.setText(user1.getFrontUserName());
        tv_username2.setText(user2.getFrontUserName());

        // The rows, not the boxes, drive the selection. Each tap sets both boxes so exactly one
        // ends up checked, and flag follows the tapped row.
        rl_user1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb1.setChecked(true);
                cb2.setChecked(false);
                flag = true;
            }
        });
        rl_user2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb1.setChecked(false);
                cb2.setChecked(true);
                flag = false;
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The chosen user's id always goes second and the other's first. Choosing user1
               // gives (user2 id, user1 id, user1), and choosing user2 gives (user1 id, user2 id,
               // user2).
               String frontUserId01 =  null;
               String frontUserId02 =  null;
               User user = null;
               if(flag){
                   user = user1;
                   frontUserId01 = user2.getFrontUserId();
                   frontUserId02 = user1.getFrontUserId();
               }else {
                   user = user2;
                   frontUserId01 = user1.getFrontUserId();
                   frontUserId02 = user2.getFrontUserId();
               }
               // The dialog is not dismissed here, so it stays open after confirm unless the
               // listener closes it.
               listener.onClick(frontUserId01,frontUserId02,user);
            }
        });
    }

    /**
     * Stores the parentless inflated root in contentView, which every lookup in initDialogStyle
     * reads, so it must run first.
     */
    private ViewGroup createDialogView(int layoutResID) {
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResID, null);
        return contentView;
    }


}
