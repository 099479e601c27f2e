package com.cyroza.mobile.login;

/**
 * Login SDK constants; LOG_SDK_VERSION goes into the user agent and can be set by the host
 * (LoginConfig.setUserAgentVersion).
 */
public class LoginConstants {
    /**
     * Not final, so readers get the host's value instead of a constant inlined into their code.
     */
    public static String LOG_SDK_VERSION = "1.0.0";
}
