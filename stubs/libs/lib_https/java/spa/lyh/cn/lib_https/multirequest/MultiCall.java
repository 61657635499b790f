// Stand-in for the maker's lib_https MultiCall (not served): a data request waiting for a pool.
package spa.lyh.cn.lib_https.multirequest;

import okhttp3.Request;
import spa.lyh.cn.lib_https.listener.DisposeMultiDataListener;

public class MultiCall {
    final Request request;
    final DisposeMultiDataListener listener;

    public MultiCall(Request request, DisposeMultiDataListener listener) {
        this.request = request;
        this.listener = listener;
    }
}
