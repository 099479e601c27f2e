/*
 * Stand-in for libencypt-jni.so, the native half of com.misarel.safekeyboard.Crypter (the Bangcle
 * "bangclepay" keyboard's DES + base64 library; outside code, not shipped here).
 *
 * It exports Crypter's native methods and does their work through Java's own crypto:
 *   encryptDes / decryptDes  javax.crypto "DES/ECB/PKCS5Padding" with the first 8 bytes of the key;
 *   encodeBase64 / decodeBase64  java.util.Base64 (standard alphabet, no line breaks).
 * Crypter passes its desKey, which only the vendor's config (loadConfig) would set. When it is
 * null, a random DES key made once per process (javax.crypto.KeyGenerator) is used, so typed
 * input stays encrypted in memory and decrypts within the same process.
 * loadConfig / saveConfig read and write the vendor's config, sealed with a key kept inside the
 * vendor library; that key is not rebuilt, so both return -1 (failure).
 *
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o <dir>/libencypt-jni.so stubs/jni/encypt_jni.c
 */
#include <jni.h>

static jbyteArray session_key = NULL;

/* The key to use: the caller's, or the process's random key when the caller has none. */
static jbyteArray des_key(JNIEnv *env, jbyteArray key)
{
    jclass gen_cls, key_cls;
    jobject gen, secret;
    jbyteArray encoded;

    if (key != NULL)
        return key;
    if (session_key != NULL)
        return session_key;
    gen_cls = (*env)->FindClass(env, "javax/crypto/KeyGenerator");
    if (gen_cls == NULL)
        return NULL;
    gen = (*env)->CallStaticObjectMethod(env, gen_cls,
            (*env)->GetStaticMethodID(env, gen_cls, "getInstance",
                    "(Ljava/lang/String;)Ljavax/crypto/KeyGenerator;"),
            (*env)->NewStringUTF(env, "DES"));
    if ((*env)->ExceptionCheck(env))
        return NULL;
    secret = (*env)->CallObjectMethod(env, gen,
            (*env)->GetMethodID(env, gen_cls, "generateKey", "()Ljavax/crypto/SecretKey;"));
    if ((*env)->ExceptionCheck(env))
        return NULL;
    key_cls = (*env)->FindClass(env, "java/security/Key");
    encoded = (jbyteArray) (*env)->CallObjectMethod(env, secret,
            (*env)->GetMethodID(env, key_cls, "getEncoded", "()[B"));
    if ((*env)->ExceptionCheck(env))
        return NULL;
    session_key = (jbyteArray) (*env)->NewGlobalRef(env, encoded);
    return session_key;
}

/* Cipher.getInstance("DES/ECB/PKCS5Padding"), init(mode, SecretKeySpec(key, 0, 8, "DES")), doFinal(data). */
static jbyteArray des(JNIEnv *env, jbyteArray key, jbyteArray data, jint mode)
{
    jclass spec_cls, cipher_cls;
    jobject spec, cipher;

    key = des_key(env, key);
    if (key == NULL)
        return NULL;
    spec_cls = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    if (spec_cls == NULL)
        return NULL;
    spec = (*env)->NewObject(env, spec_cls,
            (*env)->GetMethodID(env, spec_cls, "<init>", "([BIILjava/lang/String;)V"),
            key, 0, 8, (*env)->NewStringUTF(env, "DES"));
    if ((*env)->ExceptionCheck(env))
        return NULL;
    cipher_cls = (*env)->FindClass(env, "javax/crypto/Cipher");
    cipher = (*env)->CallStaticObjectMethod(env, cipher_cls,
            (*env)->GetStaticMethodID(env, cipher_cls, "getInstance",
                    "(Ljava/lang/String;)Ljavax/crypto/Cipher;"),
            (*env)->NewStringUTF(env, "DES/ECB/PKCS5Padding"));
    if ((*env)->ExceptionCheck(env))
        return NULL;
    (*env)->CallVoidMethod(env, cipher,
            (*env)->GetMethodID(env, cipher_cls, "init", "(ILjava/security/Key;)V"), mode, spec);
    if ((*env)->ExceptionCheck(env))
        return NULL;
    /* exceptions of doFinal (bad padding, ...) stay pending and reach the Java caller */
    return (jbyteArray) (*env)->CallObjectMethod(env, cipher,
            (*env)->GetMethodID(env, cipher_cls, "doFinal", "([B)[B"), data);
}

JNIEXPORT jbyteArray JNICALL
Java_com_misarel_safekeyboard_Crypter_encryptDes(JNIEnv *env, jobject thiz, jbyteArray key, jbyteArray data)
{
    return des(env, key, data, 1 /* Cipher.ENCRYPT_MODE */);
}

JNIEXPORT jbyteArray JNICALL
Java_com_misarel_safekeyboard_Crypter_decryptDes(JNIEnv *env, jobject thiz, jbyteArray key, jbyteArray data)
{
    return des(env, key, data, 2 /* Cipher.DECRYPT_MODE */);
}

JNIEXPORT jstring JNICALL
Java_com_misarel_safekeyboard_Crypter_encodeBase64(JNIEnv *env, jobject thiz, jbyteArray b)
{
    jclass b64 = (*env)->FindClass(env, "java/util/Base64");
    jclass enc_cls = (*env)->FindClass(env, "java/util/Base64$Encoder");
    jobject enc;

    if (b64 == NULL || enc_cls == NULL)
        return NULL;
    enc = (*env)->CallStaticObjectMethod(env, b64,
            (*env)->GetStaticMethodID(env, b64, "getEncoder", "()Ljava/util/Base64$Encoder;"));
    return (jstring) (*env)->CallObjectMethod(env, enc,
            (*env)->GetMethodID(env, enc_cls, "encodeToString", "([B)Ljava/lang/String;"), b);
}

JNIEXPORT jbyteArray JNICALL
Java_com_misarel_safekeyboard_Crypter_decodeBase64(JNIEnv *env, jobject thiz, jstring s)
{
    jclass b64 = (*env)->FindClass(env, "java/util/Base64");
    jclass dec_cls = (*env)->FindClass(env, "java/util/Base64$Decoder");
    jobject dec;

    if (b64 == NULL || dec_cls == NULL)
        return NULL;
    dec = (*env)->CallStaticObjectMethod(env, b64,
            (*env)->GetStaticMethodID(env, b64, "getDecoder", "()Ljava/util/Base64$Decoder;"));
    return (jbyteArray) (*env)->CallObjectMethod(env, dec,
            (*env)->GetMethodID(env, dec_cls, "decode", "(Ljava/lang/String;)[B"), s);
}

JNIEXPORT jint JNICALL
Java_com_misarel_safekeyboard_Crypter_loadConfig(JNIEnv *env, jobject thiz, jstring filepath)
{
    return -1;
}

JNIEXPORT jint JNICALL
Java_com_misarel_safekeyboard_Crypter_saveConfig(JNIEnv *env, jobject thiz, jstring filepath, jbyteArray content)
{
    return -1;
}
