package com.mx.ixtero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyroza.ecmall.frame.http.internal.config.HttpManagerConfig;
import com.cyroza.mobile.core.http.MResponseV2;
import com.cyroza.mobile.core.http.interceptor.HttpsOrHttpInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.cyroza.meixin.api.response.MResponse;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.http.GET;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class MApiTest {
    interface UserService {
        @GET("user/info")
        Call<MResponse> info();

        @GET("user/state")
        Observable<MResponseV2> state();
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        OkHttpClientFactory.getInstance().init((Application) RuntimeEnvironment.getApplication(),
                HttpManagerConfig.newBuilder().addInterceptor(chain -> chain.proceed(
                        chain.request().newBuilder().header("tag", "app").build())).build(), false);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void mapiServiceGoesToTheV3PathThroughTheFactoryClient() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"success\":true,\"code\":200,\"message\":\"ok\",\"isSessionExpired\":\"y\"}"));
        MApi.instance().initBaseUrl(server.url("/api/").toString());

        MResponse response = MApi.instance().getServiceV2(UserService.class).info().execute().body();

        assertTrue(response.isSuccess());
        assertEquals(200, response.getCode());
        assertEquals("ok", response.getMessage());
        assertTrue(response.isExpired());
        RecordedRequest request = server.takeRequest();
        assertEquals("/v3/user/info", request.getPath());
        assertEquals("app", request.getHeader("tag"));
    }

    @Test
    public void httpsClientKeepsHttpsAfterTheHttpClientIsTaken() throws Exception {
        List<String> schemes = new ArrayList<>();
        OkHttpClientFactory factory = new OkHttpClientFactory();
        factory.init((Application) RuntimeEnvironment.getApplication(), HttpManagerConfig.newBuilder()
                .addInterceptor(new HttpsOrHttpInterceptor()).addInterceptor(chain -> {
                    schemes.add(chain.request().url().scheme());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                }).build(), false);
        OkHttpClient https = factory.newHttpsV2();
        OkHttpClient http = factory.newHttpV2();

        https.newCall(new Request.Builder().url("http://api.example.com/a").build()).execute();
        http.newCall(new Request.Builder().url("https://api.example.com/a").build()).execute();
        assertEquals(Arrays.asList("https", "http"), schemes);
    }

    @Test
    public void mapiEmallServiceKeepsItsPathAndParsesThroughRx() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"status\":\"1\",\"code\":\"E01\",\"msg\":\"busy\"}"));
        MApiEmall.instance().initBaseUrl(server.url("/api/").toString());

        MResponseV2 response = MApiEmall.instance().getServiceV2(UserService.class).state().toBlocking().first();

        assertEquals("E01", response.getCode());
        assertEquals("busy", response.getMsg());
        assertFalse(response.isExpired());
        assertEquals("/api/user/state", server.takeRequest().getPath());
    }
}
