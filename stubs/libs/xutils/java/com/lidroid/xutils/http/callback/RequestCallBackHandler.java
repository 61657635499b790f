// Stand-in for xUtils 2 RequestCallBackHandler (not served): the type a running request is returned as.
package com.lidroid.xutils.http.callback;

public interface RequestCallBackHandler {
}
