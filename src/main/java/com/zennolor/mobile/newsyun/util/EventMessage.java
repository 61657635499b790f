package com.zennolor.mobile.newsyun.util;

import android.os.Bundle;

/**
 * An event posted between the older screens: a request code, a type and the data in a bundle.
 */
public class EventMessage {

    private final int requestCode;
    private final String type;
    private final Bundle bundle;

    public EventMessage(int requestCode, String type, Bundle bundle) {
        this.requestCode = requestCode;
        this.type = type;
        this.bundle = bundle;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
