/*
 * Singleton front for a native library loaded when the class is first initialised. It exposes
 * native key getters, native AES and DES transforms and a native signing call, plus Java wrappers
 * that delegate to the AESUtils Base64 methods. The byte-array AES wrappers turn their input into
 * a String with the default charset before passing it to native code. The one-argument jdeAes and
 * jenAes take their key from getLoginKeyJ().
 */
package com.cyroza.mobile.frame.gsecret;

import java.nio.charset.Charset;

public class GSecret {
    private static GSecret mInstance;

    static {
        // Runs once at class initialisation. If the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and the class is unusable.
        System.loadLibrary("ggifutils");
    }

    private GSecret() {
    }

    public static GSecret getInstance() {
        if (mInstance == null) {
            synchronized (GSecret.class) {
                if (mInstance == null) {
                    mInstance = new GSecret();
                }
            }
        }
        return mInstance;
    }

    /**
     * Byte sequences that are invalid in the default charset are replaced during this conversion,
     * before native code sees them.
     */
    public byte[] deAes(byte[] bys) {
        String str = new String(bys, Charset.defaultCharset());
        return decryptAes(str);
    }

    public byte[] deDes(byte[] bys) {
        return decryptDes(bys);
    }

    public byte[] enAes(byte[] bys) {
        String result = new String(bys, Charset.defaultCharset());
        return encryptAes(result);
    }

    public byte[] enDes(byte[] bys) {
        return encryptDes(bys);
    }


    private native String signlib(byte[] bys);


    private native byte[] encryptAes(String string1);

    private native byte[] decryptAes(String string1);

    private native byte[] encryptDes(byte[] bytes);

    private native byte[] decryptDes(byte[] bytes);

    public native String loginKey();

    public native String loginDesKey();

    public native String newRegisterMd5Key();

    public native String newRegisterAesKey();

    public native String fastLoginMd5Key();

    public native String fastLoginAesKey();

    public native String findPasswordKey();

    public native String loginPrivatekey();

    public native String getKeyV2();

    public native String getLoginKeyJ();

    /**
     * Synchronized, like the byte[] overload, so signing calls on this instance never overlap. A
     * null native result becomes "", and any other is lower-cased, for example "AB12" gives
     * "ab12". The String form signs its default-charset bytes.
     */
    public synchronized String signByso(String message) {
        String result = signlib(message.getBytes());
        if (result == null) {
            return "";
        }
        return result.toLowerCase();
    }

    /**
     * Base64 AES with a caller-given key. Failures come back as "" rather than as exceptions.
     */
    public String jdeAes(String content, String key) {
        return AESUtils.decryptFromBase64(content, key);
    }

    public String jenAes(String content, String key) {
        return AESUtils.encryptToBase64(content, key);
    }

    public synchronized String signByso(byte[] message) {
        String result = signlib(message);
        if (result == null) {
            return "";
        }
        return result.toLowerCase();
    }

    /**
     * 使用 getLoginKeyJ() 的key解密Base64内容
     */
    public String jdeAes(String content) {
        return AESUtils.decryptFromBase64(content, getLoginKeyJ());
    }

    /**
     * Counterpart of jdeAes(String) with the same getLoginKeyJ() key, so output from one decrypts
     * with the other.
     */
    public String jenAes(String content) {
        return AESUtils.encryptToBase64(content, getLoginKeyJ());
    }
}
