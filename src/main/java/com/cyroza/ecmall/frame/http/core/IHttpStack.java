/*
 * Pluggable transport that executes a GRequest and returns a GResponse.
 */
package com.cyroza.ecmall.frame.http.core;

import java.io.IOException;

public interface IHttpStack {

	public GResponse execHttp(GRequest request) throws IOException;
}
