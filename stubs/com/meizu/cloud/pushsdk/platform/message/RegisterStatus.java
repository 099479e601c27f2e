package com.meizu.cloud.pushsdk.platform.message;

/**
 * Stand-in for the Meizu push registration result (Meizu push is not served): a code ("200" when
 * registered) and the push id.
 */
public class RegisterStatus {
    private final String code;
    private final String pushId;

    public RegisterStatus(String code, String pushId) {
        this.code = code;
        this.pushId = pushId;
    }

    public String getCode() {
        return code;
    }

    public String getPushId() {
        return pushId;
    }
}
