/*
 * Stand-in for China Mobile's one-key auth SDK's authorisation-page settings (com.cmic.sso.sdk),
 * which no registry here serves; only the login-button listener the app sets.
 */
package com.cmic.sso.sdk;

import com.cmic.sso.sdk.auth.LoginClickListener;

public class AuthThemeConfig {
    private final LoginClickListener loginClickListener;

    private AuthThemeConfig(Builder builder) {
        this.loginClickListener = builder.loginClickListener;
    }

    public LoginClickListener getLoginClickListener() {
        return loginClickListener;
    }

    public static class Builder {
        private LoginClickListener loginClickListener;

        public Builder setLogBtnClickListener(LoginClickListener listener) {
            this.loginClickListener = listener;
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
