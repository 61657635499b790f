/*
 * Unchecked exception holding just a message, so callers need not declare it.
 */
package com.zennolor.mobile.newsyun.audio.mediaplayer.exception;

public class AudioQueueEmptyException extends RuntimeException {

    public AudioQueueEmptyException(String message) {
        super(message);
    }
}
