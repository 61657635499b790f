/*
 * Bottom-sheet dialog for picking a birth date with a SkinDateTimePicker. Construction inflates
 * pop_birthday and wires the buttons. show(String) can first preset the picker from a yyyy-MM-dd
 * string, and Save formats the picked time back to yyyy-MM-dd, hands it to the listener and
 * dismisses.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.OnPersonListener;
import com.zennolor.mobile.newsyun.skinview.SkinDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import spa.lyh.cn.lib_utils.TimeUtils;

public class BirthdayDialog extends Dialog {

    private Activity mContext;

    /**
     * Per instance, so each dialog calls the listener it was constructed with on save.
     */
    private OnPersonListener mListener;

    private ViewGroup contentView;

    private SkinDateTimePicker picker;

    public BirthdayDialog(@NonNull Activity context,OnPersonListener listener) {
        this(context, R.style.CommonDialog,listener);
    }

    public BirthdayDialog(@NonNull Activity context, int themeResId,OnPersonListener listener) {
        super(context, themeResId);
        mContext = context;
        mListener = listener;
        initDialogStyle();
    }

    private void initDialogStyle(){
        setContentView(createDialogView(R.layout.pop_birthday));
        // The sheet is anchored to the bottom with a fade animation, and its width is set to the
        // full display width in pixels so it spans the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.DialogAnimationFade);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(params);

        picker = contentView.findViewById(R.id.picker);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a picker value of 5 March 1990 gives "1990-03-05". This is the same
                // format dateToStamp parses, so the saved string can be passed back to
                // show(String).
                String time = TimeUtils.getCurrentTimeToString(picker.getMillisecond(),"yyyy-MM-dd");
                mListener.onClick(time);
                dismiss();
            }
        });
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(String time){
        if(!TextUtils.isEmpty(time)){
            long defaultMillisecond = dateToStamp(time);
            // dateToStamp returns 0 for empty or unparsable input and a negative value for dates
            // before the epoch, such as "1965-03-01". In each of those cases the picker keeps its
            // own default.
            if(defaultMillisecond>0){
                picker.setDefaultMillisecond(defaultMillisecond);
            }
        }
        super.show();
    }

    public long dateToStamp(String time){
        long millisecond = 0;
        try{
            if(TextUtils.isEmpty(time)){
                return millisecond;
            }
            // The date is parsed as midnight in the device's default time zone. Default lenient
            // parsing rolls over out-of-range fields, so "2020-13-01" becomes 1 January 2021
            // instead of failing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(time);
            millisecond = date.getTime();
        }catch (Exception e){
        }
        return millisecond;
    }

    private ViewGroup createDialogView(@LayoutRes int viewId){
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(viewId,null);
        return contentView;
    }
}
