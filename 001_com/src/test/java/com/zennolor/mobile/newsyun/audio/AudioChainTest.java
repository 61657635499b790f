package com.zennolor.mobile.newsyun.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zennolor.mobile.newsyun.audio.app.AudioHelper;
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.CustomMediaPlayer;
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.MusicService;
import com.zennolor.mobile.newsyun.model.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Audio reading (J29): a row's audio button starts the service, which plays it; its notification buttons and stop. */
@RunWith(RobolectricTestRunner.class)
public class AudioChainTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theServicePlaysTheItemPausesFromItsNotificationAndEndsOnStop() {
        Application app = RuntimeEnvironment.getApplication();
        News news = new News();
        news.setContentId(1);
        news.setContentVoicePath("http://audio.test/1.mp3");
        // The host's player plays nothing: it is told the source's length (ms) and preparing time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(news.getContentVoicePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 100));

        AudioHelper.startMusicService(news);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        assertEquals(CustomMediaPlayer.Status.INITIALIZED, AudioHelper.getStatus());
        idle(100);
        assertEquals(CustomMediaPlayer.Status.STARTED, AudioHelper.getStatus());
        assertEquals(news.getContentId(), AudioHelper.getNowPlaying().getContentId());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        app.sendBroadcast(new Intent(MusicService.NotificationReceiver.EXTRA_PLAY).setPackage(app.getPackageName()));
        idle(0);
        assertEquals(CustomMediaPlayer.Status.PAUSED, AudioHelper.getStatus());
        AudioHelper.playOrPause();
        idle(1000);
        assertEquals(CustomMediaPlayer.Status.COMPLETED, AudioHelper.getStatus());

        AudioHelper.stop();
        idle(0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(AudioHelper.getNowPlaying());
        service.destroy();
    }
}
