/*
 * Full-screen comment input whose content is anchored at the bottom. A caller sets an
 * OnCommentAddListener and opens the dialog with show(contentId, parentId, position, replyToName).
 * Those values are stored and passed back with the trimmed text when Post is tapped. Each show()
 * asynchronously measures the navigation bar, sizes the nav_bar spacer to it, and gives
 * ActivityShowAreaControler the combined status and navigation bar height as its offset.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.OnCommentAddListener;
import com.zennolor.mobile.newsyun.utils.ActivityShowAreaControler;

import spa.lyh.cn.lib_utils.PixelUtils;
import spa.lyh.cn.lib_utils.translucent.TranslucentUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;
import spa.lyh.cn.lib_utils.translucent.navbar.NavBarFontColorControler;

public class CommentDialog extends Dialog {

    private Activity mContext;

    private ViewGroup contentView;

    private RelativeLayout background;

    private TextView post;

    private EditText content;

    private OnCommentAddListener listener;

    private ActivityShowAreaControler controler;

    private long contentId,parentId;

    private int position;

    public CommentDialog(@NonNull Activity context) {
        this(context, R.style.CommonDialog);
    }

    public CommentDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initDialogStyle();
    }

    private void initDialogStyle(){
        setContentView(createDialogView(R.layout.pop_comment));
        // The controller receives the activity and root view here; its offset is set only later,
        // once the navigation bar height arrives in autoFitNavBar.
        controler = new ActivityShowAreaControler(mContext,contentView);
        if(getWindow()!=null){
            getWindow().setGravity(Gravity.TOP);
            getWindow().setBackgroundDrawable(new ColorDrawable());
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            TranslucentUtils.setTranslucentBoth(getWindow());
        }
        // The root fills the window with bottom gravity; FrameLayout params are used because the
        // window hosts content in a FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM;
        contentView.setLayoutParams(lp);

        background = contentView.findViewById(R.id.background);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and focus is then dropped from the input. The
                // typed text is kept, so reopening shows the unfinished comment.
                dismiss();
                content.clearFocus();
            }
        });

        content = contentView.findViewById(R.id.content);
        post = contentView.findViewById(R.id.post);
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentStr = content.getText().toString().trim();
                // Whitespace-only input counts as empty: a toast is shown and the dialog stays
                // open.
                if(TextUtils.isEmpty(contentStr)){
                    Toast.makeText(mContext,R.string.comment_null,Toast.LENGTH_SHORT).show();
                    return;
                }
                if(listener!=null){
                    listener.addComment(contentId,parentId,position,contentStr);
                }
                // The text is cleared and the dialog dismissed whether or not a listener is set,
                // so without a listener the comment is discarded.
                content.setText("");
                dismiss();
            }
        });
    }

    private ViewGroup createDialogView(@LayoutRes int viewId){
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(viewId,null);
        return contentView;
    }

    public void autoFitNavBar(){
        autoFitNavBar(contentView, R.id.nav_bar);
    }

    private void autoFitNavBar(ViewGroup viewGroup,int navBar){
        // Resource ids are positive, so this guard skips only a zero or negative id. The height
        // arrives through a callback, and only then are the spacer and the controller offset
        // updated.
        if(navBar>0){
            final View navigationbar = viewGroup.findViewById(navBar);
            PixelUtils.getNavigationBarHeight(mContext, new OnNavHeightListener() {
                @Override
                public void getHeight(int height, int extra) {
                    ViewGroup.LayoutParams params = navigationbar.getLayoutParams();
                    params.height = height;
                    navigationbar.setLayoutParams(params);
                    // Example: a 72 px status bar and a 126 px navigation bar give an offset of
                    // 198.
                    controler.setOffset(PixelUtils.getStatusBarHeight(mContext)+height);
                }
            });
        }
    }

    public void show(long contentId, long parentId, int position,String replyToName){
        this.contentId = contentId;
        this.parentId = parentId;
        this.position = position;
        // An empty or null name gives the generic hint. Otherwise, for a name such as "abc", the
        // hint is the reply label followed by " @abc：" with a full-width colon.
        if(TextUtils.isEmpty(replyToName)){
            content.setHint(R.string.go_comment);
        }else{
            content.setHint(mContext.getString(R.string.replay_cns)+" @"+replyToName+"：");
        }
        show();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show each time the dialog opens, so the spacer and offset are refreshed
        // on every show.
        autoFitNavBar(contentView, R.id.nav_bar);
        setNavBarColor();
    }

    public void setNavBarColor(){
        NavBarFontColorControler.setNavBarMode(getWindow(),true);
    }

    public void setOnCommentAddListener(OnCommentAddListener listener){
        this.listener = listener;
    }
}
