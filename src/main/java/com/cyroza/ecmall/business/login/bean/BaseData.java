package com.cyroza.ecmall.business.login.bean;

import java.io.Serializable;

/**
 * Base of the login beans parsed by hand (UserProfile, CheckApp, GetShortToken); each keeps its
 * own server flags, so this holds nothing but the serializable type.
 */
public class BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
}
