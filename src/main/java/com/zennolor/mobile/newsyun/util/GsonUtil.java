package com.zennolor.mobile.newsyun.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    /** The JSON text as an object of the class. */
    public static <T> T processJSON(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
