/*
 * Response carrying a content text and a separate highlight text, both plain strings stored and
 * returned unchanged.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

public class UpgradeLoginPwdResponse extends BaseResponse {
    private String content;
    /**
     * No link to content is enforced, so either string may be null or set independently of the
     * other.
     */
    private String highLightContent;

    public String getContent() {
        return this.content;
    }

    public String getHighLightContent() {
        return this.highLightContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHighLightContent(String highLightContent) {
        this.highLightContent = highLightContent;
    }
}
