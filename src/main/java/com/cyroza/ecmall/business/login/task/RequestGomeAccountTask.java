/*
 * Requests account data of a given type from the update endpoint and hands the parsed bean to
 * updateUI. The request body is a JSON object holding only the type string. parser turns the raw
 * reply into a MyGomeQuickAccountAllBean, and onPost forwards that result to updateUI.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountAllBean;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

public class RequestGomeAccountTask extends GLoginBaseTask<MyGomeQuickAccountAllBean> {

    /**
     * Defaults to "login", but the constructor always overwrites it with its argument.
     */
    private String type = "login";

    public RequestGomeAccountTask(Context currActivity, boolean isProgressShow,String type) {
        super(currActivity, isProgressShow);
        this.type = type;
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_UPDATE;
    }

    /**
     * Does nothing here, so overriding it is the only way shown to receive the result; onPost
     * passes data straight through and ignores cancelled and errMsg.
     */
    public void updateUI(MyGomeQuickAccountAllBean gomeQuickAccountAllBean) {}
 
    @Override
    public void onPost(boolean cancelled, MyGomeQuickAccountAllBean data, String errMsg) {
        updateUI(data);
    }

    @Override
    public MyGomeQuickAccountAllBean parser(String result) {
        return MyGomeQuickAccountAllBean.parseMyGomeQuickAccountAllBean(result);
    }

    @Override
    public String builder() {
        JSONObject json = new JSONObject();
        try {
        	json.put("type", type);
        }catch (JSONException e){
        	e.printStackTrace();
        }
        return super.createJsonBuilder(json.toString());
    }
}
