/*
 * Callback reporting whether initialisation succeeded, with a message on failure.
 */
package com.cyroza.ecmall.business.login.oneKeyLogin.interfaces;

public interface OneKeyLoginInitCallback {

    void initSuccess();
    void initFailed(String msg);
}
