package com.cyroza.ecmall.business.login.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The login hub's pager (mygome_login_activity's my_gome_viewpager). LoginActivity uses it as a
 * plain ViewPager: adapter, page listener, off-screen limit and current item.
 */
public class LoginViewPager extends ViewPager {

    public LoginViewPager(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor; without it the pager cannot be declared in XML.
     */
    public LoginViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
