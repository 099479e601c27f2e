/*
 * Fetches login-page icon templates with no request body and, after a successful reply, picks one
 * image URL to hand to updateImgIcon. The URL comes from the first non-null template whose code
 * equals TEMPLETCODE: the first data item of that template, then the first entry of its image
 * list. Any null or empty level along that path ends the handling silently.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.LoginIconResponse;
import com.cyroza.ecmall.business.login.bean.LoginIconTemplet;
import com.cyroza.ecmall.business.login.bean.LoginIconTempletData;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

import java.util.List;

public class GetLoginIconTask extends GLoginBaseTask<LoginIconResponse> {
    private static final String TEMPLETCODE = "GomeLogo";

    public GetLoginIconTask(Context context, boolean isShowProgress) {
        super(context, isShowProgress);

    }

    @Override
    public String getServerUrl() {
        return Constants.URL_LOGIN_ICON_IMG;
    }

    @Override
    public Class<LoginIconResponse> getTClass() {
        return LoginIconResponse.class;
    }

    @Override
    public String builder() {
        return null;
    }


    @Override
    public void onPost(boolean success, LoginIconResponse rsp, String message) {
        if (!success || rsp == null) {
            return;
        } else {
            List<LoginIconTemplet> tempetList = rsp.getTempletList();
            if (tempetList == null) {
                return;
            }
            LoginIconTemplet tempet = null;
            for (LoginIconTemplet loginTemplet : tempetList) {
                if (loginTemplet == null) {
                    continue;
                }
                if (TEMPLETCODE.equals(loginTemplet.getTempletCode())) {
                    tempet = loginTemplet;
                    break;
                }
            }
            if (tempet == null) {
                return;
            }
            List<LoginIconTempletData> dataList = tempet.getDataList();
            if (dataList == null || (dataList != null && dataList.size() <= 0)) {
                return;
            }
            LoginIconTempletData data = dataList.get(0);
            if (data == null) {
                return;
            }
            String[] imgUrl = data.getImgUrlList();
            if (imgUrl == null || (imgUrl != null && imgUrl.length <= 0)) {
                return;
            }
            // For example, given templates [null, A with another code, B with code TEMPLETCODE], B
            // is picked. From B's data list [d0, d1] only d0 is read, and from d0's image URLs
            // only the first is used.
            updateImgIcon(imgUrl[0]);
        }
    }

    /**
     * Empty here; a subclass can override it to use the chosen URL. It is called at most once per
     * reply.
     */
    public void updateImgIcon(String url) {

    }

    @Override
    public void noNetError() {
    }
}
