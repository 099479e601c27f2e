package com.cyroza.ecmall.business.login.rsa;

import android.content.Context;
import android.util.Base64;

import com.cyroza.ecmall.login.auth.AuthLoginManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key, shipped as a DER (X.509) asset whose name LoginManager
 * resolves for the environment (rsa_public_key[_uat|_pre].der or LoginConfig.loginCertPath).
 */
public class RSAUtils {

    /**
     * Encrypts the text with PKCS#1 padding in blocks the key can take (key bytes - 11), joins the
     * encrypted blocks and returns them as Base64.
     */
    public static String encryptByPublicKeyForSpiltBase64(Context context, String data) throws Exception {
        RSAPublicKey publicKey = (RSAPublicKey) loadPublicKey(context,
                AuthLoginManager.getLoginAuthManager().getRsaPublicKeyPath());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int blockSize = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < bytes.length; offset += blockSize) {
            out.write(cipher.doFinal(bytes, offset, Math.min(blockSize, bytes.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static PublicKey loadPublicKey(Context context, String assetPath) throws Exception {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream der = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                der.write(buffer, 0, n);
            }
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der.toByteArray()));
        }
    }
}
