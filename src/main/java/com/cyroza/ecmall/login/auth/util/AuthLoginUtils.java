/*
 * Starts quick login through another installed app and parses that app's reply. startGomeAuthLogin
 * checks that the target package is installed and that its versionCode exceeds 208, then fires an
 * ACTION_VIEW intent at a URI carrying the app id, an RSA-encrypted random key, a DES-encrypted
 * signature code, a random token, the app label, package, callback scheme and SDK version. The
 * token is kept in the static sAuthTa, and parseAuthCallbackUri compares it with the callback's
 * ta. A successful result therefore needs a URI to have been generated earlier in the same
 * process. The signature helpers turn the app's signing certificates into lowercase hex digests.
 */
package com.cyroza.ecmall.login.auth.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.rsa.RSAUtils;
import com.cyroza.ecmall.login.auth.AuthLoginManager;
import com.cyroza.ecmall.login.auth.listener.AuthCallbackUriParseListener;
import com.cyroza.mobile.frame.gsecret.Base64Util;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

public class AuthLoginUtils {

    /**
     * The check is strictly greater than: versionCode 208 is rejected and 209 is accepted.
     */
    private static final int gomeSupportAuthVersionCode = 208;

    /**
     * Overwritten on every generateAuthUri call, so only the reply to the most recent request can
     * pass the token check.
     */
    private static String sAuthTa;

    /**
     * Passed straight to MessageDigest.getInstance as algorithm names.
     */
    public static final String MD5 = "MD5";
    public static final String SHA1 = "SHA1";
    public static final String SHA256 = "SHA256";


