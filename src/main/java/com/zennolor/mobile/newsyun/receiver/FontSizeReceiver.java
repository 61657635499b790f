package com.zennolor.mobile.newsyun.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Tells its Message that the text size was changed (broadcast "<package>.fontsize.change", sent by
 * the text size dialog and screen after the new size is stored).
 */
public class FontSizeReceiver extends BroadcastReceiver {

    public interface Message {
        void onFontSizeChange();
    }

    private final Message message;

    public FontSizeReceiver(Message message) {
        this.message = message;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        message.onFontSizeChange();
    }

    public static void register(Context context, FontSizeReceiver receiver) {
        // Only this app sends the action, so the receiver is not exported.
        IntentFilter filter = new IntentFilter(context.getPackageName() + ".fontsize.change");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregister(Context context, FontSizeReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
