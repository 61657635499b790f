/*
 * Shows a centered announcement dialog with a title, an optional image, an open button and a close
 * icon. The layout is inflated and its listeners are wired in the constructor, so the views exist
 * before any show overload fills them. Most show variants store an id that the open button passes
 * to DialogClickListener after it dismisses the dialog. The close icon only dismisses.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.R;

/**
 *弹框：某个栏目上线
 */
public class EventDialog extends Dialog {

    private Context context;
    private ViewGroup contentView;
    private DialogClickListener confirmListener;
    private TextView title;
    private ImageView iv_evendialog_close;
    private Button open;
    private int ResId;
    private int firstPosition;
    private int secondPosition;
    private ImageView iv_event;
    private RequestOptions options;
    private RelativeLayout rl_event;


    /**
     * The themed constructor runs first and builds the views; options is set only here, after that
     * constructor returns.
     */
    public EventDialog(Context context) {
        this(context, R.style.MyCommonDialog);
        // Uses the same drawable as the placeholder while loading and as the image on error.
        options = new RequestOptions();
        options.placeholder(R.drawable.bg_bulletwindowoccupancy).error(R.drawable.bg_bulletwindowoccupancy);

    }

    public EventDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initDialogStyle();
    }

    @Override
    public void show() {
        // Falls back to the default_content string and id 0.
        show(context.getString(R.string.default_content), 0);
    }

    public void show(String text, int id, String url) {
        // Starts the image load with the options built in the one-argument constructor, then shows
        // the dialog.
        ImageLoadUtil.displayImage(context, url, iv_event, options);
        show(text, id);

    }

    public void show(String text, int id) {
        ResId = id;
        super.show();

        // Wraps the given name in a fixed announcement sentence, so the caller passes only the
        // column name.
        title.setText("新栏目“" + text + "”上线啦，快去看看吧！");

    }

    /**
     * Sets the raw title and stores both positions without touching ResId, so the open button
     * reports whatever id was stored last.
     */
    public void show(String text, int firstPosition, int secondPosition) {
        title.setText(text);
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
        super.show();

    }

    public void showComfirm(String text, int id) {
        title.setText(text);
        ResId = id;
        super.show();

    }

    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.eventdialog_layout));
        title = contentView.findViewById(R.id.tv_eventdialog_title);
        iv_evendialog_close = contentView.findViewById(R.id.iv_evendialog_close);
        rl_event = contentView.findViewById(R.id.rl_event);
        iv_event = contentView.findViewById(R.id.iv_event);
        open = contentView.findViewById(R.id.bt_eventdialog_open);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses first, so the listener runs while the dialog is already closing.
                dismiss();
                if (null != confirmListener) {
                    confirmListener.onDialogClick(ResId);
                }
            }
        });

        iv_evendialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

    }

    private ViewGroup createDialogView(int layoutId) {
        // Inflated with no parent, so the layout_width and layout_height of the layout's root are
        // not applied; setParams can size the window instead.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, null);
        return contentView;
    }

    /**
     * Overrides the window size with either pixel values or WindowManager.LayoutParams constants.
     */
    public void setParams(int width, int height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);
    }


    public interface DialogClickListener {
        void onDialogClick(int pos);
    }

    public void setOnConfirmClickListener(DialogClickListener listener) {
        confirmListener = listener;
    }
}
