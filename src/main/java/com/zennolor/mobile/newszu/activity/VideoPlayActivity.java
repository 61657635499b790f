/*
 * Plays one video whose location comes from the "path" intent extra, with standard media controls,
 * and closes at once if the path is empty. onCreate sets a white status bar with dark icons and a
 * back button, then initData wires the VideoView; onPause stops playback.
 */
package com.zennolor.mobile.newszu.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import cns.workspace.lib.androidsdk.utils.statusbar.StatusBarFontColorControler;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;

public class VideoPlayActivity extends BaseActivity {

    private VideoView video;
    private ImageView img_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarFontColorControler.setStatusBarMode(this,true);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        video = findViewById(R.id.video);
        initData();
    }

    private void initData() {
        String path = getIntent().getStringExtra("path");
        // TextUtils.isEmpty treats both null and "" as empty. The return stops parsing after
        // finish has been called.
        if (TextUtils.isEmpty(path)){
            finish();
            return;
        }
        Uri uri = Uri.parse(path);
        video.setVideoURI(uri);
        video.setMediaController(new MediaController(this));
        // start is called only once the player reports it is prepared, so playback begins when the
        // media is ready.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                video.start();
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // stopPlayback releases the player. initData runs only from onCreate, so returning to the
        // screen does not restart the video.
        video.stopPlayback();
    }
}
