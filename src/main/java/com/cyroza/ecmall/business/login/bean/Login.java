package com.cyroza.ecmall.business.login.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.cyroza.ecmall.core.app.GlobalApplication_;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.task.response.JsonResult;
import com.cyroza.ecmall.frame.http.core.GHttp;
import com.cyroza.ecmall.frame.http.core.GRequest;
import com.cyroza.ecmall.frame.http.core.GResponse;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Request bodies and answer parsers shared by the login tasks.
 */
public class Login {

    /** Body of an SMS code request. */
    public static String createJsonMobile(String mobile, String operateType) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
            json.put("operateType", operateType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** Answer to an SMS code request; null when there is no answer. */
    public static GetActivateCode parseJsonMobile(String result) {
        if (result == null) {
            return null;
        }
        return fillFlags(new GetActivateCode(), new JsonResult(result));
    }

    /** The third-party login entries; null when there is no answer. */
    public static ThirdLoginResponse parseJsonThirdLoginInfo(String result) {
        if (result == null) {
            return null;
        }
        return JSON.parseObject(result, ThirdLoginResponse.class);
    }

    /** "Y" when the server ended the session, else "N". */
    public static String parseJsonLoginOut(String result) {
        return new JsonResult(result).isSuccess ? BaseResponse.sY : "N";
    }

    /** An image from the app's own server, sent through the signed HTTP chain (cookies, sn). */
    public static Bitmap downloadNetworkBitmap(String url) {
        GRequest request = new GRequest();
        request.mContext = GlobalApplication_.mDemoApp_;
        request.mUrl = url;
        try {
            GResponse response = GHttp.getInstance().execHttp(request, true);
            byte[] body = response.getBody();
            return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** An image from any address (icons, logos), fetched plainly without the app's signature. */
    public static Bitmap downloadBitmapNoSN(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static <T extends BaseResponse> T fillFlags(T response, JsonResult result) {
        response.isSuccess = result.isSuccess ? BaseResponse.sY : "N";
        response.failReason = result.failReason;
        response.failCode = result.failCode;
        response.isSessionExpired = result.getIsSessionExpired();
        return response;
    }
}
