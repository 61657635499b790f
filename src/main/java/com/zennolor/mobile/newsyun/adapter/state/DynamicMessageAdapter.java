/*
 * Binds dynamic-message entries into a BaseMultiItemQuickAdapter list, picking one of two layouts
 * by registered item type. Each bind in convert first runs dysetview for the parts every message
 * shares: author, time, avatar, body text, child click ids and the like or reply row chosen by
 * message type. It then fills the views for the entry's content type. The shared options field is
 * rebuilt just before each image load, so every load uses only the placeholder set right before
 * it.
 */
package com.zennolor.mobile.newsyun.adapter.state;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMessageListDataBean;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.util.List;

public class DynamicMessageAdapter extends BaseMultiItemQuickAdapter<DynamicMessageListDataBean, BaseViewHolder> {
    /**
     * Item type 0 maps to the layout without an image and type 1 to the one-image layout;
     * BaseMultiItemQuickAdapter looks up the layout from the item type each entry reports.
     */
    public static final int DYNAMIC_DATA_ISSELF = 0;
    private Context context;
    private Fragment fragment;
    /**
     * Reassigned before each image load in convert and dysetview, so it carries no state between
     * binds; the next load always uses whatever placeholder was set just before it.
     */
    private RequestOptions options;


    public DynamicMessageAdapter(List<DynamicMessageListDataBean> data, Context context, Fragment fragment) {
        super(data);
        this.context = context;
        this.fragment = fragment;
        //BaseMultiItemQuickAdapter 构造中要加上type的添加
        addItemType(DYNAMIC_DATA_ISSELF, R.layout.dy_message_notimg_item);//局页不带图
        addItemType(1, R.layout.dy_message_oneimg_item);//局页带图
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicMessageListDataBean msgEntity) {
        dysetview(baseViewHolder, msgEntity);
        // The switch keys on content type, not on the item type that picked the layout, so a
        // content type with no case here binds only the shared views from dysetview.
        int typeId = msgEntity.getContentType();
        switch (typeId) {
            case 3: //转发
                ImageView iv_dynamic_transmit = baseViewHolder.getView(R.id.iv_dynamic_transmit);
                ImageView iv_dynamic_transmit_small = baseViewHolder.getView(R.id.iv_dynamic_transmit_small);
                if (TextUtils.isEmpty("")) {
                    iv_dynamic_transmit.setVisibility(View.GONE);
                } else {
                    options = new RequestOptions();
                    options.placeholder(R.drawable.pic_5_4).error(R.drawable.pic_5_4);//默认和图片加载失败
                    if (this.fragment != null) {
                        ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(""), iv_dynamic_transmit, options);
                    } else {
                        ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(""), iv_dynamic_transmit, options);
                    }

                }
                if (TextUtils.isEmpty("")) {
                    iv_dynamic_transmit_small.setVisibility(View.GONE);
                } else {
                    if (this.fragment != null) {
                        ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(""), iv_dynamic_transmit_small);
                    } else {
                        ImageLoadUtil.displayImage(context, NewsyunUtils.syncResUrl(""), iv_dynamic_transmit_small);
                    }

                }
                baseViewHolder.setText(R.id.tv_dynamic_transmit_title, "");
                baseViewHolder.setText(R.id.tv_dynamic_transmit_content, "");
                break;
            case 1://单图
                ImageView iv_dynamic_messgae_oneimg = baseViewHolder.getView(R.id.iv_dynamic_messgae_oneimg);
                // An entry without an image URL hides the single image view instead of loading
                // anything into it.
                if (TextUtils.isEmpty(msgEntity.getContentImgUrl())) {
                    iv_dynamic_messgae_oneimg.setVisibility(View.GONE);
                } else {
                    if (iv_dynamic_messgae_oneimg != null) {
                        options = new RequestOptions();
                        options.placeholder(R.drawable.default_bg).error(R.drawable.default_bg);//默认和图片加载失败
                        // The URL goes through NewsyunUtils.syncResUrl and is loaded against the
                        // fragment, with default_bg as both placeholder and error image.
                        ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(msgEntity.getContentImgUrl()), iv_dynamic_messgae_oneimg, options);
                        // Registering the child id makes taps on it reach the adapter's item-child
                        // click listener, where the caller tells them apart by view id.
                        baseViewHolder.addOnClickListener(R.id.iv_dynamic_oneimg);
                    }
                }
                break;

        }

    }

    /**
     * Fills the views common to both layouts; convert calls it before any type-specific binding so
     * the shared parts are set for every entry.
     */
    private void dysetview(BaseViewHolder baseViewHolder, DynamicMessageListDataBean msgEntity) {
        baseViewHolder.setText(R.id.tv_dynamic_name, msgEntity.getUserName());
        baseViewHolder.setText(R.id.tv_dynamic_time, msgEntity.getCreateTime());
        options = new RequestOptions();
        options.placeholder(R.drawable.tou_220).error(R.drawable.tou_220);
        // The avatar is loaded against the fragment, with tou_220 as both placeholder and error
        // image, after its URL passes through NewsyunUtils.syncResUrl.
        ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(msgEntity.getUserFace()), (ImageView) baseViewHolder.getView(R.id.civ_dynamic_imghead), options);
        TextView TV_dynamic_content = baseViewHolder.getView(R.id.tv_dynamic_message_content);
        TV_dynamic_content.setText(msgEntity.getDynamicContent());
        // Taps on the avatar, name, content and index row all go to the adapter's item-child click
        // listener, which tells them apart by these ids.
        baseViewHolder.addOnClickListener(R.id.civ_dynamic_imghead);//动态-》添加点击事件
        baseViewHolder.addOnClickListener(R.id.tv_dynamic_name);//动态-》添加点击事件
        baseViewHolder.addOnClickListener(R.id.tv_dynamic_content);//
        baseViewHolder.addOnClickListener(R.id.ll_dy_index);//局页-》
        int messType = msgEntity.getMessageType();
        LinearLayout ll_dy_message_like = baseViewHolder.getView(R.id.ll_dy_message_like);//赞
        LinearLayout ll_dy_message_reply = baseViewHolder.getView(R.id.ll_dy_message_reply);//回复有内容
        LinearLayout ll_dy_message_reply_b = baseViewHolder.getView(R.id.ll_dy_message_reply_b);//内容带backgroun
        // Message types 1, 2 and 3 each show exactly one of the like row, plain reply row and
        // background reply row; any other type leaves the three rows as the layout or an earlier
        // bind left them.
        switch (messType) {
            case 1://赞
                ll_dy_message_like.setVisibility(View.VISIBLE);
                ll_dy_message_reply.setVisibility(View.GONE);
                ll_dy_message_reply_b.setVisibility(View.GONE);
                break;
            case 2://回复
                ll_dy_message_like.setVisibility(View.GONE);
                ll_dy_message_reply.setVisibility(View.VISIBLE);
                ll_dy_message_reply_b.setVisibility(View.GONE);
                // The reply name comes from the nickname of App.getUser_2(), not from the entry,
                // while the reply text is the entry's comment content.
                baseViewHolder.setText(R.id.tv_dy_message_reply_name, App.getUser_2().getNickName());
                baseViewHolder.setText(R.id.tv_dy_message_reply_content, msgEntity.getCommentContent());
                break;
            case 3://回复
                ll_dy_message_like.setVisibility(View.GONE);
                ll_dy_message_reply.setVisibility(View.GONE);
                ll_dy_message_reply_b.setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_dy_message_reply_name_b, App.getUser_2().getNickName());
                baseViewHolder.setText(R.id.tv_dy_message_reply_content_b, msgEntity.getCommentContent());
                break;
        }

    }
}
