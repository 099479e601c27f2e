package com.obrevo.mobile.captcha;

/**
 * Receives the captcha's events; handed to {@link DXCaptchaView#startToLoad(DXCaptchaListener)}.
 */
public interface DXCaptchaListener {
}
