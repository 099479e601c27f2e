/*
 * Image view that toggles password visibility: each tap flips a flag, switches between open and
 * closed eye icons, and, if a PasswordEditText is attached, shows or hides its text to match.
 */
package com.cyroza.ecmall.business.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.misarel.safekeyboard.PasswordEditText;
import com.cyroza.ecmall.login.R;

public class PasswordVisibleImageView extends AppCompatImageView implements View.OnClickListener {
    private PasswordEditText mPasswordEditText;
    /**
     * Starts false (hidden), so the first tap switches to visible and shows the open eye.
     */
    private boolean mVisible;

    public PasswordVisibleImageView(Context context) {
        this(context, null);
    }

    public PasswordVisibleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordVisibleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view registers itself as its own click listener, so any later setOnClickListener
        // call replaces the toggle behaviour.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mVisible = !mVisible;
        setImageResource(mVisible ? R.drawable.icon_login_eye_open : R.drawable.icon_login_eye_closed);
        if (mPasswordEditText != null) {
            mPasswordEditText.setVisiblePassword(mVisible);
        }
    }

    /**
     * Can be attached at any time; taps made before then only change the icon, and attaching does
     * not push the current state to the field.
     */
    public void setPasswordEditText(PasswordEditText passwordEditText) {
        this.mPasswordEditText = passwordEditText;
    }
}
