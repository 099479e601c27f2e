package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * The logo shown on the login page.
 */
public class LoginIconV2Response extends BaseResponse {
    public String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }
}
