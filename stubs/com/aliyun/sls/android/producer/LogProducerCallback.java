package com.aliyun.sls.android.producer;

/**
 * Stand-in for the Aliyun SLS log producer's send callback (the producer is not served): told of
 * each packet sent, with its result code, request id, error message, raw and compressed bytes.
 */
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
