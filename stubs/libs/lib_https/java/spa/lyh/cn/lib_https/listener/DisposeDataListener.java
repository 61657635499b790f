// Stand-in for the maker's lib_https DisposeDataListener (not served): the result of one request.
package spa.lyh.cn.lib_https.listener;

import okhttp3.Headers;
import spa.lyh.cn.lib_https.exception.OkHttpException;

public interface DisposeDataListener {
    void onSuccess(Headers headers, String body);

    void onFailure(OkHttpException exception);
}
