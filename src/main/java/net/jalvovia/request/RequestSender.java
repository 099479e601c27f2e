/*
 * Sends one request: it derives a per-call OkHttpClient from the shared holder with 60-second
 * timeouts and TLS 1.2 sockets backed by the platform trust store, then wraps everything in a
 * RequestTask. Callback events go through the task's main-thread handler in posting order: start
 * first, then either a connection-error notice and finish (no network, nothing sent) or the
 * outcome that the task itself posts once OkHttp answers. The verb picks whether parameters go
 * into the URL or into a JSON body, and headers are copied from the params before the call is
 * enqueued with the task as its OkHttp callback.
 */
package net.jalvovia.request;

import android.content.Context;

import com.ebc.gome.ghttp.network2.callback.GBaseCallBack;
import com.ebc.gome.ghttp.network2.util.UrlEncodeUtils;
import com.ebc.gome.ghttp.util.JsonUtils;
import com.ebc.gome.ghttp.util.MethodUtils;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import net.jalvovia.method.HttpMethod;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class RequestSender {

    public static void send(final Context context, final String url, final RequestParams params, final GBaseCallBack callback) {
        // The verb is fixed here and is not a parameter, so the switch below acts on POST.
        HttpMethod method = HttpMethod.POST;
        if (OkHttpClientHolder.shared == null) {
            OkHttpClientHolder.shared = new OkHttpClientHolder();
        }
        OkHttpClientHolder holder = OkHttpClientHolder.shared;
        // newBuilder starts from the shared client's settings; 60000 ms gives 60 seconds each for
        // connecting, writing and reading.
        OkHttpClient.Builder builder = holder.client.newBuilder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS);
        try {
            // A fresh trust manager and TLS socket factory are built on each send; the same trust
            // manager instance goes to both so OkHttp checks chains with it.
            OkHttpClientHolder.PlatformTrustManager trustManager = new OkHttpClientHolder.PlatformTrustManager();
            SSLSocketFactory sslSocketFactory = new TlsSocketFactory(new KeyManager[0], new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            builder.hostnameVerifier(new PlatformHostnameVerifier());
        } catch (Exception e) {}
        OkHttpClient client = builder.build();
        //创建Task
        RequestTask task = new RequestTask(context, method, url, params, client, callback);
        // Posted before anything else, so on the handler's queue the start hook runs ahead of any
        // error or finish event for this task.
        task.handler.post(new CallStarter(task));
        Context context1 = task.context;
        // With no network the error and finish notices are queued behind start, and the method
        // returns before any request is built or enqueued.
        if (!MethodUtils.isNetworkConnect(context1)) {
            task.handler.post(new ConnectErrorNotifier(task));
            task.handler.post(new FinishNotifier(task));
            return;
        }
        Request.Builder requestBuilder = new Request.Builder();
        MethodUtils.i("url: " + task.url);
        MethodUtils.i("request: " + JsonUtils.jsonString(task.params.params));
        // GET, DELETE and HEAD fold the parameters into the URL; POST, PUT and PATCH send them as
        // the JSON body from toRequestBody.
        switch (task.method) {
            case GET:
                task.url = UrlEncodeUtils.getFullUrl(task.url, task.params.params, task.params.useJsonBody);
                requestBuilder.get();
                break;
            case POST:
                RequestBody postRequestBody = task.params.toRequestBody();
                if (postRequestBody != null) {
                    requestBuilder.post(postRequestBody);
                }
                break;
            case PUT:
                RequestBody putRequestBody = task.params.toRequestBody();
                if (putRequestBody != null) {
                    requestBuilder.put(putRequestBody);
                }
                break;
            case DELETE:
                task.url = UrlEncodeUtils.getFullUrl(task.url, task.params.params, task.params.useJsonBody);
                requestBuilder.delete();
                break;
            case PATCH:
                RequestBody patchRequestBody = task.params.toRequestBody();
                if (patchRequestBody != null) {
                    requestBuilder.patch(patchRequestBody);
                }
                break;
            case HEAD:
                task.url = UrlEncodeUtils.getFullUrl(task.url, task.params.params, task.params.useJsonBody);
                requestBuilder.head();
                break;
        }
        // Each header replaces any earlier value of the same name; an empty value is sent as an
        // empty string rather than skipped.
        if (task.params.headers != null && !task.params.headers.isEmpty()) {
            for (String key : task.params.headers.keySet()) {
                String value = task.params.headers.get(key);
                if (MethodUtils.isEmpty(value)) {
                    value = "";
                }
                requestBuilder.header(key, value);
            }
        }
        Request request = requestBuilder.url(task.url).build();
        // enqueue runs the call on OkHttp's own threads and reports back to the task's onResponse
        // or onFailure.
        task.client.newCall(request).enqueue(task);
    }

}
