/*
 * Asks the server whether a captcha is needed, posting only the encrypted per-install identifier
 * under the given page tag and parsing the reply into a CheckNeedCaptcha. AgainSendVerifyCodeTask
 * and CheckUserNameTask reuse its public field name and key, so those requests carry the
 * identifier encrypted in the same way.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.bean.CheckNeedCaptcha;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.core.app.AppConstants;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;

import java.util.UUID;

import org.json.JSONObject;

public class CheckIsNeedCaptchaTask extends GLoginBaseTask<CheckNeedCaptcha> {

    private Context context;
    private String pageTag;
    /**
     * Field name that other tasks use when they attach the identifier encrypted with the key
     * below.
     */
    public static final String REGISTERSTEPFIRSTFRAGMENT ="c";

    public static final String CHECKISNEEDCAPTCHA_KEY="ccap3des";

    public CheckIsNeedCaptchaTask(Context context,String pageTag) {
        super(context,true, true);
        this.context = context;
        this.pageTag = pageTag;
    }

    @Override
    public String builder() {

        JSONObject json = new JSONObject();

        // Errors are swallowed; the request then goes out as an empty JSON object.
        try {
            PreferenceUtils.getSharePreferfence(context);
            // Same lookup-or-create logic as BuryingPointTask, so the same identifier is reused,
            // but here it is encrypted with the captcha key instead of the tracking key.
            String buriedPoint = PreferenceUtils.getStringValue(BuryingPointTask.BURYINGPOINT, "");
            if (TextUtils.isEmpty(buriedPoint)) {
                buriedPoint = UUID.randomUUID().toString();
                PreferenceUtils.setStringValue(BuryingPointTask.BURYINGPOINT, buriedPoint);
            }
            String buriedPointStr = DESUtils.encryptDES(buriedPoint, CHECKISNEEDCAPTCHA_KEY);
            json.put(pageTag, buriedPointStr);
        } catch (Exception e) {

        }
        return super.createJsonBuilder(json.toString());
    }

    @Override
    public String getServerUrl() {
        return AppConstants.CHECK_IS_NEEDCAPTCHA;
    }

    @Override
    public Class<CheckNeedCaptcha> getTClass() {
        return CheckNeedCaptcha.class;
    }
}
