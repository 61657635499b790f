/*
 * Builds and posts the single media-style playback notification under NOTIFICATION_ID, with
 * previous, play/pause and next buttons that broadcast MusicService.NotificationReceiver actions,
 * and a tap that opens the now-playing item's detail page. init creates the channel on Android O
 * and later, builds the pending intents and the builder, and posts the notification before it
 * calls the listener. refreshNotifation then reuses that builder to change the title, text and
 * play/pause button. The notification takes its session token from MediaSessionHelper, so that
 * helper has to be initialised first. The large icon loads asynchronously, and a request counter
 * discards stale results.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.mediasession

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.audio.app.AudioHelper
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.MusicService
import com.zennolor.mobile.newsyun.model.News
import com.zennolor.mobile.newsyun.utils.JumpUtils
import spa.lyh.cn.lib_image.app.ImageLoadUtil

class NotificationHelper {

    companion object {
        @JvmStatic
        val instance = NotificationHelper()

        const val CHANNEL_ID = "audio_player"
        const val CHANNEL_NAME = "新闻播报"
        const val GROUP_ID = "audio"
        const val GROUP_NAME = "语音播放"
        const val NOTIFICATION_ID = 10201
    }

    /**
     * Used only for creating the channel group and the channel.
     */
    private val mNotificationManager: NotificationManager =
        (AudioHelper.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Used for every notify call and returned by getNotificationManager.
     */
    private val notificationManager = ContextCompat.getSystemService(
        AudioHelper.getContext(),
        NotificationManager::class.java
    ) as NotificationManager
    /**
     * Null until initNotification runs; refreshNotifation returns early while it is null.
     */
    private var builder: NotificationCompat.Builder? = null
    /**
     * lateinit: getNotification throws if it is called before init.
     */
    private lateinit var mNotification: Notification
    private var mListener: NotificationHelperListener? = null
    /**
     * Incremented on each initNotification; icon callbacks whose captured value no longer matches
     * are ignored.
     */
    private var artRequest = 0
    /**
     * Assigned in initNotification before setBtn, which reads all three of them.
     */
    private lateinit var previousPendingIntent: PendingIntent
    private lateinit var playPendingIntent: PendingIntent
    private lateinit var nextPendingIntent: PendingIntent

    /**
     * The listener hears onNotificationInit only after the notification has been built and posted.
     */
    fun init(listener: NotificationHelperListener) {
        initNotification()
        mListener = listener
        listener.onNotificationInit()
    }

    private fun initNotification() {
        // Channels exist only from API 26. Low importance, no lights, no vibration and no sound
        // keep the frequent re-posts quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建渠道组
            val notificationChannelGroup =
                NotificationChannelGroup(
                    GROUP_ID,
                    GROUP_NAME
                )
            mNotificationManager.createNotificationChannelGroup(notificationChannelGroup)
            //创建渠道
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.group = GROUP_ID
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.vibrationPattern = longArrayOf(0)
            channel.setSound(null, null)
            mNotificationManager.createNotificationChannel(channel)
        }
        val sessionToken = MediaSessionHelper.instance.getSessionToken()
        // Initialisation continues anyway, and MediaStyle then gets a null token.
        if (null == sessionToken) {
            Log.e("NotificationInit", "Token为Null，初始化可能存在错误！")
        }
        builder = NotificationCompat.Builder(
            AudioHelper.getContext(),
            CHANNEL_ID
        )
            .setContentIntent(jumpIntent)
            .setSmallIcon(R.drawable.jpush_notification_icon)
            .setContentTitle(AudioHelper.getNowPlaying().contentTitle)
            .setContentText(AudioHelper.getNowPlaying().contentSource)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        // Each broadcast has its own action and request code (6, 1, 2), so the three
        // PendingIntents stay separate.
        val pre = Intent(MusicService.NotificationReceiver.EXTRA_PRE)
        previousPendingIntent =
            PendingIntent.getBroadcast(
                AudioHelper.getContext(),
                6,
                pre,
                PendingIntent.FLAG_IMMUTABLE
            )
        val play = Intent(MusicService.NotificationReceiver.EXTRA_PLAY)
        playPendingIntent =
            PendingIntent.getBroadcast(
                AudioHelper.getContext(),
                1,
                play,
                PendingIntent.FLAG_IMMUTABLE
            )
        val next = Intent(MusicService.NotificationReceiver.EXTRA_NEXT)
        nextPendingIntent =
            PendingIntent.getBroadcast(
                AudioHelper.getContext(),
                2,
                next,
                PendingIntent.FLAG_IMMUTABLE
            )
        // 多媒体样式通知
        val mediaStyle = MediaStyle()
            .setMediaSession(sessionToken)
            .setShowActionsInCompactView(1)
        // Compact view index 1 is the second action that setBtn adds, play/pause, so setBtn must
        // keep that order.
        builder?.setStyle(mediaStyle)
        // Starts out showing the pause button, as if playback is running.
        setBtn(true)
        mNotification = builder!!.build()
        notificationManager.notify(NOTIFICATION_ID, mNotification)
        // 刷新播放图片
        val request = ++artRequest
        // Fetches the now-playing cover and re-posts the notification with it as the large icon.
        ImageLoadUtil.getImageBitmap(
            AudioHelper.getContext(),
            AudioHelper.getNowPlaying().contentTitleImg,
            object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // Drops a result from an earlier init when a newer load has already started.
                    if (request != artRequest) return
                    builder?.setLargeIcon(resource)
                    mNotification = builder!!.build()
                    notificationManager.notify(NOTIFICATION_ID, mNotification)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Falls back to the bundled logo as the large icon when the cover fails to
                    // load.
                    if (request != artRequest) return
                    builder?.setLargeIcon(
                        BitmapFactory.decodeResource(
                            AudioHelper.getContext().resources,
                            R.drawable.logo_512
                        )
                    )
                    mNotification = builder!!.build()
                    notificationManager.notify(NOTIFICATION_ID, mNotification)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Does nothing before init. When news is null the previous title and text stay, but the tap
     * target is still rebuilt from AudioHelper.getNowPlaying().
     */
    fun refreshNotifation(isPlaying: Boolean, news: News?) {
        if (builder == null) {
            return
        }
        builder!!.setContentIntent(jumpIntent)
        if (news != null) {
            builder!!.setContentTitle(news.contentTitle).setContentText(news.contentSource)
        }
        setBtn(isPlaying)
        mNotification = builder!!.build()
        notificationManager.notify(NOTIFICATION_ID, mNotification)
    }

    /**
     * Built again on each access. The request code is the now-playing contentId as an Int, so
     * items with different ids get separate PendingIntents.
     */
    private val jumpIntent: PendingIntent
        get() {
            val resultIntent = JumpUtils.getDetailIntent(
                AudioHelper.getContext(),
                AudioHelper.getNowPlaying(),
                false
            )
            return PendingIntent.getActivity(
                AudioHelper.getContext(),
                AudioHelper.getNowPlaying().contentId.toInt(),
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }

    /**
     * Clearing first keeps exactly three actions in a fixed order: previous at 0, play/pause at 1
     * and next at 2.
     */
    private fun setBtn(isPlaying: Boolean) {
        builder?.clearActions()
        //播放控制
        //上一首
        builder?.addAction(android.R.drawable.ic_media_previous, "上一曲", previousPendingIntent)
        // 播放
        builder?.addAction(
            if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
            if (isPlaying) "暂停" else "播放",
            playPendingIntent
        )
        // 下一首
        builder?.addAction(android.R.drawable.ic_media_next, "下一曲", nextPendingIntent)
    }

    /**
     * Called once init has posted the notification.
     */
    interface NotificationHelperListener {
        fun onNotificationInit()
    }

    /**
     * Returns the most recently built notification, which changes after each refresh or icon
     * update.
     */
    fun getNotification(): Notification {
        return mNotification
    }

    fun getNotificationManager(): NotificationManager {
        return notificationManager
    }


}
