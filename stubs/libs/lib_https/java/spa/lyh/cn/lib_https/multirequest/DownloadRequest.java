// Stand-in for the maker's lib_https download request (not served): a download waiting for a pool.
package spa.lyh.cn.lib_https.multirequest;

import okhttp3.Request;
import spa.lyh.cn.lib_https.listener.DisposeMultiDownloadListener;

public class DownloadRequest {
    final Request request;
    final DisposeMultiDownloadListener listener;

    public DownloadRequest(Request request, DisposeMultiDownloadListener listener) {
        this.request = request;
        this.listener = listener;
    }
}
