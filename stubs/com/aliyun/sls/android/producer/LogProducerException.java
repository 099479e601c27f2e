package com.aliyun.sls.android.producer;

/**
 * Stand-in for the Aliyun SLS log producer's exception (the producer is not served): a producer
 * that cannot be set up.
 */
public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
