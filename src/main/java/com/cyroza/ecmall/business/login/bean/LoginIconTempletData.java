/*
 * Serializable item within a template: an id, a type, a remark and an array of image URL strings,
 * all stored and returned as given.
 */
package com.cyroza.ecmall.business.login.bean;

import java.io.Serializable;

public class LoginIconTempletData implements Serializable {
    private String dataId;
    private String dataType;
    private String[] imgUrlList;
    private String remark;

    public String getDataId() {
        return this.dataId;
    }

    public String getDataType() {
        return this.dataType;
    }

    /**
     * Returns the same array reference held in the field, so a caller that changes its elements
     * changes this object too.
     */
    public String[] getImgUrlList() {
        return this.imgUrlList;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setImgUrlList(String[] imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
