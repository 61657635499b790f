// Stand-in for iFlytek's speech synthesizer (not served, not rebuilt): no voice is made here, so a
// text is reported begun and completed at once, on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private boolean speaking;
    private boolean paused;

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        speaking = true;
        paused = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!speaking) {
                return;
            }
            listener.onSpeakBegin();
            speaking = false;
            listener.onCompleted(null);
        });
        return 0;
    }

    public boolean isSpeaking() {
        return speaking && !paused;
    }

    public void pauseSpeaking() {
        paused = true;
    }

    public void resumeSpeaking() {
        paused = false;
    }

    public void stopSpeaking() {
        speaking = false;
    }

    public void destroy() {
        speaking = false;
    }
}
