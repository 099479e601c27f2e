package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * Answer to the account authorisation setting request: the server's flags only.
 */
public class MyGomeQuickSettingBean extends BaseResponse {
}
