/*
 * Field-less marker class: an instance carries no data beyond its type.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.events;

public class AudioCompleteEvent {

    public AudioCompleteEvent() {
    }
}
