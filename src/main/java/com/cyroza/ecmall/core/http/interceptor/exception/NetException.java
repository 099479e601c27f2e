/*
 * An IOException subtype that adds no fields or methods of its own.
 */
package com.cyroza.ecmall.core.http.interceptor.exception;

import java.io.IOException;

public class NetException extends IOException {
}
