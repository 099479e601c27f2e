/*
 * Reports a tracking hit for a page. It reads or creates the per-install identifier in shared
 * preferences, DES-encrypts it with this task's own key and posts it as JSON under the page tag.
 * The same preference key is read by the captcha, username and resend tasks, so all of them share
 * one identifier.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.core.app.AppConstants;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;

import java.util.UUID;

import org.json.JSONObject;

public class BuryingPointTask extends GLoginBaseTask<BaseResponse> {
    private Context context;
    /**
     * Preference key for the shared identifier; other tasks refer to it through this constant.
     */
    public static final String BURYINGPOINT ="buryingpoint";
    /**
     * Page tags serve as the JSON field name; callers pass one of these as pageTag.
     */
    public static final String LOGINACTIVITY ="l";//LoginActivity
    private String pageTag;

    public static final String LAUNCHACTIVITY="s";
    private static final String BURYINGPOINT_KEY="shlp3des";

    public BuryingPointTask(Context context,String pageTag) {
        super(context, false,false);
        this.context = context;
        this.pageTag = pageTag;
    }

    @Override
    public String getServerUrl() {
        return AppConstants.BURYING_POINT;
    }

    @Override
    public String builder() {
        JSONObject json = new JSONObject();
        // Any exception is swallowed, in which case an empty JSON object is sent.
        try {
            PreferenceUtils.getSharePreferfence(context);
            String buriedPoint = PreferenceUtils.getStringValue(BURYINGPOINT, "");
            if (TextUtils.isEmpty(buriedPoint)) {
                buriedPoint = UUID.randomUUID().toString();
                PreferenceUtils.setStringValue(BURYINGPOINT, buriedPoint);
            }
            String buriedPointStr = DESUtils.encryptDES(buriedPoint, BURYINGPOINT_KEY);
            json.put(pageTag, buriedPointStr);

        } catch (Exception e) {

        }
        return super.createJsonBuilder(json.toString());
    }

    @Override
    public void noNetError() {

    }
}
