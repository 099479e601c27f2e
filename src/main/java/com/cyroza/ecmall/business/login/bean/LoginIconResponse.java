/*
 * Response holding a list of LoginIconTemplet entries, read and replaced through one getter and
 * setter pair.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

import java.util.List;

public class LoginIconResponse extends BaseResponse {
    /**
     * Package-private and unset by default, so the getter returns null until the setter or a
     * deserializer fills it.
     */
    List<LoginIconTemplet> templetList;

    public List<LoginIconTemplet> getTempletList() {
        return templetList;
    }

    public void setTempletList(List<LoginIconTemplet> templetList) {
        this.templetList = templetList;
    }
}
