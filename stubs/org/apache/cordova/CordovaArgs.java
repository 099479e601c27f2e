/*
 * Stand-in for Apache Cordova's CordovaArgs (modified Cordova of com.cyroza.mcp.wap, served by no
 * registry): the arguments of a page's call, read by position.
 */
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONObject;

public class CordovaArgs {

    private final JSONArray args;

    public CordovaArgs(JSONArray args) {
        this.args = args;
    }

    public String optString(int index) {
        return args.optString(index);
    }

    public int optInt(int index) {
        return args.optInt(index);
    }

    public JSONObject optJSONObject(int index) {
        return args.optJSONObject(index);
    }
}
