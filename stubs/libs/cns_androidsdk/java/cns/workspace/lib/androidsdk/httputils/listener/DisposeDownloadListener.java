// Stand-in for the maker's androidsdk DisposeDownloadListener (not served): onSuccess gets the written File.
package cns.workspace.lib.androidsdk.httputils.listener;

public interface DisposeDownloadListener extends DisposeDataListener {
}
