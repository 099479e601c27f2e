/*
 * Holds login configuration values such as keys, app ids and scopes in one lazily created,
 * process-wide object whose public fields callers assign and read directly.
 */
package com.cyroza.ecmall.business.login.util;

public class LoginAccountInfoConstants {
    
    private static volatile LoginAccountInfoConstants instance;
    
    protected LoginAccountInfoConstants() {
        
    }
    
    /**
     * Double-checked locking: the volatile field publishes the fully built instance to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static LoginAccountInfoConstants getInstance() {
        if (null == instance) {
            synchronized (LoginAccountInfoConstants.class) {
                if(null == instance) {
                    instance = new LoginAccountInfoConstants();
                }
            }
        }
        return instance;
    }
    
    /**
     * These fields are unsynchronized and stay false or null until some caller assigns them.
     */
    public boolean jumpInterest;
    public String findPasswordKey;
    public String newRegisterAesKey;
    public String newRegisterMd5Key;
    public String fastLoginAesKey;
    public String fastLoginMd5Key;
    public String loginKey;
    public String qqAppid;
    public String weixinAppid;
    public String weiboAppKey;
    public String weiboScope;
    public String qqScope;
    public String weiboRedirectUrl;
    public String loginDesKey;
    public String privateKey; 
}
