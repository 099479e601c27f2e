package com.cyroza.ecmall.core.task.response;

/**
 * Answer of the device-fingerprint upload: data is the fingerprint.
 */
public class DeviceInfoResponse extends BaseResponse {
    public String data;
}
