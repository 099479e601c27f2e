package cn.com.cyroza.meixin.api.response;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 外层基本的请求返回数据
 */
@Deprecated
public class MResponse implements Serializable {
    /**
     * isSuccess reads only this flag; it is set separately from code, so the two are not checked
     * against each other.
     */
    private boolean success;
    private int code;
    /**
     * 会话是否失效，失效时为 Y
     */
    private String isSessionExpired;
    private String message;
    /**
     * These curl fields are public and have no accessors; toString prints only success, code and
     * message.
     */
    public int curl_errno;
    public String curl_error;


    public int getCode() {
        return code;
    }

    public String getIsSessionExpired() {
        return isSessionExpired;
    }

    public String getMessage() {
        return message;
    }

    /**
     *当会话失效时传递过来Y（不区分大小写）
     */
    public boolean isExpired() {
        // Matching ignores case, so "y" and "Y" both mean expired; null, empty or any other value
        // means not expired.
        if (!TextUtils.isEmpty(isSessionExpired) && "Y".equalsIgnoreCase(isSessionExpired)) {
            return true;
        }
        return false;
    }

    /**
     *返回接口是否调用成功
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsSessionExpired(String isSessionExpired) {
        this.isSessionExpired = isSessionExpired;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "MResponse{" +
                "success=" + success +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
