package com.cyroza.ecmall.business.login.ui.activity;

import com.cyroza.ecmall.business.login.LoginBaseActivity;

/**
 * Store member-card login screen. LoginThridView (the gomestores channel, request 102) and PasswordResetActivity only start it.
 */
public class StoreMemberLoginActivity extends LoginBaseActivity {
}
