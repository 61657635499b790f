/*
 * Robolectric tests of audio reading in which ShadowMediaPlayer is told each source's length, so
 * playback moves on as the main looper's clock is idled. The first test taps a list row's audio
 * icon and runs the started MusicService by hand. It then pauses through the notification
 * broadcast and through touches on the floating player, and closes the player, checking that the
 * service stops itself and the views reset. The second drives the AudioController singleton's
 * queue directly. The assertions read the shared status through AudioHelper and the controller.
 */
package com.zennolor.mobile.newsyun.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.audio.app.AudioHelper;
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.AudioController;
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.CustomMediaPlayer.Status;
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
import java.util.ArrayList;
import java.util.List;

/** Audio reading from a home list: the floating player shows the item, pauses (as the notification's button does) and closes it; the queue plays on. */
@RunWith(RobolectricTestRunner.class)
public class AudioReadingTest extends ServerTest {


    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs everything due in that time, which
        // is how preparing, progress and completion fire here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The host's player plays nothing: it is told each source's length (ms) and preparing time. */
    private static void playable(String url, int length) {
        // The second argument, 100, is the preparing time in ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(length, 100));
    }

    @Test
    public void aRowsAudioIconPlaysItInTheFloatingPlayerWhichPausesAndClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The test server's audio file, registered as 2000 ms long.
        playable(server.url() + "/audio/tone.wav", 2000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // shown is inherited; the test waits until the loaded list shows an audio icon.
        waitFor(() -> shown(main.getWindow().getDecorView(), R.id.news_audio_click) != null);

        shown(main.getWindow().getDecorView(), R.id.news_audio_click).performClick();
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // 100 ms covers the 100 ms preparing time, so playback has started.
        idle(100);
        assertEquals(Status.STARTED, AudioHelper.getStatus());
        View play = main.findViewById(R.id.audio_play);
        assertTrue(play.isSelected());
        assertTrue(shown(main.getWindow().getDecorView(), R.id.news_audio).isSelected());

        // The broadcast the notification's play button sends, limited to this package, pauses
        // playback.
        app.sendBroadcast(new Intent(MusicService.NotificationReceiver.EXTRA_PLAY).setPackage(app.getPackageName()));
        idle(0);
        assertEquals(Status.PAUSED, AudioHelper.getStatus());
        assertFalse(play.isSelected());
        // Each tap toggles playback: started, then paused again.
        tap(main, play);
        assertEquals(Status.STARTED, AudioHelper.getStatus());
        tap(main, play);
        assertEquals(Status.PAUSED, AudioHelper.getStatus());
        assertFalse(play.isSelected());
        // Closing makes the service stop itself; destroying it then removes the floating player
        // and clears the row icon's selection.
        tap(main, main.findViewById(R.id.audio_close));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertNull(main.findViewById(R.id.audio_play));
        assertFalse(shown(main.getWindow().getDecorView(), R.id.news_audio).isSelected());
    }

    @Test
    public void theQueuePlaysOnToTheNextItemAndStaysAtTheLastWhenItEnds() {
        ArrayList<News> items = new ArrayList<>();
        for (long id : List.of(1L, 2L)) {
            News news = new News();
            news.setContentId(id);
            news.setContentVoicePath("http://audio.test/" + id + ".wav");
            playable(news.getContentVoicePath(), 1000);
            items.add(news);
        }
        AudioController queue = AudioController.getInstance();
        queue.addQueue(items);
        queue.setPlayIndex(0);
        // From index 0, previous starts item 1, so the queue does not wrap to the last item.
        queue.previous();
        idle(100);
        assertEquals(1, queue.getNowPlaying().getContentId());
        assertEquals(Status.STARTED, queue.getStatus());

        // After 1000 ms, item 1, which is 1000 ms long, completes and the queue moves on to item
        // 2.
        idle(1000);
        assertEquals(2, queue.getNowPlaying().getContentId());
        // 1100 ms more covers item 2's 100 ms preparing and its 1000 ms length; with no item after
        // it, the status stays COMPLETED.
        idle(1100);
        assertEquals(Status.COMPLETED, queue.getStatus());
        // next at the last item neither restarts nor moves: the status stays COMPLETED and the
        // index stays 1.
        queue.next();
        assertEquals(Status.COMPLETED, queue.getStatus());
        assertEquals(1, queue.getQueueIndex());
        // Releases the singleton so its queue and player do not carry into other tests.
        queue.release();
    }


    /** A finger's tap on the middle of the view, through the screen. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        // The view's screen position plus half its size gives its centre in screen coordinates,
        // which the decor view's touch dispatch expects.
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }
}
