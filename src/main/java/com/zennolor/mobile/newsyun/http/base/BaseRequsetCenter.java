/*
 * Sends the app's HTTP calls through a shared client. Each method builds an OkHttp Request with
 * CommonRequest (POST, GET, upload, or a bare GET for downloads), wraps a listener and the
 * expected TypeReference in a DisposeDataHandle, hands both to CommonOkHttpClient and returns the
 * Call. The overloads that take an Activity open a new modal loading dialog before sending and
 * close it in both callbacks before forwarding. The other overloads only forward results, and
 * every wrapper skips a null listener. App.getDebugMode() is read for both the request and the
 * handle.
 */
package com.zennolor.mobile.newsyun.http.base;

import android.app.Activity;

import cns.workspace.lib.androidsdk.httputils.CommonOkHttpClient;
import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataHandle;
import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.httputils.listener.DisposeDownloadListener;
import cns.workspace.lib.androidsdk.httputils.model.FilePart;
import cns.workspace.lib.androidsdk.httputils.request.CommonRequest;
import cns.workspace.lib.androidsdk.httputils.request.RequestParams;

import com.alibaba.fastjson.TypeReference;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.view.LoadingDialogNew;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Holds no state: every method is static, and each call creates its own dialog and request, so
 * concurrent calls share nothing here.
 */
public class BaseRequsetCenter {

        //发送请求
    public static Call postRequest(final Activity activity, String url, RequestParams params, RequestParams headers, final DisposeDataListener listener, TypeReference<?> typeReference) {
        // The dialog is built per call and cannot be closed by touching outside it, so the screen
        // stays blocked until a callback dismisses it. The isShowing check always passes on a
        // dialog that was just created.
        final LoadingDialogNew loadDialog;
        loadDialog = new LoadingDialogNew(activity);
        loadDialog.setCanceledOnTouchOutside(false);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        // The same debug flag goes to the request builder and to the handle, so both sides see one
        // mode per call.
        Request request = CommonRequest.createPostRequest(url, params, headers, App.getDebugMode());
        // The anonymous listener is what the handle calls back: it closes the dialog, then
        // forwards to the caller's listener, which may be null. The returned Call can be used to
        // cancel the request.
        return CommonOkHttpClient.sendResquest(request, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Unless the activity is finishing, the dialog is dismissed first, so it is already
                // gone when the caller's listener runs.
                if (!activity.isFinishing() && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                if (listener != null) {
                    listener.onSuccess(responseObj);
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                // On failure the dialog is closed under the same guard. While the activity is
                // finishing the dialog is left alone, but the caller's listener still hears the
                // failure.
                if (!activity.isFinishing()) {
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                }
                if (listener != null) {
                    listener.onFailure(reasonObj);
                }
            }
        }, typeReference, App.getDebugMode()));
    }

    /**
     * Same POST flow without an Activity, so no dialog is shown. The wrapper exists only to drop
     * callbacks when the listener is null.
     */
    public static Call postRequest(String url, RequestParams params, RequestParams headers, final DisposeDataListener listener, TypeReference<?> typeReference) {
        Request request = CommonRequest.createPostRequest(url, params, headers, App.getDebugMode());
        return CommonOkHttpClient.sendResquest(request, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess(responseObj);
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                if (listener != null) {
                    listener.onFailure(reasonObj);
                }
            }
        }, typeReference, App.getDebugMode()));
    }

             //提交get请求
    public static Call getRequest(final Activity activity, String url, RequestParams params, RequestParams headers, final DisposeDataListener listener, TypeReference<?> typeReference) {
        // Mirrors the Activity POST overload step for step; only the request builder differs.
        final LoadingDialogNew loadDialog;
        loadDialog = new LoadingDialogNew(activity);
        loadDialog.setCanceledOnTouchOutside(false);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        Request request = CommonRequest.createGetRequest(url, params, headers, App.getDebugMode());
        return CommonOkHttpClient.sendResquest(request, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (!activity.isFinishing() && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                if (listener != null) {
                    listener.onSuccess(responseObj);
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                // These nested checks match the single condition used in onSuccess: no dismissal
                // while the activity finishes, and forwarding either way.
                if (!activity.isFinishing()) {
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                }

                if (listener != null) {
                    listener.onFailure(reasonObj);
                }

            }
        }, typeReference, App.getDebugMode()));
    }

    /**
     * Dialog-free GET, matching the dialog-free POST overload.
     */
    public static Call getRequest(String url, RequestParams params, RequestParams headers, final DisposeDataListener listener, TypeReference<?> typeReference) {
        Request request = CommonRequest.createGetRequest(url, params, headers, App.getDebugMode());
        return CommonOkHttpClient.sendResquest(request, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess(responseObj);
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                if (listener != null) {
                    listener.onFailure(reasonObj);
                }

            }
        }, typeReference, App.getDebugMode()));
    }

        //提交上传文件请求
    public static Call postFileRequest(final Activity activity, String url, RequestParams params, FilePart files, RequestParams headers, final DisposeDataListener listener, TypeReference<?> typeReference) {
        // Upload with one FilePart; dialog handling and callback order are the same as for POST.
        final LoadingDialogNew loadDialog;
        loadDialog = new LoadingDialogNew(activity);
        loadDialog.setCanceledOnTouchOutside(false);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        // The file part is given to the builder together with the params and headers, so all of
        // them go in one request.
        final Request request = CommonRequest.createUploadRequest(url, params, files, headers, App.getDebugMode());
        Call call = CommonOkHttpClient.sendResquest(request, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (!activity.isFinishing() && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }

                if (listener != null) {
                    listener.onSuccess(responseObj);
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                if (!activity.isFinishing()) {
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                }

                if (listener != null) {
                    listener.onFailure(reasonObj);
                }

            }
        }, typeReference, App.getDebugMode()));
        return call;
    }

     //提交上传文件请求
    public static Call postFileRequest(final Activity activity, String url, RequestParams params, List<FilePart> files, RequestParams headers, final DisposeDataListener listener, TypeReference<?> typeReference) {
        // Same upload flow, but a list of file parts is passed to the list overload of
        // createUploadRequest.
        final LoadingDialogNew loadDialog;
        loadDialog = new LoadingDialogNew(activity);
        loadDialog.setCanceledOnTouchOutside(false);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        final Request request = CommonRequest.createUploadRequest(url, params, files, headers, App.getDebugMode());
        Call call = CommonOkHttpClient.sendResquest(request, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (!activity.isFinishing() && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                if (listener != null) {
                    listener.onSuccess(responseObj);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (!activity.isFinishing()) {
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                }
                if (listener != null) {
                    listener.onFailure(reasonObj);
                }
            }
        }, typeReference, App.getDebugMode()));
        return call;
    }

            //        提交下载文件请求
    public static Call downloadFile(String url, String filepath, final DisposeDownloadListener listener) {
        // Downloads use a bare GET with no params or headers.
        Request request = CommonRequest.createGetRequest(url, null, null, App.getDebugMode());
        // No dialog and no null-guarding wrapper here. The download listener and target file path
        // go straight into the handle, which CommonOkHttpClient.downloadFile uses instead of
        // sendResquest.
        return CommonOkHttpClient.downloadFile(request, new DisposeDataHandle(listener, filepath, App.getDebugMode()));
    }
}
