/*
 * Callback given the rebuilt "k=v;" cookie string after cookies change.
 */
package com.cyroza.mobile.frame.ghttp.inter;

public interface ResCookieListener {
    /**
     * 刷新cookie信息
     */
    void refresh(String cookie);
}
