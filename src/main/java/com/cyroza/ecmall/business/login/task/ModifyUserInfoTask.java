/*
 * Uploads changes to account info. When the constructor received file bytes, getResponse hands the
 * request to BaseTaskForFile. Otherwise it builds a plain GRequest from the URL, getParams and
 * forceSignUseGet, and runs it through GHttp. onPre shows an uploading toast before the request
 * starts.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.frame.http.core.GHttp;
import com.cyroza.ecmall.frame.http.core.GRequest;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.io.IOException;
import java.util.Map;

/**
 * 设置账户信息
 * 
 * 
 */
public class ModifyUserInfoTask extends BaseTaskForFile {

    public ModifyUserInfoTask(Context context, boolean refus, byte[] data) {
        super(context, refus, data);
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_MODIFY_USERINFO;
    }

    
    @Override
    protected String getResponse(Map<String, String> _GlobalConfig) {
        // A null data array means there is no file, so the form-only request below is used.
        if (mData != null) {//有上传文件时
            return super.getResponse(_GlobalConfig);
        }
        String response = null;
        GRequest request = new GRequest();
        request.mUrl = getUrl(getServerUrl());
        request.mForm = getParams();
        request.forceSignUseGet = forceSignUseGet();
        try {
            // On IOException the stack trace is printed and the method returns null.
            response = GHttp.getInstance().execHttp(request, true).getBodyString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public void onPre() {
        super.onPre();
        ToastUtils.showToast(mContext, "上传中....");
    }

}
