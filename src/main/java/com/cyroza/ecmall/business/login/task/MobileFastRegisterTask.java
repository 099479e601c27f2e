/*
 * Registers an account quickly from a mobile number and verification code. builder returns the
 * string from Register.createFasterRegister exactly as it is, without the createJsonBuilder
 * wrapping used by the other tasks here. parser reads the reply with UserProfile.parseUserProfile.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.Register;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;

/**
 * 手机快速注册
 */
public class MobileFastRegisterTask extends GLoginBaseHttpsTask<UserProfile> {
    private String mobileNum;//手机号
    private String enCode;//验证码
    /**
     * Device MAC and IMEI, passed unchanged into the registration body.
     */
    private String mac;
    private String imei;
    
    public MobileFastRegisterTask(Context context, boolean refus,String mobileNum,String enCode ,String mac,String imei) {
        super(context, refus);
        this.mobileNum = mobileNum ;
        this.enCode = enCode;
        this.mac= mac ;
        this.imei = imei;
    }

    @Override
    public String builder() {
        String result = Register.createFasterRegister(mobileNum, enCode,mac,imei);
        return result;
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_VACCOUNT_FAST_REGISTER;
    }

    @Override
    public UserProfile parser(String result) {
        return UserProfile.parseUserProfile(result);
    }
}
