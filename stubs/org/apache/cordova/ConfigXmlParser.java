/*
 * Stand-in for Apache Cordova's ConfigXmlParser in the modified Cordova com.cyroza.mcp.wap is
 * written against (no registry serves it). It reads the app's res/xml/hybrid_plugin_config.xml:
 * <feature name="Service"><param name="android-package" value="plugin class"/>
 * [<param name="onload" value="true"/>]</feature> and <preference name=".." value=".."/>.
 */
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ConfigXmlParser {

    private static final String TAG = "ConfigXmlParser";

    private final CordovaPreferences prefs = new CordovaPreferences();
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<>();

    public void parse(Context context) {
        int id = context.getResources().getIdentifier("hybrid_plugin_config", "xml", context.getPackageName());
        if (id == 0) {
            LOG.e(TAG, "res/xml/hybrid_plugin_config.xml is missing");
            return;
        }
        XmlResourceParser xml = context.getResources().getXml(id);
        try {
            String service = null;
            String pluginClass = null;
            boolean onload = false;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                String tag = xml.getName();
                if (event == XmlPullParser.START_TAG && "feature".equals(tag)) {
                    service = xml.getAttributeValue(null, "name");
                    pluginClass = null;
                    onload = false;
                } else if (event == XmlPullParser.START_TAG && "param".equals(tag) && service != null) {
                    String name = xml.getAttributeValue(null, "name");
                    String value = xml.getAttributeValue(null, "value");
                    // Only android-package names the class here; Apache Cordova's parser also
                    // takes a param named package, and one named service renames the feature.
                    if ("android-package".equals(name)) {
                        pluginClass = value;
                    } else if ("onload".equals(name)) {
                        onload = Boolean.parseBoolean(value);
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(tag)) {
                    if (pluginClass != null) {
                        pluginEntries.add(new PluginEntry(service, pluginClass, onload));
                    }
                    service = null;
                } else if (event == XmlPullParser.START_TAG && "preference".equals(tag)) {
                    prefs.set(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            LOG.e(TAG, "hybrid_plugin_config.xml can't be read", e);
        } finally {
            xml.close();
        }
    }

    public CordovaPreferences getPreferences() {
        return prefs;
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }
}
