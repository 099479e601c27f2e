/*
 * Serializable holder for a single public one-key login token string.
 */
package com.cyroza.ecmall.business.login.bean;

import java.io.Serializable;

public class MobileOneKeyLoginBean implements Serializable {
    //移动号码闪验
    public String oneKeyLoginToken;

}
