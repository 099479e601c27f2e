package com.cyroza.ecmall.business.login.ui.activity;

import com.cyroza.ecmall.business.login.LoginBaseActivity;

/**
 * Forgot-password screen. LoginFragment (request 100) and PasswordResetActivity (member-card fail code 3004) only start it.
 */
public class RetrievePasswordStep2Activity extends LoginBaseActivity {
}
