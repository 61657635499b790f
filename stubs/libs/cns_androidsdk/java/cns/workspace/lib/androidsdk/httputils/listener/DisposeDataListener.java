// Stand-in for the maker's androidsdk DisposeDataListener (not served): the result of a request, on the main thread.
package cns.workspace.lib.androidsdk.httputils.listener;

public interface DisposeDataListener {

    /** The parsed body: the TypeReference's type, or the body text when none is given. */
    void onSuccess(Object responseObj);

    /** An OkHttpException. */
    void onFailure(Object reasonObj);
}
