// Stand-in for xUtils 2 HttpUtils (not served): sends form requests and downloads files on OkHttp, answering on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import spa.lyh.cn.lib_https.HttpClient;

public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HttpClient::toServer).build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, new RequestParams(), callBack);
    }

    /** The body text is the result. */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        Request request = new Request.Builder().url(url).method(method.name(), params.toFormBody()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callBack, new HttpException(e.getMessage(), e));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String text = r.body().string();
                    if (r.isSuccessful()) {
                        success(callBack, new ResponseInfo<>((T) text));
                    } else {
                        failure(callBack, new HttpException(r.code() + " " + r.message(), null));
                    }
                }
            }
        });
        // The handler is not tied to the call, so nothing can cancel the request, whereas xUtils'
        // HttpHandler can cancel it.
        return new HttpHandler<>();
    }

    /**
     * Writes the file at target. With autoResume a partly written file is continued from its
     * length, when the server answers the range.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, final RequestCallBack<File> callBack) {
        final File file = new File(target);
        final long have = autoResume && file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        if (have > 0) {
            builder.header("Range", "bytes=" + have + "-");
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callBack, new HttpException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (r.code() == 416 && have > 0) {
                        // The range starts at the end: the file is already whole.
                        success(callBack, new ResponseInfo<>(file));
                        return;
                    }
                    if (!r.isSuccessful()) {
                        failure(callBack, new HttpException(r.code() + " " + r.message(), null));
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file, r.code() == 206)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    success(callBack, new ResponseInfo<>(file));
                } catch (IOException e) {
                    failure(callBack, new HttpException(e.getMessage(), e));
                }
            }
        });
        return new HttpHandler<>();
    }

    private static <T> void success(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        mainHandler.post(() -> callBack.onSuccess(info));
    }

    private static void failure(final RequestCallBack<?> callBack, final HttpException error) {
        mainHandler.post(() -> callBack.onFailure(error, error.getMessage()));
    }
}
