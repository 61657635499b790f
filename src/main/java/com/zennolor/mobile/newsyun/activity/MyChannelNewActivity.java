/*
 * Hosts MyChannelNewFragment in the fl_channel_new container and wires a back button that closes
 * with a slide-out animation. When the back key is released in landscape, the screen is forced
 * back to portrait instead of being left.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.fragment.MyChannelNewFragment;

public class MyChannelNewActivity extends BaseSwipeActivity implements View.OnClickListener {
    @Override
    public int setConentViewLayoutId() {
        return R.layout.channel_new_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
        setStatusBarColor();
        getIntent();
        View back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
            }
        });
        MyChannelNewFragment cf = new MyChannelNewFragment();
        Bundle bundle = new Bundle();
        cf.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        // The fragment is added only when the container is empty, so a recreated activity whose
        // FragmentManager already restored one does not get a second copy; commitAllowingStateLoss
        // lets the commit go through even after state has been saved.
        if (manager.findFragmentById(R.id.fl_channel_new) == null) {
            manager.beginTransaction().add(R.id.fl_channel_new, cf).commitAllowingStateLoss();
        }

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = true;
        // In landscape, releasing back only rotates to portrait and returns true, consuming the
        // key so the screen is not left; in portrait the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        } else {
            b = super.onKeyUp(keyCode, event);
        }
        return b;
    }
}
