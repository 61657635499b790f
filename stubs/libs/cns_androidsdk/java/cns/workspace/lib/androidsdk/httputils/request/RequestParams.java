// Stand-in for the maker's androidsdk RequestParams (not served): ordered string parameters or headers.
package cns.workspace.lib.androidsdk.httputils.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    final Map<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }
}
