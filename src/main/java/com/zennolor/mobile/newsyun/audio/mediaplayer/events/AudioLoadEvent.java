/*
 * Holds one News object in a public field, stored as given, null included.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.events;

import com.zennolor.mobile.newsyun.model.News;

public class AudioLoadEvent {

    public News mAudioBean;

    public AudioLoadEvent(News audioBean) {
        mAudioBean = audioBean;
    }
}
