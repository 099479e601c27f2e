/*
 * Passes login details to a static loginPlus method of a class found by name through reflection,
 * so this module builds without that class; if the class or method is missing or the call throws,
 * the stack trace is printed and nothing else happens.
 */
package com.cyroza.ecmall.business.login.util;

import android.content.Context;

import androidx.annotation.Keep;

import java.lang.reflect.Method;

@Keep
public class PlusLoginUtils {

    public static void sendLoginPlusBroadcast(Context context, String userId, String SCN, String middKey, String nickName, String memberIcon, boolean isPlusUser) {
        try {
            Class plusUtils = Class.forName("cn.com.cyroza.meixin.app.MLoginUtils");
            // The parameter types must match the target signature exactly and in this order, or
            // getMethod throws NoSuchMethodException.
            Method loginPlusMethod = plusUtils.getMethod("loginPlus", new Class[]{
                    Context.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    boolean.class
            });
            // The receiver is null because the method is static; isPlusUser is boxed in the array
            // and unboxed for the boolean parameter.
            loginPlusMethod.invoke(null, new Object[]{
                    context,
                    userId,
                    SCN,
                    middKey,
                    nickName,
                    memberIcon,
                    isPlusUser

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
