package com.cyroza.ecmall.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cyroza.ecmall.frame.http.utils.GHttpInterceptUtils;
import com.cyroza.mobile.frame.gsecret.AESUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;
import com.cyroza.mobile.frame.gutils.crypto.HashUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoSignTest {
    @Test
    public void signatureCoversEveryPartAndIsStable() {
        // The second argument does not change the result. Changing the body, or adding a trailing
        // argument, does.
        String sign = GHttpInterceptUtils.signer(null, false, "{\"a\":1}", "1700000000000-2", "login.jsp", "scn1");
        assertEquals(40, sign.length());
        assertEquals(sign, GHttpInterceptUtils.signer(null, true, "{\"a\":1}", "1700000000000-2", "login.jsp", "scn1"));
        assertNotEquals(sign, GHttpInterceptUtils.signer(null, false, "{\"a\":2}", "1700000000000-2", "login.jsp", "scn1"));
        assertNotEquals(sign, GHttpInterceptUtils.signer(null, false, "{\"a\":1}", "1700000000000-2", "login.jsp", "scn1", "tpk"));
        // getJspFile returns the last path segment without the query string.
        assertEquals("login.jsp", GHttpInterceptUtils.getJspFile("http://h/a/b/login.jsp?x=1"));
    }

    @Test
    public void aesAndDesRoundTrip() throws Exception {
        // Sixteen ASCII characters give a 16-byte AES key.
        String key = "0123456789abcdef";
        // The round trip includes non-ASCII text, which checks that the string encoding is
        // symmetric.
        assertEquals("secret 密码", AESUtils.decryptFromBase64(AESUtils.encryptToBase64("secret 密码", key), key));
        assertEquals("secret", AESUtils.decryptFromHex(AESUtils.encryptToHex("secret", key), key));
        assertEquals("", AESUtils.encryptToBase64("", key));

        // DES needs an 8-byte key, and "k8bytes!" is eight ASCII characters.
        String des = DESUtils.encryptDES("13800000000", "k8bytes!");
        assertNotEquals("13800000000", des);
        assertEquals("13800000000", DESUtils.decryptDES(des, "k8bytes!"));
    }

    @Test
    public void sha1IsTheStandardDigest() {
        // A fixed known digest; a change in encoding or in hex letter case fails here.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtils.sha1("abc"));
    }
}
