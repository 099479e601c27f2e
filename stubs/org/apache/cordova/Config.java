/*
 * Stand-in for Apache Cordova's Config (modified Cordova of com.cyroza.mcp.wap, served by no
 * registry): holds the parsed plugin configuration the web fragments share.
 */
package org.apache.cordova;

public class Config {

    public static ConfigXmlParser parser;
}
