/*
 * Builds and updates one silent, low-priority media-control notification for the audio player,
 * using custom big and small RemoteViews with play/pause, next and close buttons. A single shared
 * instance comes from getInstance. init must run first: it fetches the manager, package name and
 * current item, builds and posts the notification once, then calls the listener. After that the
 * show methods change the title or play icon and re-post under the same id; before init they do
 * nothing because the views are still null.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.audio.app.AudioHelper;
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.AudioController;
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.MusicService;
import com.zennolor.mobile.newsyun.model.News;

/**
 * Notification辅助类
 */

public class NotificationHelper {
    public final static String CHANNEL_ID = "radio_player";
    public final static String CHANNEL_NAME = "新闻播报";
    /**
     * Every notify call uses this id, so each update replaces the one notification instead of
     * adding another.
     */
    public final static int NOTIFICATION_ID = 10201;
    private RemoteViews mRemoteViews, mSmallRemoteViews;
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    private NotificationHelperListener mListener;
    private String packageName;
    private News mAudioBean;

    public static NotificationHelper getInstance() {
        return NotificationHelper.SingletonHolder.instance;
    }

    /**
     * 初始化Notification
     *
     * @param listener 回调
     */
    public void init(NotificationHelperListener listener) {
        // These three reads must come before initNotification, which needs the manager, the
        // package name and the current item's title.
        mNotificationManager = (NotificationManager) AudioHelper.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        packageName = AudioHelper.getContext().getPackageName();
        mAudioBean = AudioController.getInstance().getNowPlaying();
        initNotification();
        // The listener is stored after building, so onNotificationInit sees getNotification
        // already set.
        mListener = listener;
        if (mListener != null) {
            listener.onNotificationInit();
        }
    }

    /**
     * 初始化通知栏
     */
    private void initNotification() {
        // This guard makes building happen once; later init calls refresh the current item and
        // listener but keep the existing views and notification.
        if (mNotification == null) {
            initRemoteViews();
            Intent intent = new Intent();
            PendingIntent pending = PendingIntent.getActivity(AudioHelper.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // Channels exist only from Android 8.0 (API 26), where a channel with this id must
            // exist before anything is posted under it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android8.0 需要设置渠道
                //初始化 channel
                int importance = android.app.NotificationManager.IMPORTANCE_LOW;
                // Once a channel exists on a device, the system keeps its importance and sound, so
                // later edits here do not reach it.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                //配置通知渠道的属性
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                //通知不播放声音
                channel.setSound(null, null);
                //创建通知渠道
                mNotificationManager.createNotificationChannel(channel);
            }

            // The same quiet settings are repeated on the builder for versions below 8.0, which
            // take priority, vibration and sound from the notification itself.
            mNotification =
                    new NotificationCompat.Builder(AudioHelper.getContext(), CHANNEL_ID)
                            .setContentIntent(pending)
                            .setSmallIcon(R.drawable.jpush_notification_icon)
                            //自定义view
                            .setCustomBigContentView(mRemoteViews)
                            .setContent(mSmallRemoteViews)
                            .setDefaults(8)
                            //静音
                            .setVibrate(new long[]{0})
                            .setSound(null)
                            //设置通知的优先级：低
                            .setPriority(NotificationCompat.PRIORITY_LOW)
                            .build();
            showLoadStatus(mAudioBean);
        }
    }

