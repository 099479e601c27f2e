package com.growingio.android.sdk.track.webservices;

/**
 * Stand-in for GrowingIO's debugger model type (GrowingIO is not served).
 */
public class Debugger {
}
