package com.zennolor.mobile.newsyun.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennolor.mobile.newsyun.audio.mediaplayer.core.AudioController;
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.CustomMediaPlayer;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioCompleteEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioLoadEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioStartEvent;
import com.zennolor.mobile.newsyun.model.News;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Audio reading (J29): a queue plays in order, goes to the next item on completion and ends. */
@RunWith(RobolectricTestRunner.class)
public class AudioQueueTest {

    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void onLoad(AudioLoadEvent e) {
            seen.add("load " + e.mAudioBean.getContentId());
        }

        @Subscribe
        public void onStart(AudioStartEvent e) {
            seen.add("start");
        }

        @Subscribe
        public void onComplete(AudioCompleteEvent e) {
            seen.add("complete");
        }
    }

    private static News news(long id) {
        News news = new News();
        news.setContentId(id);
        news.setContentVoicePath("http://audio.test/" + id + ".mp3");
        // The host's player plays nothing: it is told each source's length (ms) and preparing time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(news.getContentVoicePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 100));
        return news;
    }

    @Test
    public void playsTheQueueInOrderAndStopsAtItsEnd() {
        News first = news(1);
        News second = news(2);
        Events events = new Events();
        EventBus.getDefault().register(events);
        AudioController controller = AudioController.getInstance();

        // As MusicService starts the queue it is given.
        controller.addQueue(new ArrayList<>(Arrays.asList(first, second)));
        controller.setPlayIndex(0);
        assertEquals(CustomMediaPlayer.Status.INITIALIZED, controller.getStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(CustomMediaPlayer.Status.STARTED, controller.getStatus());
        assertEquals(1000, controller.getTotalPlayTime());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertSame(second, controller.getNowPlaying());
        assertEquals(CustomMediaPlayer.Status.STARTED, controller.getStatus());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(CustomMediaPlayer.Status.COMPLETED, controller.getStatus());
        controller.next();
        assertEquals(1, controller.getQueueIndex());
        assertEquals(CustomMediaPlayer.Status.COMPLETED, controller.getStatus());
        assertEquals(Arrays.asList("load 1", "start", "complete", "load 2", "start", "complete"), events.seen);
        EventBus.getDefault().unregister(events);
    }
}
