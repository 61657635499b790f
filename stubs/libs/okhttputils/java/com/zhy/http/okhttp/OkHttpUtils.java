// Stand-in for okhttputils OkHttpUtils (not served): GET requests built by chained calls, sent on OkHttp.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import spa.lyh.cn.lib_https.HttpClient;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HttpClient::toServer).build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;
        private final List<String[]> params = new ArrayList<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        /** A query parameter; one with a null value is left out. */
        public GetBuilder addParams(String key, String value) {
            // A repeated key is sent once per call here; the real okhttputils keeps its parameters
            // in a map, where the last value for a key wins.
            params.add(new String[]{key, value});
            return this;
        }

        public RequestCall build() {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (String[] param : params) {
                if (param[0] != null && param[1] != null) {
                    builder.addQueryParameter(param[0], param[1]);
                }
            }
            return new RequestCall(new Request.Builder().url(builder.build()).get().build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * This stub does not check for a null callback; the real library puts a do-nothing
         * callback in place of a null one.
         */
        public void execute(final StringCallback callback) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (Response r = response) {
                        String text = r.body().string();
                        if (r.isSuccessful()) {
                            mainHandler.post(() -> callback.onResponse(text, 0));
                        } else {
                            IOException e = new IOException(r.code() + " " + r.message());
                            mainHandler.post(() -> callback.onError(call, e, 0));
                        }
                    }
                }
            });
        }
    }
}
