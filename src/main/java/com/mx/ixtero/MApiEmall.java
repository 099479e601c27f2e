/*
 * Holds one lazily created shared instance that adds nothing to BaseApi, so it keeps its own base
 * URL and client settings.
 */
package com.mx.ixtero;

import com.mx.ixtero.base.BaseApi;

/**
 * API接口
 */

public class MApiEmall extends BaseApi {
    private static MApiEmall sInstance;
    private MApiEmall(){}

    public static MApiEmall instance(){
        if(sInstance != null) return sInstance;
        synchronized (MApiEmall.class){
            if(sInstance == null){
                sInstance = new MApiEmall();
            }
            return sInstance;
        }
    }
}
