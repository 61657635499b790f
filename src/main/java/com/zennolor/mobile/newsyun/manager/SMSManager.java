package com.zennolor.mobile.newsyun.manager;

import android.content.Context;
import android.util.Log;

import com.zennolor.mobile.newsyun.listener.SMSCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Phone codes: the same wait as MailManager, and the code itself. Stand-in for the outside SMS
 * service that sent and checked codes: it issues a 4-digit code per area code and number, writes
 * it to the log instead of sending it, and accepts it once.
 */
public class SMSManager extends MailManager {

    private static SMSManager instance;

    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    public static synchronized SMSManager getInstance() {
        if (instance == null) {
            instance = new SMSManager();
        }
        return instance;
    }

    public void sendMessage(Context context, String countryCode, String phone) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(countryCode + " " + phone, code);
        Log.i("SMSManager", "验证码 +" + countryCode + " " + phone + ": " + code);
        startWait();
    }

    public void verifyCode(Context context, String countryCode, String phone, String code, SMSCallback callback) {
        String key = countryCode + " " + phone;
        if (code.equals(codes.get(key))) {
            codes.remove(key);
            callback.success();
        } else {
            callback.error(new IllegalArgumentException("验证码错误"));
        }
    }
}
