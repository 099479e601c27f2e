package com.cyroza.mobile.login;

import android.content.Context;
import android.view.View;

/**
 * Lets the host build the view of a third-party login icon (its own image loader); without one
 * the login screens load the icon themselves.
 */
public interface ThirdLoginIconAdapter {
    /**
     * The view returned is the icon itself, so it has to load url on its own.
     */
    View buildImageView(Context context, String url, int defaultRes);
}
