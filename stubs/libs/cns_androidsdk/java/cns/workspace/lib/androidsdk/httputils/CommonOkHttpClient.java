// Stand-in for the maker's androidsdk CommonOkHttpClient (not served): sends requests on OkHttp, answers on the main thread.
package cns.workspace.lib.androidsdk.httputils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cns.workspace.lib.androidsdk.httputils.exception.OkHttpException;
import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataHandle;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import spa.lyh.cn.lib_https.HttpClient;

public class CommonOkHttpClient {

    private static final String TAG = "CommonOkHttpClient";
    private static final int NETWORK_ERROR = -1;
    private static final int JSON_ERROR = -2;
    private static final int IO_ERROR = -3;

    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HttpClient::toServer).build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The body goes to onSuccess parsed with the handle's TypeReference, as text without one. */
    public static Call sendResquest(Request request, final DisposeDataHandle handle) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(handle, new OkHttpException(NETWORK_ERROR, String.valueOf(e.getMessage()), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body().string();
                } finally {
                    response.close();
                }
                if (handle.mDebug) {
                    Log.d(TAG, response.code() + " " + call.request().url() + "\n" + text);
                }
                if (!response.isSuccessful()) {
                    failure(handle, new OkHttpException(response.code(), text, null));
                    return;
                }
                Object result;
                if (handle.mTypeReference == null || handle.mTypeReference.getType() == String.class) {
                    result = text;
                } else {
                    try {
                        result = JSON.parseObject(text, handle.mTypeReference);
                    } catch (RuntimeException e) {
                        failure(handle, new OkHttpException(JSON_ERROR, String.valueOf(e.getMessage()), e));
                        return;
                    }
                    if (result == null) {
                        failure(handle, new OkHttpException(JSON_ERROR, "empty response", null));
                        return;
                    }
                }
                success(handle, result);
            }
        });
        return call;
    }

    /** Writes the body to the handle's file path and hands that File to onSuccess. */
    public static Call downloadFile(Request request, final DisposeDataHandle handle) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(handle, new OkHttpException(NETWORK_ERROR, String.valueOf(e.getMessage()), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        failure(handle, new OkHttpException(r.code(), r.message(), null));
                        return;
                    }
                    File file = new File(handle.mSource);
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    success(handle, file);
                } catch (IOException e) {
                    failure(handle, new OkHttpException(IO_ERROR, String.valueOf(e.getMessage()), e));
                }
            }
        });
        return call;
    }

    private static void success(final DisposeDataHandle handle, final Object result) {
        mainHandler.post(() -> handle.mListener.onSuccess(result));
    }

    private static void failure(final DisposeDataHandle handle, final OkHttpException e) {
        mainHandler.post(() -> handle.mListener.onFailure(e));
    }
}
