/*
 * Stand-in for China Unicom's one-key auth SDK's callback (com.sdk.base.api), which no registry
 * here serves.
 */
package com.sdk.base.api;

public interface CallBack<T> {
    void onFailed(int code, int status, String message, String seq);

    void onSuccess(int code, String message, int status, T response, String seq);
}
