package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * Answer to a mobile activation check (Register.parseActivateMobile): the server's flags only.
 */
public class PhoneActivation extends BaseResponse {
}
