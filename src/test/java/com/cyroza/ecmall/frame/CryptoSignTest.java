package com.cyroza.ecmall.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cyroza.ecmall.core.http.GHeaderInfo;
import com.cyroza.ecmall.core.http.interceptor.PlusSignInterceptor;
import com.cyroza.ecmall.frame.http.utils.GHttpInterceptUtils;
import com.cyroza.mobile.frame.gsecret.AESUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;
import com.cyroza.mobile.frame.gutils.crypto.HashUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class CryptoSignTest {
    @Test
    public void signatureCoversEveryPartAndIsStable() {
        String sign = GHttpInterceptUtils.signer(null, false, "{\"a\":1}", "1700000000000-2", "login.jsp", "scn1");
        assertEquals(40, sign.length());
        assertEquals(sign, GHttpInterceptUtils.signer(null, true, "{\"a\":1}", "1700000000000-2", "login.jsp", "scn1"));
        assertNotEquals(sign, GHttpInterceptUtils.signer(null, false, "{\"a\":2}", "1700000000000-2", "login.jsp", "scn1"));
        assertNotEquals(sign, GHttpInterceptUtils.signer(null, false, "{\"a\":1}", "1700000000000-2", "login.jsp", "scn1", "tpk"));
        assertEquals("login.jsp", GHttpInterceptUtils.getJspFile("http://h/a/b/login.jsp?x=1"));
    }

    @Test
    public void plusSignInterceptorSignsWholeBodiesLongerThanOneBuffer() throws Exception {
        GHeaderInfo info = new GHeaderInfo(RuntimeEnvironment.getApplication());
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new PlusSignInterceptor(info))
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
        char[] name = new char[20000];
        Arrays.fill(name, 'x');
        String json = "{\"name\":\"" + new String(name) + "\"}";
        client.newCall(new Request.Builder().url("http://h/a/login.jsp")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute();
        client.newCall(new Request.Builder().url("http://h/a/login.jsp").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("body", json).build()).build()).execute();

        assertEquals(2, sent.size());
        for (Request request : sent) {
            assertEquals(GHttpInterceptUtils.signer(null, info.isGomeSign(), json, request.header("tsp"), "login.jsp",
                    info.getSCN()), request.header("sn"));
        }
    }

    @Test
    public void aesAndDesRoundTrip() throws Exception {
        String key = "0123456789abcdef";
        assertEquals("secret 密码", AESUtils.decryptFromBase64(AESUtils.encryptToBase64("secret 密码", key), key));
        assertEquals("secret", AESUtils.decryptFromHex(AESUtils.encryptToHex("secret", key), key));
        assertEquals("", AESUtils.encryptToBase64("", key));

        String des = DESUtils.encryptDES("13800000000", "k8bytes!");
        assertNotEquals("13800000000", des);
        assertEquals("13800000000", DESUtils.decryptDES(des, "k8bytes!"));
    }

    @Test
    public void sha1IsTheStandardDigest() {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtils.sha1("abc"));
    }
}
