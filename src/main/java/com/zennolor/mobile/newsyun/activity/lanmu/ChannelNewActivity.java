/*
 * Shows one news channel screen. onCreate sets the layout and then runs initView, which reads the
 * channel and city values from the launching intent, styles the back row and title, and adds one
 * fragment to fl_channel_new. Which fragment is added depends on whether a city id arrived. In
 * landscape, the back key rotates the screen to portrait instead of leaving.
 */
package com.zennolor.mobile.newsyun.activity.lanmu;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.fragment.index.ChannelCityNewFragment;
import com.zennolor.mobile.newsyun.fragment.index.ChannelNewFragment;
import com.zennolor.mobile.newsyun.utils.StringUtils;

/**
 * 频道
 */

public class ChannelNewActivity extends BaseActivity  {


    /**
     * Subscription flag read from the intent in initView; it is false when the extra is absent.
     */
    private boolean order;
    private String channelId;
    private String cityId;

    private ImageView iv_yao_titile_back;
    private TextView tv_yao_titile_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_new_layout);
        setStatusBar(true);
        initView();
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout.
     */
    private void initView() {

        tv_yao_titile_back = findViewById(R.id.tv_yao_titile_back);
        iv_yao_titile_back = findViewById(R.id.iv_yao_titile_back);

        Intent intent = getIntent();
        order = intent.getBooleanExtra("order", false);    //获取传输过来的频道是不是已经订阅了,没传默认为未订阅
        channelId = intent.getStringExtra("channelId");   //获取要进入的频道ID
        cityId = intent.getStringExtra("cityId");  //获取城市ID,如果没有就是综合首页
        String channelName = intent.getStringExtra("channelName");   //频道名字,显示用
        String cityName = intent.getStringExtra("cityName");    //城市名字,如果有就是城市分站

        // An empty or missing city name gives a gray icon and the label "返回". Any other value
        // gives a blue icon and shows the city name as the label.
        if (TextUtils.isEmpty(cityName)) {
            iv_yao_titile_back.setBackground(getResources().getDrawable(R.drawable.ic_top_back_gray));
            tv_yao_titile_back.setTextColor(getResources().getColor(R.color.bottom_main_text_fales));
            tv_yao_titile_back.setText("返回");
        } else {
            iv_yao_titile_back.setBackground(getResources().getDrawable(R.drawable.ic_top_back_blue));
            tv_yao_titile_back.setTextColor(getResources().getColor(R.color.third_blue_line));
            tv_yao_titile_back.setText(cityName);
        }
        TextView tv_name = findViewById(R.id.tv_name);
        tv_name.setText(channelName);

        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back row and title above are rebuilt on every create, but the fragment is added only
        // once per container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_channel_new) != null) {
            return;     // restored with the screen: adding another would stack a second one
        }
        if (StringUtils.isEmpty(cityId)) {                 //如果城市ID ,没有就是综合首页,有数据就是城市分站
            ChannelNewFragment channelNewFragment = new ChannelNewFragment();
            Bundle bundle = new Bundle();
            // Both branches send the same two keys, so cityId is passed even when it is empty.
            bundle.putString("channelId",channelId);
            bundle.putString("cityId",cityId);
            channelNewFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // at the cost that the add may not survive a restore.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_channel_new, channelNewFragment).commitAllowingStateLoss();
        } else {
            ChannelCityNewFragment channelCityNewFragment = new ChannelCityNewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("channelId",channelId);
            bundle.putString("cityId",cityId);
            channelCityNewFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_channel_new, channelCityNewFragment).commitAllowingStateLoss();
        }

    }

    private void setOrder() {

    }



    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 横屏时按返回键切回竖屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Returning true consumes the key, so the activity stays open while it rotates. A
                // second back press in portrait reaches super.
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void saveOrderChannelByAppUser(String url, String channelId) {

    }
}
