/*
 * Lets the user choose follow-system, light or dark theme, showing a single check mark on the
 * chosen row. Each row click moves the check mark to its own row and passes that row's mode number
 * to SkinInfo.applySkin. When the screen opens, initShowView reads the stored mode from
 * SkinInfo.getInAppThemeMode and marks the matching row. On devices below Android 10 (Q) the
 * follow-system row and view_bar are hidden.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.skin.SkinInfo;

public class NightStyleActivity extends BarColorActivity {
    private View view_bar;
    private RelativeLayout back;
    private TextView title;
    private LinearLayout ll_followsystem;
    private ImageView iv_followsystem;
    private LinearLayout ll_lightcolour;
    private ImageView iv_lightcolour;
    private LinearLayout ll_darkcolour;
    private ImageView iv_darkcolour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nightstyle);

        initView();
    }

    /**
     * Runs after setContentView, which every findViewById here depends on; the listeners are set
     * before initShowView marks the saved mode.
     */
    private void initView(){
        view_bar = findViewById(R.id.view_bar);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = findViewById(R.id.title);
        title.setText(R.string.nightstyle);
        ll_followsystem = findViewById(R.id.ll_followsystem);
        iv_followsystem = findViewById(R.id.iv_followsystem);
        ll_lightcolour = findViewById(R.id.ll_lightcolour);
        iv_lightcolour = findViewById(R.id.iv_lightcolour);
        ll_darkcolour = findViewById(R.id.ll_darkcolour);
        iv_darkcolour = findViewById(R.id.iv_darkcolour);

        // Theme modes used by SkinInfo: 0 follow system, 1 dark, 2 light
        ll_followsystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_followsystem.setVisibility(View.VISIBLE);
                iv_lightcolour.setVisibility(View.GONE);
                iv_darkcolour.setVisibility(View.GONE);
                // The marks are switched before applying, so exactly one row stays checked
                // whatever applySkin does next.
                SkinInfo.getInstance().applySkin(NightStyleActivity.this, 0);
            }
        });

        ll_lightcolour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_followsystem.setVisibility(View.GONE);
                iv_lightcolour.setVisibility(View.VISIBLE);
                iv_darkcolour.setVisibility(View.GONE);
                // The light row passes 2, not 1, so the row order on screen differs from the mode
                // numbers.
                SkinInfo.getInstance().applySkin(NightStyleActivity.this, 2);
            }
        });

        ll_darkcolour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_followsystem.setVisibility(View.GONE);
                iv_lightcolour.setVisibility(View.GONE);
                iv_darkcolour.setVisibility(View.VISIBLE);
                SkinInfo.getInstance().applySkin(NightStyleActivity.this, 1);
            }
        });

        initShowView();
    }

    private void initShowView(){
        // Follow-system is offered only from API 29 (Q) up; on older devices its row and view_bar
        // are hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            ll_followsystem.setVisibility(View.GONE);
            view_bar.setVisibility(View.GONE);
        }

        int themeMode = SkinInfo.getInstance().getInAppThemeMode(this);
        // A mode other than 0, 1 or 2 matches no case and leaves all three marks as the layout
        // defines them.
        switch (themeMode){
            case 0:
                iv_followsystem.setVisibility(View.VISIBLE);
                iv_lightcolour.setVisibility(View.GONE);
                iv_darkcolour.setVisibility(View.GONE);
                break;
            case 2:
                iv_followsystem.setVisibility(View.GONE);
                iv_lightcolour.setVisibility(View.VISIBLE);
                iv_darkcolour.setVisibility(View.GONE);
                break;
            case 1:
                iv_followsystem.setVisibility(View.GONE);
                iv_lightcolour.setVisibility(View.GONE);
                iv_darkcolour.setVisibility(View.VISIBLE);
                break;
        }
    }
}
