/*
 * Uploads a byte array as a multipart image file by overriding getResponse to build a GRequest
 * itself and execute it through GHttp. The form fields come from getParams and the file from
 * getFormFile. Subclasses supply the URL and form fields by overriding getServerUrl and getParams,
 * both of which return null here.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.frame.http.core.GHttp;
import com.cyroza.ecmall.frame.http.core.GRequest;
import com.cyroza.ecmall.frame.http.core.RequestFile;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:增加上传文件的请求实例
 */
public class BaseTaskForFile extends GLoginBaseTask<BaseResponse> {
    protected byte[] mData;

    public BaseTaskForFile(Context context, boolean showProgressDialog, byte[] data) {
        super(context, showProgressDialog);
        this.mData = data;
    }

    /**
     * 文件参数
     */
    public Map<String, RequestFile> getFormFile(byte[] data) {
        // Always a single entry under the "image" part name, typed image/jpg, with the file name
        // "jpg".
        Map<String, RequestFile> fileMap = new HashMap<String, RequestFile>(1);
        RequestFile.Builder requestFile = new RequestFile.Builder();
        requestFile.setBytes(data);
        requestFile.setMediaType("image/jpg");
        requestFile.setFileName("jpg");
        fileMap.put("image", requestFile.build());
        return fileMap;
    }

    @Override
    protected String getResponse(Map<String, String> params) {
        String result = null;
        GRequest gRequest = new GRequest();
        gRequest.mUrl = getUrl(getServerUrl());
        // Form fields come from getParams, not from the params map passed in.
        gRequest.mForm = getParams();
        gRequest.mFormFile = getFormFile(mData);
        gRequest.forceSignUseGet = forceSignUseGet();
        try {
            // An IOException is printed and null is returned to the caller instead of a body.
            result = GHttp.getInstance().execHttp(gRequest, true).getBodyString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Class<BaseResponse> getTClass() {
        return BaseResponse.class;
    }


    @Override
    public String getServerUrl() {
        return null;
    }

    @Override
    public boolean forceSignUseGet() {
        return false;
    }

    public HashMap<String, String> getParams() {
        return null;
    }
}