    /**
     * Returns null when the package is not found; getSingInfo's loop then throws on null, and its
     * catch turns that into an empty list.
     */
    private static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // 没有获取到应用的签名
            e.printStackTrace();
            return null;
        }
        return packageInfo.signatures;
    }

    /**
     * 获取应用程序签名(根据类型)
     */
    private static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        // Returned unchanged if the digest algorithm is unavailable.
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing 0x100 forces three hex digits, and the leading 1 is dropped: byte
                    // 0x0A gives "10a" and then "0a", and byte -1 gives 0xFF, then "1ff", then
                    // "ff".
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(
                            1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }

    /**
     * Builds one entry per certificate, in signature order; an unknown type yields "error!" per
     * entry, and any exception returns whatever was added so far.
     */
    private static ArrayList<String> getSingInfo(Context context, String pkgName, String type) {
        ArrayList<String> mSinArr = new ArrayList<String>();
        try {
            Signature[] signs = getSignatures(context, pkgName);
            for (Signature sig : signs) {
                String sign;
                if (MD5.equals(type)) {
                    sign = getSignatureString(sig, MD5);
                } else if (SHA1.equals(type)) {
                    sign = getSignatureString(sig, SHA1);
                } else if (SHA256.equals(type)) {
                    sign = getSignatureString(sig, SHA256);
                } else {
                    sign = "error!";
                }
                mSinArr.add(sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSinArr;
    }


    /**
     * The same 8-character rk is sent RSA-encrypted as rk and is also the DES key that produces
     * dm, which ties the two parameters together. Any exception makes this return null.
     */
    private static Uri generateAuthUri(Context context){

        try {
            String appId = AuthLoginManager.getLoginAuthManager().getmAppID();
            String rk = getRandomKey(8);
            String rk_base64 = getRk(context, rk);
            String dm = getDm(context, rk);
            String ta = getRandomKey(10);
            // Set before the package lookup, so a later exception still replaces the stored token
            // even though null is returned.
            sAuthTa = ta;
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
            // The app's visible label is sent as an.
            String an = applicationInfo.loadLabel(context.getPackageManager()).toString();

            Uri.Builder builder = new Uri.Builder();
            builder.scheme(AuthLoginConstant.GOME_PLUS_LAUNCHER_SCHEME);
            builder.authority(AuthLoginConstant.GOME_PLUS_LAUNCHER_HOST);
            builder.path(AuthLoginConstant.GOME_PLUS_LAUNCHER_PATH);

            builder.appendQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_APPID, appId);
            builder.appendQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_RK, rk_base64);
            builder.appendQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_DM, dm);
            builder.appendQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_TA, ta);
            builder.appendQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_AN, an);
            builder.appendQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_PACKAGE_NAME, context.getPackageName());
            builder.appendQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_CALLBACK, AuthLoginManager.getLoginAuthManager().getUrlScheme());
            builder.appendQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_V, AuthLoginConstant.LOGIN_AUTH_SDK_VERSION);

            Uri uri = builder.build();
            //app生成uri
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Draws each character from a 62-symbol alphabet, so length 8 gives 62^8 possible keys.
     */
    private static String getRandomKey(int length) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    private static String getRk(Context context, String randomKey) throws Exception {
        return RSAUtils.encryptByPublicKeyForSpiltBase64(context, randomKey);
    }

    private static String getDm(Context context, String randomKey) throws Exception {
        // DES-encrypts the safe code with the random key, then Base64-encodes the bytes of the
        // resulting string using the platform default charset.
        return Base64Util.encodeMessage(DESUtils.encryptDES(getSafeCode(context), randomKey).getBytes());
    }

    private static String getSafeCode(Context context) {
        ArrayList<String> signInfoList = AuthLoginUtils.getSingInfo(context, context.getPackageName(), SHA1);
        // The first certificate's SHA1 is 20 bytes, or 40 hex characters, so the result looks like
        // "<40 hex>@com.example.app".
        return signInfoList.get(0) + "@" + context.getPackageName();
    }

    /**
     * Calls the listener exactly once with (result code, message, auth code), so listener must be
     * non-null. The checks run in order: a null uri gives FAILED, a mismatched app id gives
     * ERROR_PARAM, and then success or failure is handled by the ar value.
     */
    public static void parseAuthCallbackUri(Uri uri, AuthCallbackUriParseListener listener) {
        if (null != uri) {
            String appId = uri.getQueryParameter(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_APPID);
            String ta = uri.getQueryParameter(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_TA);
            String code = uri.getQueryParameter(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_C);
            String resultCode = uri.getQueryParameter(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_AR);
            String resultMsg = uri.getQueryParameter(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_ES);
            // An empty configured app id rejects every callback, even one whose ai is also empty.
            if (!TextUtils.isEmpty(AuthLoginManager.getLoginAuthManager().getmAppID()) && AuthLoginManager.getLoginAuthManager().getmAppID().equals(appId)) {
                if (AuthLoginConstant.AUTH_RESULT_SUCCESS.equals(resultCode)) {//授权成功
                    // Rejects a success that carries no token or a token from a different request
                    // than the one stored in sAuthTa.
                    if (TextUtils.isEmpty(sAuthTa) || !sAuthTa.equals(ta)) {
                        listener.onAuthCallbackUriParse(AuthLoginConstant.AUTH_RESULT_ERROR_PARAM, "参数不匹配！", "");
                    } else if (!TextUtils.isEmpty(code)) {
                        listener.onAuthCallbackUriParse(AuthLoginConstant.AUTH_RESULT_SUCCESS, resultMsg, code);
                    } else {
                        listener.onAuthCallbackUriParse(AuthLoginConstant.AUTH_RESULT_FAILED, "授权码为空！", "");
                    }
                } else {
                    if (!TextUtils.isEmpty(resultMsg)) {
                        // Any non-success ar is passed through as is, including null when the
                        // parameter is absent.
                        listener.onAuthCallbackUriParse(resultCode, resultMsg, "");
                    } else {
                        listener.onAuthCallbackUriParse(resultCode, "授权失败", "");
                    }
                }
            } else {
                listener.onAuthCallbackUriParse(AuthLoginConstant.AUTH_RESULT_ERROR_PARAM, "AppId不匹配！", "");
            }
        } else {
            listener.onAuthCallbackUriParse(AuthLoginConstant.AUTH_RESULT_FAILED, "没有返回数据！", "");
        }
    }

    /**
     * 判断国美+ app是否安裝在设备
     *
     * @param context
     * @return true表示安装
     */
    public static boolean isGomeAppInstalled(Context context) {
        // Starts true, and only a missing package or a null PackageInfo turns it false.
        boolean hasGomeInstalled = true;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info;
        try {
            info = packageManager.getPackageInfo(AuthLoginConstant.GOME_PLUS_PACKAGE_NAME, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (info == null) {
                hasGomeInstalled = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            hasGomeInstalled = false;
        }
        return hasGomeInstalled;
    }

    /**
     * 判断国美+ App是否支持快捷登录。
     *
     * @param context
     * @return true表示支持
     */
    public static boolean isAuthLoginSupported(Context context) {
        boolean hasGomeInstalled = false;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info;
        try {
            info = packageManager.getPackageInfo(AuthLoginConstant.GOME_PLUS_PACKAGE_NAME, PackageManager.GET_UNINSTALLED_PACKAGES);
            // Both a missing package and too low a version leave the result false.
            if (null != info && info.versionCode > gomeSupportAuthVersionCode) {
                hasGomeInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return hasGomeInstalled;
    }


    /**
     * 开启国美快捷登录
     *
     * @param context 调用快捷登录的Activity
     */
    public static void startGomeAuthLogin(Context context) {
        // Order matters: the install check runs before the version check, so each failure reaches
        // its own AuthLoginManager callback.
        if (isGomeAppInstalled(context)) {//已安装国美+
            if (isAuthLoginSupported(context)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, AuthLoginUtils.generateAuthUri(context));
                    intent.setPackage(AuthLoginConstant.GOME_PLUS_PACKAGE_NAME);
                    context.startActivity(intent);
                    // Returns only after a successful launch; if startActivity throws, the trace
                    // is printed and neither manager callback runs.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//国美+app版本不支持快捷登录
                AuthLoginManager.getLoginAuthManager().authLoginNotSupported(context);
            }
        } else {//没安装国美＋
            AuthLoginManager.getLoginAuthManager().gomeAppNotInstalled(context);
        }
    }
}
