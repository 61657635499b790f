// Stand-in for the maker's androidsdk DisposeDataHandle (not served): a listener with what its answer needs.
package cns.workspace.lib.androidsdk.httputils.listener;

import com.alibaba.fastjson.TypeReference;

public class DisposeDataHandle {

    public final DisposeDataListener mListener;
    public final TypeReference<?> mTypeReference;
    public final String mSource;
    public final boolean mDebug;

    public DisposeDataHandle(DisposeDataListener listener, TypeReference<?> typeReference, boolean debug) {
        this(listener, typeReference, null, debug);
    }

    /** For downloads: the body is written to the file at source. */
    public DisposeDataHandle(DisposeDownloadListener listener, String source, boolean debug) {
        this(listener, null, source, debug);
    }

    private DisposeDataHandle(DisposeDataListener listener, TypeReference<?> typeReference, String source, boolean debug) {
        mListener = listener;
        mTypeReference = typeReference;
        mSource = source;
        mDebug = debug;
    }
}
