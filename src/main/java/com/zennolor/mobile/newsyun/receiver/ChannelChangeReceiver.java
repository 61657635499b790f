package com.zennolor.mobile.newsyun.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Tells its Message that the user's channels changed (broadcast "<package>.channel.change", sent by
 * InitUserChannelInfo after a login).
 */
public class ChannelChangeReceiver extends BroadcastReceiver {

    public interface Message {
        void onChannelChange();
    }

    private final Message message;

    public ChannelChangeReceiver(Message message) {
        this.message = message;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        message.onChannelChange();
    }

    public static void register(Context context, ChannelChangeReceiver receiver) {
        // Only this app sends the action, so the receiver is not exported.
        IntentFilter filter = new IntentFilter(context.getPackageName() + ".channel.change");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregister(Context context, ChannelChangeReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
