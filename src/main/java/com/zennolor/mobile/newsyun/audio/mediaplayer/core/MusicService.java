/*
 * A foreground service that plays a queue handed over by intent and keeps the media session, the
 * notification and the floating player in step with playback. startMusicService passes the items
 * and start index as extras, and each start replaces the controller's queue and loads that index.
 * Playback changes arrive as EventBus events on the main thread and refresh the session and
 * notification, while the notification's buttons come back as broadcasts to the nested receiver.
 * An AudioStopEvent removes the notification and stops the service, and onDestroy releases the
 * session, the floating view and the player, emptying the queue.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.audio.app.AudioHelper;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioCompleteEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioErrorEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioLoadEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioPauseEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioStartEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioStopEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.mediasession.MediaSessionHelper;
import com.zennolor.mobile.newsyun.audio.mediaplayer.mediasession.NotificationHelper;
import com.zennolor.mobile.newsyun.floatingview.FloatingView;
import com.zennolor.mobile.newsyun.model.News;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Plays the queue it is started with, in the foreground, with the media notification, the media
 * session and the floating player. Stopping the audio ends it.
 */
public class MusicService extends Service implements NotificationHelper.NotificationHelperListener {

    /**
     * Extra keys for the queue and the start index; startMusicService writes them and
     * onStartCommand reads them.
     */
    private static final String DATA_AUDIOS = "AUDIOS";
    private static final String DATA_INDEX = "INDEX";

    private NotificationReceiver mReceiver;

    /**
     * Starts the service with startService from the AudioHelper context; it becomes a foreground
     * service only later, in onNotificationInit.
     */
    public static void startMusicService(ArrayList<News> audios, int index) {
        Context context = AudioHelper.getContext();
        Intent intent = new Intent(context, MusicService.class);
        intent.putParcelableArrayListExtra(DATA_AUDIOS, audios);
        intent.putExtra(DATA_INDEX, index);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the service's whole lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationReceiver.EXTRA_PRE);
        filter.addAction(NotificationReceiver.EXTRA_PLAY);
        filter.addAction(NotificationReceiver.EXTRA_NEXT);
        // Registered as not exported, so other apps cannot send these actions to the receiver.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<News> audios = intent.getParcelableArrayListExtra(DATA_AUDIOS);
        // The session and the floating player first, so that the item's details reach them; the
        // notification once an item is loading, since it shows that item.
        MediaSessionHelper.getInstance().init();
        FloatingView.get().add();
        AudioController.getInstance().addQueue(audios);
        // Loads the chosen item, posting AudioLoadEvent; the index defaults to 0, and an empty
        // list makes setPlayIndex throw AudioQueueEmptyException.
        AudioController.getInstance().setPlayIndex(intent.getIntExtra(DATA_INDEX, 0));
        NotificationHelper.getInstance().init(this);
        // The system does not recreate the service after killing it; playing again needs a new
        // start with a queue.
        return START_NOT_STICKY;
    }

    @Override
    public void onNotificationInit() {
        // NotificationHelper listener method that runs when its notification is ready; it puts the
        // service in the foreground with that notification under the media playback type.
        ServiceCompat.startForeground(this, NotificationHelper.NOTIFICATION_ID,
                NotificationHelper.getInstance().getNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioLoadEvent(AudioLoadEvent event) {
        // Shows the new item in the session and the notification while it is still preparing,
        // before its length is known.
        MediaSessionHelper.getInstance().updateAudioInfo(event.mAudioBean);
        NotificationHelper.getInstance().refreshNotifation(true, event.mAudioBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStartEvent(AudioStartEvent event) {
        // The real length is known once playing.
        News news = AudioController.getInstance().getNowPlaying();
        // Writes the player's duration into the queued item itself, since getNowPlaying returns
        // the object held in the queue, then passes that item to the session.
        news.setAudioTime(AudioController.getInstance().getTotalPlayTime());
        MediaSessionHelper.getInstance().updateAudioDuration(news);
        MediaSessionHelper.getInstance().updatePlaybackState(true);
        NotificationHelper.getInstance().refreshNotifation(true, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPauseEvent(AudioPauseEvent event) {
        MediaSessionHelper.getInstance().updatePlaybackState(false);
        NotificationHelper.getInstance().refreshNotifation(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioCompleteEvent(AudioCompleteEvent event) {
        // The controller posts this before moving to the next item, whose load and start events
        // then update the session and notification again; at the end of the queue they stay not
        // playing.
        MediaSessionHelper.getInstance().updatePlaybackState(false);
        NotificationHelper.getInstance().refreshNotifation(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioErrorEvent(AudioErrorEvent event) {
        // The controller has already reset the player before posting this, so the session shows an
        // error and the notification shows not playing.
        MediaSessionHelper.getInstance().errorPlaybackState();
        NotificationHelper.getInstance().refreshNotifation(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStopEvent(AudioStopEvent event) {
        // Removes the notification and leaves the foreground before stopping, and onDestroy then
        // frees everything else.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Matches the registration in onCreate.
        unregisterReceiver(mReceiver);
        MediaSessionHelper.getInstance().release();
        FloatingView.get().remove();
        // Released last; it replaces the player, empties the queue and posts AudioReleaseEvent,
        // which this service, already unregistered, does not receive.
        AudioController.getInstance().release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    /**
     * The buttons of the media notification; each action is one button.
     */
    public static class NotificationReceiver extends BroadcastReceiver {

        /**
         * Action strings prefixed with the application id; the same strings form the filter in
         * onCreate and are matched in onReceive.
         */
        public static final String EXTRA_PRE = BuildConfig.APPLICATION_ID + ".audio.PRE";
        public static final String EXTRA_PLAY = BuildConfig.APPLICATION_ID + ".audio.PLAY";
        public static final String EXTRA_NEXT = BuildConfig.APPLICATION_ID + ".audio.NEXT";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored.
            if (EXTRA_PRE.equals(action)) {
                AudioHelper.previous();
            } else if (EXTRA_PLAY.equals(action)) {
                AudioHelper.playOrPause();
            } else if (EXTRA_NEXT.equals(action)) {
                AudioHelper.next();
            }
        }
    }
}
