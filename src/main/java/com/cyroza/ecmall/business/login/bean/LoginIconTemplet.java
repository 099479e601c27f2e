/*
 * Serializable holder for one template: a list of data items plus string attributes for display
 * name, price flag, code, id and type, each stored and returned through plain accessors with no
 * checks. Serializing a template also serializes its data list, so the list implementation must
 * itself be serializable.
 */
package com.cyroza.ecmall.business.login.bean;

import java.io.Serializable;
import java.util.List;

public class LoginIconTemplet implements Serializable {
    /**
     * Items are LoginIconTempletData, which is also Serializable; the field is null until set.
     */
    private List<LoginIconTempletData> dataList;
    private String displayName;
    /**
     * Kept as a String rather than a boolean, and nothing here interprets its value, so callers
     * decide which text counts as true.
     */
    private String isPrice;
    private String templetCode;
    private String templetId;
    private String templetType;

    public List<LoginIconTempletData> getDataList() {
        return this.dataList;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getIsPrice() {
        return this.isPrice;
    }

    public String getTempletCode() {
        return this.templetCode;
    }

    public String getTempletId() {
        return this.templetId;
    }

    public String getTempletType() {
        return this.templetType;
    }

    public void setDataList(List<LoginIconTempletData> dataList) {
        this.dataList = dataList;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIsPrice(String isPrice) {
        this.isPrice = isPrice;
    }

    public void setTempletCode(String templetCode) {
        this.templetCode = templetCode;
    }

    public void setTempletId(String templetId) {
        this.templetId = templetId;
    }

    public void setTempletType(String templetType) {
        this.templetType = templetType;
    }
}
