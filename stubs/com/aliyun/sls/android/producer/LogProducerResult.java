package com.aliyun.sls.android.producer;

/**
 * Stand-in for the Aliyun SLS log producer's result codes (the producer is not served).
 */
public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_INVALID,
    LOG_PRODUCER_DROP_ERROR;

    public static LogProducerResult fromInt(int value) {
        return values()[value];
    }
}
