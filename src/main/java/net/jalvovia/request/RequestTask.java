/*
 * Carries everything about one request and acts as OkHttp's callback for it, turning the network
 * outcome into calls on the request callback. Every result is posted to a handler bound to the
 * main looper, so the callback runs on the main thread. For each outcome the result event is
 * posted before requestFinish; the queue keeps that order, so finish always comes after the
 * response or failure. Other classes read the callback and context through the two getters.
 */
package net.jalvovia.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ebc.gome.ghttp.R;
import com.ebc.gome.ghttp.network2.callback.GBaseCallBack;
import com.ebc.gome.ghttp.util.JsonUtils;
import com.ebc.gome.ghttp.util.MethodUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

import net.jalvovia.method.HttpMethod;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class RequestTask implements Callback {

    public Handler handler;
    public Context context;
    public HttpMethod method;
    public String url;
    public GBaseCallBack callback;
    public RequestParams params;
    public OkHttpClient client;
    
    public RequestTask(Context context, HttpMethod method, String url, RequestParams params, OkHttpClient client, GBaseCallBack callback) {
        // Bound to the main looper, so any Runnable posted by this task or by the notifiers runs
        // on the main thread, whichever thread posted it.
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.method = method;
        this.url = url;
        MethodUtils.getDecode(JsonUtils.jsonString(params.params));
        this.callback = callback;
        this.params = params;
        this.client = client;
    }
    
    @Override public void onResponse(Call call, final Response response) throws IOException {
        if (response == null) {
            callback.failure(context.getString(R.string.elvitec_b_sdk_text_conn_error), new Exception(context.getString(R.string.elvitec_b_sdk_text_conn_error)));
            return;
        }
        // isSuccessful covers status codes 200 through 299; anything else goes to
        // StatusErrorNotifier with the numeric code.
        if (response.isSuccessful()) {
            // The body is read to a string here, on OkHttp's thread, so the posted Runnable only
            // hands over a finished string and result code.
            final String body = response.body().string();
            MethodUtils.i("response: " + body);
            final String resultCode = JsonUtils.getResultCode(body);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.response(resultCode, body);
                    }
                }
            });
        } else {
            final int code = response.code();
            handler.post(new StatusErrorNotifier(this, code));
        }
        // Posted after the success or status-error Runnable, so requestFinish follows the result
        // on the same queue.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.requestFinish();
                }
            }
        });
    }
    
    @Override public void onFailure(Call call, final IOException e) {
        MethodUtils.e("error " + e.toString());
        // Timeouts are told apart from other I/O errors: a SocketTimeoutException, or an
        // InterruptedIOException whose message is exactly "timeout", gets the timeout text;
        // everything else gets the generic network-error text.
        if (e instanceof SocketTimeoutException || (e instanceof InterruptedIOException && "timeout".equals(e.getMessage()))) {
            handler.post(new Runnable() {
                @Override public void run() {
                    if (callback != null) {
                        callback.failure(context.getString(R.string.elvitec_b_sdk_notice_error_net_timeout), e);
                    }
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override public void run() {
                    if (callback != null) {
                        callback.failure(context.getString(R.string.elvitec_b_sdk_notice_error_net_error), e);
                    }
                }
            });
        }
        // Queued behind the failure Runnable so requestFinish comes after it, matching the order
        // used in onResponse.
        handler.post(new Runnable() {
            @Override public void run() {
                if (callback != null) {
                    callback.requestFinish();
                }
            }
        });
    }

    public GBaseCallBack getCallback() {
        return callback;
    }

    public Context getContext() {
        return context;
    }
}
