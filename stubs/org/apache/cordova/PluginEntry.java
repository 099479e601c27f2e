/*
 * Stand-in for Apache Cordova's PluginEntry (modified Cordova of com.cyroza.mcp.wap, served by no
 * registry): a service name of the plugin list and the plugin class that answers it.
 */
package org.apache.cordova;

public class PluginEntry {

    public final String service;
    public final String pluginClass;
    public final boolean onload;

    public PluginEntry(String service, String pluginClass, boolean onload) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
    }
}
