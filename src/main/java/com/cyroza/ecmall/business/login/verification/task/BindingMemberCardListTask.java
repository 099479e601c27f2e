/*
 * Fetches the member's store binding-card list from URL_MYGOME_MY_MEMBER_STORE_BINDING_CARD and
 * parses it into MyMemberBindingCardAllBean. builder is not overridden here, so the request body
 * comes from GLoginBaseTask.
 */
package com.cyroza.ecmall.business.login.verification.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.verification.bean.MyMemberBindingCardAllBean;
import com.cyroza.ecmall.business.login.verification.constant.UrlConstants;

public class BindingMemberCardListTask extends GLoginBaseTask<MyMemberBindingCardAllBean> {

    public BindingMemberCardListTask(Context context, boolean isShowError) {
        // Uses the three-argument base constructor with false, as the other parameterless tasks in
        // this package do.
        super(context, isShowError, false);
    }

    @Override
    public String getServerUrl() {
        return UrlConstants.URL_MYGOME_MY_MEMBER_STORE_BINDING_CARD;
    }

    @Override
    public Class<MyMemberBindingCardAllBean> getTClass() {
        return MyMemberBindingCardAllBean.class;
    }
}
