/*
 * Shows the policy consent dialog, whose agree and reject buttons forward taps to listeners set
 * after construction. The footer text becomes two tappable, tinted links that open web pages
 * through JumpUtils. The links are found from the first and last 《…》 pairs in the policy_bottom
 * string resource, so the wording of that string decides what is clickable.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;

public class PolicyDialog extends Dialog {

    private Activity activity;
    private TextView agree;
    private TextView reject;
    private TextView policy_bottom;
    private ViewGroup contentView;
    /**
     * Both listeners may stay null. The button handlers check for that, so a tap with no listener
     * set does nothing.
     */
    private View.OnClickListener agreeListener;
    private View.OnClickListener rejectListener;

    public PolicyDialog(Activity context) {
        this(context, R.style.CommonDialog);
    }

    public PolicyDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        initDialogStyle();
    }

    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.dialog_policy));
        agree = contentView.findViewById(R.id.agree);
        reject = contentView.findViewById(R.id.reject);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss happens here, so the dialog stays open unless the listener closes it.
                if(agreeListener!=null)
                    agreeListener.onClick(view);
            }
        });
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rejectListener!=null){
                    rejectListener.onClick(view);
                }
            }
        });
        policy_bottom = contentView.findViewById(R.id.policy_bottom);
        String str = activity.getString(R.string.policy_bottom);
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        //设置部分文字点击事件
        ClickableSpan clickableSpan1 = new URLSpan("") {
            @Override
            public void onClick(View widget) {
                News news = new News();
                news.setContentTypeId(News.URL);
                news.setContentStaticPage("https://m.portal.example/web/userAgreement.html");
                JumpUtils.jumpToDetail(activity,news);
            }
        };
        // The end adds 1 because span ends are exclusive, so the closing 》 is included. In "Read
        // 《A》 and 《B》", indexOf gives 5 and 7, so the span covers 5 to 8. If a bracket is missing,
        // indexOf returns -1 and setSpan throws.
        style.setSpan(clickableSpan1, str.indexOf("《"), str.indexOf("》")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new URLSpan("") {
            @Override
            public void onClick(View widget) {
                News news = new News();
                news.setContentTypeId(News.URL);
                news.setContentStaticPage("https://m.portal.example/web/userPrivacyPolicy.html");
                JumpUtils.jumpToDetail(activity,news);
            }
        };
        // lastIndexOf picks the last pair, so with a single pair both links cover the same text.
        style.setSpan(clickableSpan2, str.lastIndexOf("《"), str.lastIndexOf("》")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Separate color spans over the same two ranges tint the link texts.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(activity.getColor(R.color.color_blue_42_42));
        style.setSpan(colorSpan1, str.indexOf("《"), str.indexOf("》")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(activity.getColor(R.color.color_blue_42_42));
        style.setSpan(colorSpan2, str.lastIndexOf("《"), str.lastIndexOf("》")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policy_bottom.setText(style);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, and
        // the links would not respond.
        policy_bottom.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Inflated without a parent and stored in contentView. The lookups in initDialogStyle read
     * that field, so this must run before them.
     */
    private ViewGroup createDialogView(int layoutResID) {
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResID, null);
        return contentView;
    }

    public void setOnAgreeClickListener(View.OnClickListener listener){
        this.agreeListener = listener;
    }
    public void setOnRejectClickListener(View.OnClickListener listener){
        this.rejectListener = listener;
    }


}
