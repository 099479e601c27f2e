package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * Answer to a request for an SMS code (Login.parseJsonMobile): the server's flags only.
 */
public class GetActivateCode extends BaseResponse {
}
