/*
 * Lets the user pick one of three text sizes. Each row stores a magnification factor through
 * MySpUtils, shows only its own check icon, and broadcasts a change notice. On opening,
 * initShowView reads the stored factor back and ticks the matching row. SettingActivity reads the
 * same stored value, so the three values written here have to stay the ones both screens compare
 * against.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

public class TextSizeActivity extends BarColorActivity {

    private RelativeLayout back;
    private TextView title;
    private LinearLayout ll_extralarge, ll_large, ll_standard;
    private ImageView iv_large, iv_standard, iv_extralarge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textsize);
        initView();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() { // 返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.textsize);
        ll_extralarge = (LinearLayout) findViewById(R.id.ll_extralarge);
        iv_extralarge = (ImageView) findViewById(R.id.iv_extralarge);
        ll_large = (LinearLayout) findViewById(R.id.ll_large);
        iv_large = (ImageView) findViewById(R.id.iv_large);
        ll_standard = (LinearLayout) findViewById(R.id.ll_standard);
        iv_standard = (ImageView) findViewById(R.id.iv_standard);
        // Each click stores the factor before broadcasting, so a listener that reads MySpUtils
        // when the notice arrives sees the new value.
        ll_extralarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_extralarge.setVisibility(View.VISIBLE);
                iv_large.setVisibility(View.GONE);
                iv_standard.setVisibility(View.GONE);
                // LARGE_TEXT_MAGN and BIG_TEXT_MAGN are the values compared in initShowView and in
                // SettingActivity.setFontSize, or the choice will read back as standard.
                MySpUtils.setFontSize(TextSizeActivity.this, BuildConfig.LARGE_TEXT_MAGN);
                sendMessage();
            }
        });
        ll_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_extralarge.setVisibility(View.GONE);
                iv_large.setVisibility(View.VISIBLE);
                iv_standard.setVisibility(View.GONE);
                MySpUtils.setFontSize(TextSizeActivity.this, BuildConfig.BIG_TEXT_MAGN);
                sendMessage();
            }
        });
        ll_standard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_extralarge.setVisibility(View.GONE);
                iv_large.setVisibility(View.GONE);
                iv_standard.setVisibility(View.VISIBLE);
                // Standard stores 1.0f, which equals neither constant, so initShowView and
                // SettingActivity fall through to their standard branch for it.
                MySpUtils.setFontSize(TextSizeActivity.this, 1.0f);
                sendMessage();
            }
        });
        // Called last, once every icon is bound, to tick the row for the factor already stored.
        initShowView();
    }

    /**
     * Each branch leaves exactly one icon visible, the same pattern the click handlers above
     * produce, so the check mark on opening matches what a click would show.
     */
    private void initShowView() {
        float textSize = MySpUtils.getFontSize(this);
        if (textSize == BuildConfig.BIG_TEXT_MAGN) {
            iv_extralarge.setVisibility(View.GONE);
            iv_large.setVisibility(View.VISIBLE);
            iv_standard.setVisibility(View.GONE);
        } else if (textSize == BuildConfig.LARGE_TEXT_MAGN) {
            iv_extralarge.setVisibility(View.VISIBLE);
            iv_large.setVisibility(View.GONE);
            iv_standard.setVisibility(View.GONE);
        } else {
            iv_extralarge.setVisibility(View.GONE);
            iv_large.setVisibility(View.GONE);
            iv_standard.setVisibility(View.VISIBLE);
        }
    }

    private void sendMessage() {
        Intent intent = new Intent();
        // The action is the package name plus ".fontsize.change", and setPackage limits delivery
        // to receivers inside this app. The broadcast carries no extras, so receivers get the new
        // factor only by reading it from storage.
        intent.setAction(getPackageName() + ".fontsize.change");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
