/*
 * Launchers for the verification code page and the phone number page, each building an explicit
 * intent to one of those activities. Each stores the type id under EXTRA_TYPE_ID and, when given,
 * a JumpParams object under EXTRA_JUMP_PARAMS, which is possible because JumpParams is
 * Serializable. The phone variants differ only in whether they also add the "code" and "tip"
 * string extras. A positive request code starts for a result from the fragment, else from the
 * context if it is an Activity; zero or below starts plainly.
 */
package com.cyroza.ecmall.business.login.verification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cyroza.ecmall.business.login.verification.view.VerificationCodeActivity;
import com.cyroza.ecmall.business.login.verification.view.VerificationPhoneActivity;

import java.io.Serializable;

/**
 * 跳转类
 *
 */
public class VerificationBridge {

    /**
     * Keys under which the type id and the serialized JumpParams are stored in the intent.
     */
    public static final String EXTRA_TYPE_ID = "EXTRA_TYPE_ID";
    public static final String EXTRA_JUMP_PARAMS = "EXTRA_JUMP_PARAMS";
    /**
     * Type ids fall in two ranges, 0 to 2 and 100 to 101; each is passed through unchanged as
     * EXTRA_TYPE_ID.
     */
    public static final int TYPE_LOGIN_VER_CODE = 0;
    public static final int TYPE_BIND_CARD_VER_CODE = 1;
    public static final int TYPE_MODIFY_NAME_CARD_VER_CODE = 2;
    public static final int TYPE_LOGIN_SEND_MSG = 100;
    public static final int TYPE_BIND_CARD_SEND_MSG = 101;

    /**
     * 验证码页面
     *
     */
    public static void jumpCode(Context context, Fragment fragment, String title,int typeId, int request, JumpParams params){
        Intent intent = new Intent(context, VerificationCodeActivity.class);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        // A null params leaves the extra absent rather than storing null, so the receiver finds no
        // EXTRA_JUMP_PARAMS entry.
        if (params != null) {
            intent.putExtra(EXTRA_JUMP_PARAMS, params);
        }
        // The fragment takes priority for the result; with no fragment and a non-Activity context,
        // nothing starts.
        if (request > 0) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, request);
            } else if (context instanceof Activity){
                ((Activity) context).startActivityForResult(intent, request);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 提交新手机页面
     */
    public static void jumpNewTipsPhone(Context context, Fragment fragment, String title,String fromCode,String tip,int typeId, int request, JumpParams params){
        Intent intent = new Intent(context, VerificationPhoneActivity.class);
        // Literal keys, unlike the constants above; the receiving page must use these exact
        // strings.
        intent.putExtra("code", fromCode);
        intent.putExtra("tip", tip);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        if (params != null) {
            intent.putExtra(EXTRA_JUMP_PARAMS, params);
        }
        if (request > 0) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, request);
            } else if (context instanceof Activity){
                ((Activity) context).startActivityForResult(intent, request);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 提交新手机页面
     */
    public static void jumpNewPhone(Context context, Fragment fragment, String title,String fromCode,int typeId, int request, JumpParams params){
        // Same as jumpNewTipsPhone without the tip extra.
        Intent intent = new Intent(context, VerificationPhoneActivity.class);
        intent.putExtra("code", fromCode);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        if (params != null) {
            intent.putExtra(EXTRA_JUMP_PARAMS, params);
        }
        if (request > 0) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, request);
            } else if (context instanceof Activity){
                ((Activity) context).startActivityForResult(intent, request);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 提交新手机页面
     */
    public static void jumpPhone(Context context, Fragment fragment, String title,int typeId, int request, JumpParams params){
        // Sends only the type id and optional params, with no code or tip.
        Intent intent = new Intent(context, VerificationPhoneActivity.class);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        if (params != null) {
            intent.putExtra(EXTRA_JUMP_PARAMS, params);
        }
        if (request > 0) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, request);
            } else if (context instanceof Activity){
                ((Activity) context).startActivityForResult(intent, request);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Bundle of display settings sent as one extra; all fields are Strings or ints, so Java
     * serialization of the whole object needs nothing more.
     */
    public static class JumpParams implements Serializable{
        /** 手机弹框点确定后，toast提示语 */
        public String msgAlertContent;
        /** 手机号页面提示语 */
        public String messageDes;
        /** 输入框提示语 */
        public String tips;
        /** 验证码优先跳转的手机发送验证码接口fromcode */
        public String fromCode;
        /** 手机号显示用 */
        public String phone;
        /** 验证码输入框显示验证码个数 */
        public int codeCount;
        /** 倒数时间，秒 */
        public int leftTime;
    }
}
