package com.cyroza.mobile.login;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * What other modules may ask of the login module; LoginManager implements it and registers itself
 * with core's LoginUtils.
 */
public interface LoginManagerInter {
    /**
     * The outcome arrives through listener, not a return value, so it need not be known when this
     * returns.
     */
    void autoLogin(Context context, AutoLoginListener listener);

    void login(Context context);

    /**
     * The shorter overloads pass no bundle and no request code.
     */
    void login(Context context, Bundle bundle, int requestCode);

    void login(Fragment fragment);

    void login(Fragment fragment, Bundle bundle, int requestCode);

    void logout(Context context, LogoutListener listener);

    interface AutoLoginListener {
        void onResult(AutoLoginState state);
    }

    interface LogoutListener {
        void onResult(boolean success);
    }
}
