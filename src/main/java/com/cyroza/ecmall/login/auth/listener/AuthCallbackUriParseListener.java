package com.cyroza.ecmall.login.auth.listener;

/**
 * 授权回调 uri 的解析结果：结果码（AuthLoginConstant.AUTH_RESULT_*）、提示信息和授权码
 */
public interface AuthCallbackUriParseListener {

    void onAuthCallbackUriParse(String result, String msg, String authCode);
}
