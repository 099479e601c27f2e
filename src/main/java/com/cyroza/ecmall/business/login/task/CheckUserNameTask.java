/*
 * First step of a password reset: it sends the phone number as the login name, a fixed user type,
 * the captcha and the encrypted per-install identifier to the username-check URL. The request map
 * is serialized by FindPassWordEntity.createRequestJson and the reply is parsed by parseStep1Json,
 * so both formats are defined in that entity class.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.bean.FindPassWordEntity;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 第1步：验证用户名
 *
 */
public class CheckUserNameTask extends GLoginBaseHttpsTask<FindPassWordEntity.FindPasswordStep1>{

    private Context context;

    private String phoneNum;
    private String captchaCode;


    public CheckUserNameTask(Context context, boolean checkNetWork, String phoneNum, String captchaCode) {
        super(context, checkNetWork);
        this.context = context;
        this.phoneNum = phoneNum;
        this.captchaCode = captchaCode;
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_PWDRESET_CHECKUSERNAME;
    }

    @Override
    public String builder() {

        // A plain string map rather than a JSONObject; createRequestJson turns it into the request
        // body.
        Map<String,String> params = new HashMap<String,String>();

        params.put("userType", "2");
        params.put("loginName", phoneNum);
        params.put("captcha", captchaCode);

        // Uses the captcha check's key and field name; failures are swallowed and the request is
        // sent without the identifier.
        try {
            PreferenceUtils.getSharePreferfence(context);
            String buriedPoint = PreferenceUtils.getStringValue(BuryingPointTask.BURYINGPOINT, "");
            if (TextUtils.isEmpty(buriedPoint)) {
                buriedPoint = UUID.randomUUID().toString();
                PreferenceUtils.setStringValue(BuryingPointTask.BURYINGPOINT, buriedPoint);
            }
            String buriedPointStr = DESUtils.encryptDES(buriedPoint, CheckIsNeedCaptchaTask.CHECKISNEEDCAPTCHA_KEY);
            params.put(CheckIsNeedCaptchaTask.REGISTERSTEPFIRSTFRAGMENT, buriedPointStr);
        } catch (Exception e) {

        }


        String jsonStr = FindPassWordEntity.createRequestJson(params);

        return super.createJsonBuilder(jsonStr);
    }

    @Override
    public FindPassWordEntity.FindPasswordStep1 parser(String content) {

        return FindPassWordEntity.parseStep1Json(content);

    }



}
