// Stand-in for the maker's lib_https request pool (not served): runs requests together, reports their end once.
package spa.lyh.cn.lib_https.multirequest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Headers;
import spa.lyh.cn.lib_https.HttpClient;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_https.listener.DisposeDownloadListener;
import spa.lyh.cn.lib_https.listener.RequestResultListener;

/**
 * All requests start at once; each listener runs on the main thread as its answer comes. When all
 * have returned true the pool reports onFinish; the first false cancels the others, whose
 * listeners then stay silent, and reports onTermination.
 */
public class RequestPool {
    private final RequestResultListener listener;
    private final List<Call> calls = new ArrayList<>();
    private int left;
    private boolean over;

    private RequestPool(int size, RequestResultListener listener) {
        this.listener = listener;
        left = size;
    }

    public static void start(HttpClient client, List<MultiCall> requests, RequestResultListener listener) {
        RequestPool pool = new RequestPool(requests.size(), listener);
        for (MultiCall request : requests) {
            pool.calls.add(client.sendRequest(request.request, new DisposeDataListener() {
                @Override
                public void onSuccess(Headers headers, String body) {
                    pool.result(() -> request.listener.onSuccess(headers, body));
                }

                @Override
                public void onFailure(OkHttpException exception) {
                    pool.result(() -> request.listener.onFailure(exception));
                }
            }));
        }
        pool.finishIfEmpty();
    }

    public static void startDownloads(HttpClient client, List<DownloadRequest> requests, String dirPath, RequestResultListener listener) {
        RequestPool pool = new RequestPool(requests.size(), listener);
        for (DownloadRequest request : requests) {
            pool.calls.add(client.downloadFile(request.request, dirPath, new DisposeDownloadListener() {
                @Override
                public void onProgress(boolean haveFileSize, int progress, String currentSize, String sumSize) {
                    if (!pool.over) {
                        request.listener.onProgress(haveFileSize, progress, currentSize, sumSize);
                    }
                }

                @Override
                public void onSuccess(String filePath, String fileName) {
                    pool.result(() -> request.listener.onSuccess(filePath, fileName));
                }

                @Override
                public void onFailure(OkHttpException exception) {
                    pool.result(() -> request.listener.onFailure(exception));
                }
            }));
        }
        pool.finishIfEmpty();
    }

    private void finishIfEmpty() {
        if (left == 0) {
            over = true;
            listener.onFinish();
        }
    }

    private void result(BooleanSupplier verdict) {
        if (over) {
            return;
        }
        if (!verdict.getAsBoolean()) {
            over = true;
            for (Call call : calls) {
                call.cancel();
            }
            listener.onTermination();
        } else if (--left == 0) {
            over = true;
            listener.onFinish();
        }
    }
}
