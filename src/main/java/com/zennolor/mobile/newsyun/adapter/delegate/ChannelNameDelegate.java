/*
 * Binds the channel-name header row and, when a logo path is set, cross-fades between the name
 * text and the logo every five seconds. setNameAndLogo must supply the strings before convert
 * runs. convert resets the views and the counter, then starts the cycle through runAni. runAni
 * posts a delayed message; the handler plays one fade and calls runAni again, so the loop keeps
 * itself going until the next convert clears the queue. The counter's parity picks the fade
 * direction.
 */
package com.zennolor.mobile.newsyun.adapter.delegate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ChannelNameDelegate implements ItemViewDelegate<MsgEntity> {

    private ImageView ivLogo;
    private TextView tvName;
    private String cityGuanMingLOGO,cityEnglishName;
    /**
     * The parity of msg.what picks the direction. With i starting at 1, the first message (what 1,
     * parity 1) hides the name and shows the logo. The next message (what 2, parity 0) swaps them
     * back, and the two keep alternating.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what % 2;
            switch (i) {
                case 0: {
                    playAni(ivLogo,tvName);
                    runAni();
                }
                break;
                case 1: {
                    playAni(tvName,ivLogo);
                    runAni();

                }
                break;
            }
        }
    };
    /**
     * Counter stamped on each posted message and advanced after posting; convert puts it back to 1
     * so every new cycle starts by showing the logo.
     */
    private int i=1;
    public void setNameAndLogo(String mCityGuanMingLOGO, String mCityEnglishName) {
        cityGuanMingLOGO = mCityGuanMingLOGO;
        cityEnglishName = mCityEnglishName;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_citynews_header_view;
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position) {
        return item.getType() == NewsyunConstant.CHANNEL_NAME_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity t, int position) {
        ivLogo = (ImageView) holder.getConvertView().findViewById(R.id.img_logo);
        tvName = (TextView) holder.getConvertView().findViewById(R.id.tv_name);
        // Clearing pending messages before resetting i stops an earlier cycle from running
        // alongside the new one when the row is bound again.
        handler.removeCallbacksAndMessages(null);
        i = 1;
        tvName.setAlpha(1f);
        ivLogo.setAlpha(0f);
        tvName.setText(cityEnglishName);
        // With no logo path the name stays shown and no cycle starts.
        if(!TextUtils.isEmpty(cityGuanMingLOGO)){
            ImageLoader.getInstance().displayImage(HttpConstants.HOST_IP+ cityGuanMingLOGO,ivLogo, ImgLoadConfig.getDisplayImageOptions());
            runAni();
        }
    }
    public void runAni(){
        Message msg = new Message();
        msg.what = i;
        handler.sendMessageDelayed(msg,5000);
        i++;
    }
    private void playAni(View hideView , View showView) {
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        // The fade-out takes 200 ms and the fade-in 800 ms; both start together, so the hidden
        // view is gone well before the shown one is fully opaque.
        ObjectAnimator ani1 = ObjectAnimator.ofFloat(hideView, "alpha", 1f, 0f);
        ani1.setDuration(200);
        ObjectAnimator ani2 = ObjectAnimator.ofFloat(showView, "alpha", 0f, 1f);
        ani2.setDuration(800);
        animatorSet.play(ani1).with(ani2);
        animatorSet.start();
    }
}
