/*
 * Lets the user pick one of four text sizes, marking the chosen row and saving a number under
 * "font_size" with SPUtil. On open, the saved value selects which marker shows. Each row tap goes
 * through showView, which both updates the markers and writes the value. The rows map to stored
 * values as 140→150, 120→120, 100→100 and 80→90. ll_ac_login closes the screen.
 */
package com.zennolor.mobile.newsyun.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.utils.SPUtil;

/**
 * 我的-->字体大小页面
 */
public class FontSizeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_ac_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_size);
        setStatusBar(true);
        initView();
    }

    private TextView title;
    private void initView() {
        ll_ac_login = (LinearLayout) findViewById(R.id.ll_ac_login);
        ll_ac_login.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("字体大小");
        title.setTextColor(getResources().getColor(R.color.text_third));
        findViewById(R.id.rl_font_size_140).setOnClickListener(this);
        findViewById(R.id.rl_font_size_120).setOnClickListener(this);
        findViewById(R.id.rl_font_size_100).setOnClickListener(this);
        findViewById(R.id.rl_font_size_80).setOnClickListener(this);
        iv_font_size_140 = (ImageView) findViewById(R.id.iv_font_size_140);
        iv_font_size_120 = (ImageView) findViewById(R.id.iv_font_size_120);
        iv_font_size_100 = (ImageView) findViewById(R.id.iv_font_size_100);
        iv_font_size_80 = (ImageView) findViewById(R.id.iv_font_size_80);
        // Without a saved value this starts at 100. A saved value other than 90, 100, 120 or 150
        // matches no case, so no marker is changed. Calling showView here also rewrites the same
        // value it just read.
        int size = SPUtil.getInt("font_size", 100);
        switch (size){
            case 90:
                showView(0x03);
                break;
            case 100:
                showView(0x02);
                break;
            case 120:
                showView(0x01);
                break;
            case 150:
                showView(0x00);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The ll_ac_login container acts as the back control.
            case R.id.ll_ac_login:
                finish();
                break;
            case R.id.rl_font_size_80:
                showView(0x03);
                break;
            case R.id.rl_font_size_100:
                showView(0x02);
                break;
            case R.id.rl_font_size_120:
                showView(0x01);
                break;
            case R.id.rl_font_size_140:
                showView(0x00);
                break;
        }
    }

    private ImageView iv_font_size_140,iv_font_size_120,iv_font_size_100,iv_font_size_80;
    /**
     * Shows exactly one marker, hides the other three and stores the matching size, so a tap takes
     * effect in storage immediately. For example, flag 0x03 shows the 80 row and saves 90. A flag
     * outside 0x00–0x03 changes nothing.
     */
    private void showView(int flag) {
        switch (flag) {
            case 0x00:
                iv_font_size_140.setVisibility(View.VISIBLE);
                iv_font_size_120.setVisibility(View.GONE);
                iv_font_size_100.setVisibility(View.GONE);
                iv_font_size_80.setVisibility(View.GONE);
                SPUtil.setInt("font_size", 150);
                break;
            case 0x01:
                iv_font_size_140.setVisibility(View.GONE);
                iv_font_size_120.setVisibility(View.VISIBLE);
                iv_font_size_100.setVisibility(View.GONE);
                iv_font_size_80.setVisibility(View.GONE);
                SPUtil.setInt("font_size", 120);
                break;
            case 0x02:
                iv_font_size_140.setVisibility(View.GONE);
                iv_font_size_120.setVisibility(View.GONE);
                iv_font_size_100.setVisibility(View.VISIBLE);
                iv_font_size_80.setVisibility(View.GONE);
                SPUtil.setInt("font_size", 100);
                break;
            case 0x03:
                iv_font_size_140.setVisibility(View.GONE);
                iv_font_size_120.setVisibility(View.GONE);
                iv_font_size_100.setVisibility(View.GONE);
                iv_font_size_80.setVisibility(View.VISIBLE);
                SPUtil.setInt("font_size", 90);
                break;
        }
    }
}
