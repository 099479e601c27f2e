/*
 * Stand-in for Apache Cordova's PluginResult (modified Cordova of com.cyroza.mcp.wap, served by no
 * registry): one answer to a page's call, its status and its message as JSON text.
 */
package org.apache.cordova;

import org.json.JSONObject;

public class PluginResult {

    public enum Status {
        OK, INVALID_ACTION, ERROR
    }

    private final Status status;
    private final String jsonMessage;

    public PluginResult(Status status) {
        // The message is the status name, unlike Cordova, which sends a readable text such as
        // "Invalid action".
        this(status, JSONObject.quote(status.name()));
    }

    PluginResult(Status status, String jsonMessage) {
        this.status = status;
        this.jsonMessage = jsonMessage;
    }

    public Status getStatus() {
        return status;
    }

    /** The message as JSON text, handed to the page as it is. */
    public String getJsonMessage() {
        return jsonMessage;
    }
}
