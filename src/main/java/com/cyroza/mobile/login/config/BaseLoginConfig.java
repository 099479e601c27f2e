/*
 * Abstract base for login channel configs, holding an enable switch.
 */
package com.cyroza.mobile.login.config;

public abstract class BaseLoginConfig {
    /**
     * 是否使用该登陆（渠道总开关）
     */
    public boolean enable = true;

}
