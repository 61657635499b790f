// Stand-in for the maker's ft_httpcenter request-center base (not served): builds requests and hands them to lib_https.
package spa.lyh.cn.ft_httpcenter.httpbase;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import spa.lyh.cn.lib_https.HttpClient;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_https.listener.DisposeDownloadListener;
import spa.lyh.cn.lib_https.listener.DisposeMultiDataListener;
import spa.lyh.cn.lib_https.listener.DisposeMultiDownloadListener;
import spa.lyh.cn.lib_https.listener.RequestResultListener;
import spa.lyh.cn.lib_https.multirequest.DownloadRequest;
import spa.lyh.cn.lib_https.multirequest.MultiCall;

/**
 * GET requests carry their parameters in the query, POST requests as a form (or multipart with a
 * file). Listeners may be null.
 */
public class BaseRequestCenter {

    private static Request.Builder builder(HttpUrl url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    protected static Request createGet(String url, Map<String, String> params, Map<String, String> headers) {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder(query.build(), headers).build();
    }

    protected static Request createPost(String url, Map<String, String> params, Map<String, String> headers) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return builder(HttpUrl.get(url), headers).post(form.build()).build();
    }

    public static Call getRequest(Context context, String url, Map<String, String> params, Map<String, String> headers, DisposeDataListener listener) {
        return HttpClient.getInstance(context).sendRequest(createGet(url, params, headers), listener);
    }

    public static Call postRequest(Context context, String url, Map<String, String> params, Map<String, String> headers, DisposeDataListener listener) {
        return HttpClient.getInstance(context).sendRequest(createPost(url, params, headers), listener);
    }

    public static Call postFileRequest(Context context, String url, Map<String, String> params, String fileKey, File file, Map<String, String> headers, DisposeDataListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = builder(HttpUrl.get(url), headers).post(body.build()).build();
        return HttpClient.getInstance(context).sendRequest(request, listener);
    }

    public static MultiCall createGetRequest(String url, Map<String, String> params, Map<String, String> headers, DisposeMultiDataListener listener) {
        return new MultiCall(createGet(url, params, headers), listener);
    }

    public static void startRequestPool(Context context, List<MultiCall> requests, RequestResultListener listener) {
        HttpClient.getInstance(context).startRequestPool(requests, listener);
    }

    public static Call downloadFile(Context context, String url, String dirPath, DisposeDownloadListener listener) {
        return HttpClient.getInstance(context).downloadFile(createGet(url, null, null), dirPath, listener);
    }

    public static DownloadRequest createDownloadFile(Context context, String url, DisposeMultiDownloadListener listener) {
        return new DownloadRequest(createGet(url, null, null), listener);
    }

    public static void startDownloadRequestPool(Context context, List<DownloadRequest> requests, String dirPath, RequestResultListener listener) {
        HttpClient.getInstance(context).startDownloadRequestPool(requests, dirPath, listener);
    }
}