    /**
     * 初始化通知栏控件
     */
    private void initRemoteViews() {
        // This must run before the builder, which needs both views; it reads mAudioBean, so init
        // must already have fetched a current item.
        mRemoteViews = new RemoteViews(packageName, R.layout.notification_big_layout);//自定义通知栏的布局
        mRemoteViews.setTextViewText(R.id.title_view, mAudioBean.getContentTitle());
        mSmallRemoteViews = new RemoteViews(packageName, R.layout.notification_small_layout);//自定义通知栏的布局
        mSmallRemoteViews.setTextViewText(R.id.title_view, mAudioBean.getContentTitle());

        // All four buttons broadcast the same action and differ only in the "extra" value naming
        // the command.
        Intent intent = new Intent(MusicService.NotificationReceiver.ACTION_STATUS_BAR);
        intent.putExtra("extra", "play_pause");
        // Request codes 1 to 4 differ because Android ignores extras when matching PendingIntents.
        // With one shared code, every button would resolve to the same PendingIntent and send the
        // same command.
        PendingIntent playIntent = PendingIntent.getBroadcast(AudioHelper.getContext(), 1, intent,
                PendingIntent.FLAG_IMMUTABLE);
        mRemoteViews.setOnClickPendingIntent(R.id.play_view, playIntent);
        mSmallRemoteViews.setOnClickPendingIntent(R.id.play_view, playIntent);

        Intent previous = new Intent(MusicService.NotificationReceiver.ACTION_STATUS_BAR);
        previous.putExtra("extra", "play_previous");
        PendingIntent playPrevious = PendingIntent.getBroadcast(AudioHelper.getContext(), 2, previous,
                PendingIntent.FLAG_IMMUTABLE);
        // Previous is wired only on the big layout; the small layout gets play/pause, next and
        // close.
        mRemoteViews.setOnClickPendingIntent(R.id.previous_view, playPrevious);

        Intent next = new Intent(MusicService.NotificationReceiver.ACTION_STATUS_BAR);
        next.putExtra("extra", "play_next");
        PendingIntent playNext = PendingIntent.getBroadcast(AudioHelper.getContext(), 3, next,
                PendingIntent.FLAG_IMMUTABLE);
        mRemoteViews.setOnClickPendingIntent(R.id.next_view, playNext);
        mSmallRemoteViews.setOnClickPendingIntent(R.id.next_view, playNext);

        Intent close = new Intent(MusicService.NotificationReceiver.ACTION_STATUS_BAR);
        close.putExtra("extra", "play_stop");
        PendingIntent pendingClose = PendingIntent.getBroadcast(AudioHelper.getContext(), 4, close,
                PendingIntent.FLAG_IMMUTABLE);
        mRemoteViews.setOnClickPendingIntent(R.id.rl_close, pendingClose);
        mSmallRemoteViews.setOnClickPendingIntent(R.id.rl_close, pendingClose);
    }

    public Notification getNotification() {
        return mNotification;
    }

    /**
     * Stores the new item even before init, but the title and pause icon change only once the
     * views exist.
     */
    public void showLoadStatus(News audioBean) {
        mAudioBean = audioBean;
        if (mRemoteViews != null) {
            mRemoteViews.setTextViewText(R.id.title_view, mAudioBean.getContentTitle());
            mSmallRemoteViews.setTextViewText(R.id.title_view, mAudioBean.getContentTitle());
            mRemoteViews.setImageViewResource(R.id.play_view, R.drawable.ico_pause_no);
            mSmallRemoteViews.setImageViewResource(R.id.play_view, R.drawable.ico_pause_no);
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
    }

    /**
     * 通知栏显示播放状态
     */
    public void showPlayStatus() {
        if (mRemoteViews != null) {
            mRemoteViews.setImageViewResource(R.id.play_view, R.drawable.ico_pause_no);
            mSmallRemoteViews.setImageViewResource(R.id.play_view, R.drawable.ico_pause_no);
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
    }

    /**
     * 通知栏显示暂停状态
     */
    public void showPauseStatus() {
        if (mRemoteViews != null) {
            // The paused state swaps in the play icon on both layouts and re-posts.
            mRemoteViews.setImageViewResource(R.id.play_view, R.drawable.ico_play_no);
            mSmallRemoteViews.setImageViewResource(R.id.play_view, R.drawable.ico_play_no);
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that happen only once, even across threads.
     */
    private static class SingletonHolder {
        private static NotificationHelper instance = new NotificationHelper();
    }

    /**
     * 通知栏控制接口
     */
    public interface NotificationHelperListener {
        /**
         * 初始化Notification完成
         */
        void onNotificationInit();
    }
}
