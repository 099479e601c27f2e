/*
 * Targets the settings-update endpoint, expects a MyGomeQuickSettingBean reply and passes it to
 * updateUI when the task finishes.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.MyGomeQuickSettingBean;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

public class RequestLoginUpdateGomeAccountTask extends GLoginBaseTask<MyGomeQuickSettingBean> {

    public RequestLoginUpdateGomeAccountTask(Context currActivity, boolean isProgressShow) {
        super(currActivity, isProgressShow);
    }

    @Override
    public Class<MyGomeQuickSettingBean> getTClass() {
        return MyGomeQuickSettingBean.class;
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_UPDATE_SETTING;
    }

    /**
     * Does nothing by default; override it to handle the reply, which onPost forwards without
     * checking cancelled or errMsg.
     */
    public void updateUI(MyGomeQuickSettingBean myGomeQuickSettingBean) {}
 
    @Override
    public void onPost(boolean cancelled, MyGomeQuickSettingBean data, String errMsg) {
        updateUI(data);
    }

    @Override
    public String builder() {
        return null;
    }
}
