/*
 * Single-method callback interface, taking no arguments and returning nothing.
 */
package com.cyroza.ecmall.core.util;

public interface PushClassNotfindCallback {
    void notfindClass();
}
