/*
 * Holds the headers, the key/value parameters and an optional raw JSON body for one request. It
 * turns them into a JSON request body, serialising the parameter map only when no JSON body has
 * been set.
 */
package net.jalvovia.request;

import com.ebc.gome.ghttp.util.MethodUtils;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestParams {

    public Map<String, String> headers = new HashMap<>();

    // json body
    public String jsonBody;

    public Map<String, String> params = new HashMap<>();

    public boolean useJsonBody;

    /**
     * The first call with jsonBody null serialises params and stores the result in jsonBody, so
     * later calls reuse it and ignore later edits to params. For example, params {a=1} gives the
     * body {"a":"1"}. A jsonBody set beforehand is sent as is.
     */
    public RequestBody toRequestBody() {
        if (jsonBody == null) {
            String json = (new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")).create().toJson(params);
            if (MethodUtils.isEmpty(json)) {
                json = "";
            }
            jsonBody = json;
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        String string = jsonBody;
        // A null body is sent as an empty string, so the returned body is never null and always
        // carries the JSON UTF-8 content type.
        if (string == null) {
            string = "";
        }
        return RequestBody.create(mediaType, string);
    }

    @Override public String toString() {
        return "params:" + this.params.toString() + "header:" + this.headers.toString();
    }
}
