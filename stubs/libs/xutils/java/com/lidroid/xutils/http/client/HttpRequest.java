// Stand-in for xUtils 2 HttpRequest (not served): holds the HTTP method names the calls use.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
