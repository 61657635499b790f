// Stand-in for the maker's androidsdk CommonRequest (not served): builds OkHttp GET, form POST and multipart requests.
package cns.workspace.lib.androidsdk.httputils.request;

import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import cns.workspace.lib.androidsdk.httputils.model.FilePart;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;

public class CommonRequest {

    private static final String TAG = "CommonRequest";

    public static Request createGetRequest(String url, RequestParams params, RequestParams headers, boolean debug) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return build(new Request.Builder().url(urlBuilder.build()).get(), headers, debug);
    }

    public static Request createPostRequest(String url, RequestParams params, RequestParams headers, boolean debug) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return build(new Request.Builder().url(url).post(body.build()), headers, debug);
    }

    public static Request createUploadRequest(String url, RequestParams params, FilePart file, RequestParams headers, boolean debug) {
        return createUploadRequest(url, params, Collections.singletonList(file), headers, debug);
    }

    /** String parameters and file parts in one multipart form; a part without a body is left out. */
    public static Request createUploadRequest(String url, RequestParams params, List<FilePart> files, RequestParams headers, boolean debug) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (files != null) {
            for (FilePart part : files) {
                if (part != null && part.body != null) {
                    body.addFormDataPart(part.name, part.filename, part.body);
                }
            }
        }
        return build(new Request.Builder().url(url).post(body.build()), headers, debug);
    }

    private static Request build(Request.Builder builder, RequestParams headers, boolean debug) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.urlParams.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.build();
        if (debug) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        return request;
    }
}
