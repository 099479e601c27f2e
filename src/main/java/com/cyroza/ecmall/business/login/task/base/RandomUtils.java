/*
 * Builds the encrypted login payload. The user JSON, tagged with the share id when one exists, is
 * DES-encrypted with a fresh 8-character random key. The key itself is RSA-encrypted, and a SHA-1
 * digest of key plus ciphertext is added. All three are returned as a JSON object with the fields
 * ge, gr and gd.
 */
package com.cyroza.ecmall.business.login.task.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyroza.ecmall.business.login.rsa.RSAUtils;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;
import com.cyroza.mobile.frame.gutils.crypto.HashUtils;
import com.cyroza.mobile.login.LoginManager;

import java.security.SecureRandom;
import java.util.Random;

public class RandomUtils {

    /**
     * 生成用户登录数据字典
     */
    public static String creatLoginDataDic(Context context, String userInfo) {
        String dataStrings = "";
        // An empty or null input returns "" at once, without encrypting anything.
        if (TextUtils.isEmpty(userInfo)) {
            return dataStrings;
        }
        String shareId = LoginManager.getLoginManager().getShareId();
        // shareuid is added only when a share id exists, and userInfo must then parse as a JSON
        // object.
        if (!TextUtils.isEmpty(shareId)) {
            JSONObject jsonObject = JSON.parseObject(userInfo);
            jsonObject.put("shareuid", shareId);

            userInfo = JSON.toJSONString(jsonObject);
        }

        BDebug.d("jsondata", "-----" + userInfo);
        String randomKey = getRandomKey();
        org.json.JSONObject result = new org.json.JSONObject();
        // If any step throws, the trace is printed and the fields put so far are still returned,
        // for example "{}" when DES encryption fails.
        try {
            String ge = DESUtils.encryptDES(userInfo, randomKey);
            String gr = RSAUtils.encryptByPublicKeyForSpiltBase64(context, randomKey);
            BDebug.d("randomKey", randomKey + "-----" + gr);
            // gd is the SHA-1 of the random key followed by ge, so the receiver can check ge once
            // it has recovered the key.
            String gd = HashUtils.sha1(randomKey + ge);
            result.put("ge", ge);
            result.put("gr", gr);
            result.put("gd", gd);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public static String getRandomKey() {
        return getRandomKey(8);
    }

    public static String getRandomKey(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // 62 equals the alphabet length (26 + 26 + 10), so every character can be picked; with
            // the default length of 8 there are 62^8 possible keys.
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }


}
