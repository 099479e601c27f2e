package com.cyroza.ecmall.business.login.ui.activity;

import com.cyroza.ecmall.business.login.LoginBaseActivity;

/**
 * Web login screen for third-party channels without an SDK. LoginThridView only starts it (extras quickLoginCode and quickLoginName, request 102).
 */
public class ThirdLoginActivity extends LoginBaseActivity {
}
