package com.cyroza.mobile.login;

/**
 * How an automatic login ended.
 */
public enum AutoLoginState {
    /**
     * Exactly two outcomes, with no pending or cancelled state.
     */
    SUC,
    FAIL
}
