package com.growingio.android.sdk.track.webservices;

/**
 * Stand-in for GrowingIO's web service data type (GrowingIO is not served).
 */
public class WebService {
}
