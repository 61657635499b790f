// Stand-in for xUtils 2 RequestParams (not served): form body parameters, in the order added.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** The form body; a parameter with no name or value is left out. */
    public FormBody toFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (String[] param : bodyParams) {
            if (param[0] != null && param[1] != null) {
                builder.add(param[0], param[1]);
            }
        }
        return builder.build();
    }
}
