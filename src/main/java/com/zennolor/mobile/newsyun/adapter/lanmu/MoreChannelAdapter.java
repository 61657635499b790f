/*
 * Renders channels as grid cells, each one third of the screen wide, with an image, a name and an
 * introduction that can each span two lines. Cells read their channel from the public list field
 * by adapter position rather than from the bound item, so that list must stay the same list the
 * adapter displays. Tapping a cell with a channel id opens ChannelNewActivity with the channel's
 * id, name and order.
 */
package com.zennolor.mobile.newsyun.adapter.lanmu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.lanmu.ChannelNewActivity;
import com.zennolor.mobile.newsyun.entity.Channel;
import com.zennolor.mobile.newsyun.utils.DeviceUtil;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.util.List;

public class MoreChannelAdapter extends BaseQuickAdapter<Channel, MoreChannelAdapter.ViewHolder> {
    private Activity context;

    private String orderType;
    public List<Channel> list;

    /**
     * Shared by every instance and configured once in the static block below, so all cells use the
     * same square placeholder and error image.
     */
    private static RequestOptions options = new RequestOptions();

    static {
        options.placeholder(R.drawable.pic_1_1);
        options.error(R.drawable.pic_1_1);
    }

    public MoreChannelAdapter(Activity context, List<Channel> list, String orderType) {
        super(R.layout.item_channel, list);
        this.context = context;
        this.orderType = orderType;
        this.list = list;

    }

    @Override
    protected void convert(ViewHolder helper, Channel item) {
        // Held in a final local so the click listener below reads the channel at the position this
        // cell was bound with.
        final int positions = helper.getAdapterPosition();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) helper.llbg.getLayoutParams();
        int screenWidth = DeviceUtil.getScreenWidth(context);
        // Integer division, so a 1080 px wide screen gives 360 px cells and any remainder is
        // dropped.
        lp.width = screenWidth / 3;
        helper.llbg.setLayoutParams(lp);
        String url = NewsyunUtils.syncResUrl(list.get(positions).channelImgPath);
        ImageLoadUtil.displayImage(context, url, helper.bg, options);
        String channelAlias = list.get(positions).channelAlias;
        // Exactly one '#' gives two lines, so "A#B" shows A above B. No '#', or more than one,
        // shows the raw string on one line. Because split drops trailing empty parts, "A#" yields
        // one part and is shown as "A#". INVISIBLE keeps the second line's space in the layout.
        String[] strings = channelAlias.split("#"); //被#号隔开代表有两行
        if (strings.length == 2) {
            helper.names.setVisibility(View.VISIBLE);
            helper.name.setText(strings[0]);
            helper.names.setText(strings[1]);
        } else {
            helper.names.setVisibility(View.INVISIBLE);
            helper.name.setText(channelAlias);
        }

        String channelIntro = list.get(positions).channelIntro;
        // Same two-line rule as the name: exactly one '#' splits the introduction across two
        // views, and any other count shows it whole.
        String[] strings1 = channelIntro.split("#");  //被#号隔开代表有两行
        if (strings1.length == 2) {
            helper.introductions.setVisibility(View.VISIBLE);
            helper.introduction.setText(strings1[0]);
            helper.introductions.setText(strings1[1]);
        } else {
            helper.introductions.setVisibility(View.INVISIBLE);
            helper.introduction.setText(channelIntro);
        }

        helper.click_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String channelId = list.get(positions).channelId;
                // A channel with a null or empty id ignores the tap.
                if (!TextUtils.isEmpty(channelId)) {
                    Intent intent = new Intent(context, ChannelNewActivity.class);
                    intent.putExtra("channelId", channelId + "");
                    intent.putExtra("channelName", list.get(positions).channelName);
                    intent.putExtra("order", list.get(positions).order);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Resolves every child view once when the holder is created, so binding a recycled cell does
     * no lookups.
     */
    class ViewHolder extends BaseViewHolder {
        LinearLayout llbg;
        ImageView bg;
        TextView name;
        TextView names;
        TextView introduction;
        TextView introductions;
        RelativeLayout click_area;

        public ViewHolder(View itemView) {
            super(itemView);
            llbg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            bg = (ImageView) itemView.findViewById(R.id.img_bg);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            names = (TextView) itemView.findViewById(R.id.tv_names);
            introduction = (TextView) itemView.findViewById(R.id.tv_introduction);
            introductions = (TextView) itemView.findViewById(R.id.tv_introductions);
            click_area = (RelativeLayout) itemView.findViewById(R.id.click_area);
        }
    }
}
