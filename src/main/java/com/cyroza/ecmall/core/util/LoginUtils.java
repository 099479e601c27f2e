/*
 * Keeps a shared login manager reference that outside code sets, and forwards logout and
 * login-state updates by reflection to static methods of classes looked up by name at runtime. A
 * missing class or a failing call is caught and only printed, so the call then does nothing.
 */
package com.cyroza.ecmall.core.util;

import android.content.Context;

import androidx.annotation.Keep;

import com.cyroza.ecmall.core.app.GlobalApplication_;
import com.cyroza.mobile.login.LoginManagerInter;

import java.lang.reflect.Method;

@Keep
public class LoginUtils {

    /**
     * Static and unsynchronized; null until setLoginManagerInterface is called.
     */
    private static LoginManagerInter loginManagerInterface;

    public static LoginManagerInter getLoginManagerInterface() {
        return loginManagerInterface;
    }

    public static void setLoginManagerInterface(LoginManagerInter loginManagerInterface) {
        LoginUtils.loginManagerInterface = loginManagerInterface;
    }

    public static void loginOut(boolean sessionTimeOut) {
        try {
            Class<?> clazz = Class.forName("com.cyroza.ecmall.setting.set.util.LoutUtils");
            Method method = clazz.getMethod("loginOut", Context.class, boolean.class);
            // Invoked with a null receiver, as a static method, and with the application-wide
            // context rather than a caller's context.
            method.invoke(null, GlobalApplication_.mDemoApp_, sessionTimeOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLoginState(Context context) {
        try {
            Class<?> clazz = Class.forName("com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils");
            Method method = clazz.getMethod("setLoginState", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
