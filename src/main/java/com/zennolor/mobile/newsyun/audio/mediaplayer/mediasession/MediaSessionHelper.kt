/*
 * Keeps one MediaSessionCompat for audio playback and publishes playback state and track metadata
 * to it. init must run first: it creates or reuses the session, state builder and callback, sets
 * the accepted transport actions and activates the session. The update methods write into the same
 * stateBuilder and metaData builders, so a key stays at its last value until it is overwritten.
 * Album art loads asynchronously, and the artRequest counter lets only the newest load touch the
 * metadata. After release the session and state builder are null, so the update calls publish
 * nothing until init runs again.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.mediasession

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.audio.app.AudioHelper
import com.zennolor.mobile.newsyun.model.News
import spa.lyh.cn.lib_image.app.ImageLoadUtil

class MediaSessionHelper {
    /**
     * Shared across tracks and never reset, so album art from the previous track stays until the
     * new load succeeds or fails.
     */
    private val metaData = MediaMetadataCompat.Builder()
    private var mMediaSession: MediaSessionCompat? = null
    private var stateBuilder: PlaybackStateCompat.Builder? = null
    private var msCallback: MsCallback? = null
    /**
     * Incremented by every updateAudioInfo call; each art callback compares against the value it
     * captured.
     */
    private var artRequest = 0

    companion object {
        const val MEDIA_SESSION_TAG = "audioSession"

        /**
         * Single shared instance, created eagerly together with the companion.
         */
        @JvmStatic
        val instance = MediaSessionHelper()
    }

    /**
     * Can be called again: an existing session, builder and callback are reused, while actions,
     * callback and the active flag are applied anew.
     */
    fun init() {
        if (mMediaSession == null) {
            mMediaSession = MediaSessionCompat(
                AudioHelper.getContext(),
                MEDIA_SESSION_TAG
            )
        }
        if (stateBuilder == null) {
            stateBuilder = PlaybackStateCompat.Builder()
        }
        // The actions stay on the builder, so every later build in updatePlaybackState or
        // errorPlaybackState keeps advertising them.
        stateBuilder?.setActions(
            (PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_PLAY_PAUSE
                    or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    or PlaybackStateCompat.ACTION_SEEK_TO)
        )
        mMediaSession?.setPlaybackState((stateBuilder?.build()))
        if (msCallback == null) {
            msCallback = MsCallback()
        }
        mMediaSession?.setCallback(msCallback)
        mMediaSession?.isActive = true
    }

    /**
     * Null before init or after release; NotificationHelper passes this token to its MediaStyle.
     */
    fun getSessionToken(): MediaSessionCompat.Token? {
        return mMediaSession?.sessionToken
    }

    fun updatePlaybackState(isPlaying: Boolean) {
        val state = if (isPlaying) {
            PlaybackStateCompat.STATE_PLAYING
        } else {
            PlaybackStateCompat.STATE_PAUSED
        }
        // The second argument of setState is the playback position, and here it is taken from
        // AudioHelper.getCurrentDuration(); the speed is always 1.
        stateBuilder?.setState(state, AudioHelper.getCurrentDuration(), 1f)
        // A null message replaces any "PLAY_FAILED" left on the shared builder by
        // errorPlaybackState.
        stateBuilder?.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, null)
        mMediaSession?.setPlaybackState(stateBuilder?.build())
    }

    /**
     * Reports a failure as paused with an error message, which stays on the builder until
     * updatePlaybackState replaces it.
     */
    fun errorPlaybackState() {
        stateBuilder?.setState(
            PlaybackStateCompat.STATE_PAUSED,
            AudioHelper.getCurrentDuration(),
            1f
        )
        mMediaSession?.setPlaybackState(
            stateBuilder?.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, "PLAY_FAILED")
                ?.build()
        )
    }

    fun updateAudioInfo(audioBean: News) {
        metaData.putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioBean.contentTitle)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, audioBean.contentSource)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, audioBean.contentChannelName)
            .putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST,
                AudioHelper.getContext().getString(R.string.app_name)
            )
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, audioBean.audioTime)
            .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 1L)
        // Text metadata is published at once, and the art follows in a second setMetadata when the
        // load ends.
        mMediaSession?.setMetadata(metaData.build())
        // Example: track A takes request 1 and track B then takes 2, so a late result for A sees 1
        // != 2 and is dropped.
        val request = ++artRequest
        ImageLoadUtil.getImageBitmap(
            AudioHelper.getContext(),
            audioBean.contentTitleImg,
            object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    if (request != artRequest) return
                    metaData.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource)
                    mMediaSession?.setMetadata(metaData.build())
                }

                // Falls back to the bundled logo, so the session still gets album art.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (request != artRequest) return
                    metaData.putBitmap(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(
                            AudioHelper.getContext().resources,
                            R.drawable.logo_512
                        )
                    )
                    mMediaSession?.setMetadata(metaData.build())
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Changes only the duration; the title, art and other keys from updateAudioInfo remain.
     */
    fun updateAudioDuration(audioBean: News) {
        metaData.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, audioBean.audioTime)
        mMediaSession?.setMetadata(metaData.build())
    }

    /**
     * metaData and artRequest are kept; a pending art callback after this finds the session null
     * and publishes nothing.
     */
    fun release() {
        mMediaSession?.release()
        mMediaSession = null
        stateBuilder = null
        msCallback = null
    }
}
