/*
 * Response to submitting a phone binding, adding only a new-user flag string.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

public class SubmitBindPhone extends BaseResponse {
    public String isNewUser;
}
