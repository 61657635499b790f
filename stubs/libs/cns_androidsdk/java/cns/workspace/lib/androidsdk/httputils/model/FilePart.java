// Stand-in for the maker's androidsdk FilePart (not served): one file part of a multipart upload.
package cns.workspace.lib.androidsdk.httputils.model;

import okhttp3.RequestBody;

public class FilePart {
    public String name;
    public String filename;
    public RequestBody body;
}
