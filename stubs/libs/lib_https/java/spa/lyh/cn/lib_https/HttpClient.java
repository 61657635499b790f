// Stand-in for the maker's lib_https HttpClient (not served): HTTP through OkHttp, results on the main thread.
package spa.lyh.cn.lib_https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.filter.DataFilter;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_https.listener.DisposeDownloadListener;
import spa.lyh.cn.lib_https.listener.RequestResultListener;
import spa.lyh.cn.lib_https.multirequest.DownloadRequest;
import spa.lyh.cn.lib_https.multirequest.MultiCall;
import spa.lyh.cn.lib_https.multirequest.RequestPool;

public class HttpClient {
    /**
     * System property naming the stand-in server, e.g. http://127.0.0.1:8080. Set, every request
     * keeps its path and query and goes to that server, with its own host in the header
     * ORIGINAL_HOST; unset, requests go to their URLs as written.
     */
    public static final String SERVER_PROPERTY = "newsyun.server";
    public static final String ORIGINAL_HOST = "X-Original-Host";

    private static HttpClient instance;

    private final Context context;
    private final OkHttpClient client;
    private DataFilter filter;

    private HttpClient(Context context) {
        this.context = context.getApplicationContext();
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HttpClient::toServer)
                .build();
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient(context);
        }
        return instance;
    }

    public void setHttpFilter(DataFilter filter) {
        this.filter = filter;
    }

    /** The redirect of SERVER_PROPERTY, also used by the other HTTP stand-ins' clients. */
    public static Response toServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl to = server == null ? null : HttpUrl.parse(server);
        HttpUrl url = request.url();
        if (to != null && !(url.host().equals(to.host()) && url.port() == to.port())) {
            request = request.newBuilder()
                    .url(url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build())
                    .header(ORIGINAL_HOST, url.host())
                    .build();
        }
        return chain.proceed(request);
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The listener (may be null) gets the body of a successful answer that the filter lets
     * through, else an OkHttpException.
     */
    public Call sendRequest(Request request, DisposeDataListener listener) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                String url = request.url().toString();
                onMain(() -> {
                    if (listener == null) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        listener.onFailure(new OkHttpException(response.code(), response.message()));
                    } else if (filter != null && !filter.dataFilter(context, url, response.headers(), body)) {
                        listener.onFailure(new OkHttpException(OkHttpException.FILTERED, body));
                    } else {
                        listener.onSuccess(response.headers(), body);
                    }
                });
            }
        });
        return call;
    }

    private static void fail(DisposeDataListener listener, OkHttpException exception) {
        onMain(() -> {
            if (listener != null) {
                listener.onFailure(exception);
            }
        });
    }

    /**
     * Saves the answer in dirPath under the last segment of the URL's path; the file appears
     * only when complete.
     */
    public Call downloadFile(Request request, String dirPath, DisposeDownloadListener listener) {
        List<String> segments = request.url().pathSegments();
        String name = segments.get(segments.size() - 1).isEmpty() ? "download" : segments.get(segments.size() - 1);
        File file = new File(dirPath, name);
        File part = new File(dirPath, name + ".part");
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> listener.onFailure(new OkHttpException(OkHttpException.NETWORK_ERROR, String.valueOf(e.getMessage()))));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        onMain(() -> listener.onFailure(new OkHttpException(response.code(), response.message())));
                        return;
                    }
                    long total = body.contentLength();
                    String sum = total > 0 ? Formatter.formatFileSize(context, total) : "";
                    long done = 0;
                    int shown = -1;
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != shown) {
                                shown = progress;
                                String current = Formatter.formatFileSize(context, done);
                                onMain(() -> listener.onProgress(total > 0, progress, current, sum));
                            }
                        }
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    onMain(() -> listener.onSuccess(file.getAbsolutePath(), name));
                } catch (IOException e) {
                    part.delete();
                    onFailure(call, e);
                }
            }
        });
        return call;
    }

    public void startRequestPool(List<MultiCall> requests, RequestResultListener listener) {
        RequestPool.start(this, requests, listener);
    }

    public void startDownloadRequestPool(List<DownloadRequest> requests, String dirPath, RequestResultListener listener) {
        RequestPool.startDownloads(this, requests, dirPath, listener);
    }
}
