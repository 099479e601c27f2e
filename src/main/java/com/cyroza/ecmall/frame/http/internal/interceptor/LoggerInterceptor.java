package com.cyroza.ecmall.frame.http.internal.interceptor;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, text body) and its response (code, message, url, and
 * with showResponse also the text body) through android.util.Log under the given tag. The
 * response body is peeked, so the caller still reads all of it.
 */
public class LoggerInterceptor implements Interceptor {

    public static final String DEFAULT_TAG = "OkHttpUtils";
    /** At most this many bytes of a response body are logged. */
    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logForRequest(request);
        Response response = chain.proceed(request);
        // Both loggers catch their own errors, so logging never fails the call. An IOException
        // from proceed passes through without a response log.
        logForResponse(response);
        return response;
    }

    private void logForRequest(Request request) {
        try {
            Log.e(tag, "========request'log=======");
            Log.e(tag, "method : " + request.method());
            Log.e(tag, "url : " + request.url());
            Headers headers = request.headers();
            if (headers.size() > 0) {
                Log.e(tag, "headers : " + headers.toString());
            }
            RequestBody body = request.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    Log.e(tag, "requestBody's contentType : " + mediaType);
                }
                if (isText(mediaType)) {
                    // The request body is written into a separate buffer and read as text in its
                    // charset.
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    Log.e(tag, "requestBody's content : " + buffer.readString(charsetOf(mediaType)));
                } else if (mediaType != null) {
                    Log.e(tag, "requestBody's content : maybe [file part] , too large to print , ignored!");
                }
            }
            Log.e(tag, "========request'log=======end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logForResponse(Response response) {
        try {
            Log.e(tag, "========response'log=======");
            Log.e(tag, "url : " + response.request().url());
            Log.e(tag, "code : " + response.code());
            Log.e(tag, "protocol : " + response.protocol());
            if (!TextUtils.isEmpty(response.message())) {
                Log.e(tag, "message : " + response.message());
            }
            if (showResponse) {
                ResponseBody body = response.body();
                if (body != null) {
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        Log.e(tag, "responseBody's contentType : " + mediaType);
                    }
                    if (isText(mediaType)) {
                        // peekBody copies up to MAX_LOGGED_BODY bytes and leaves the original body
                        // unread. Calling body.string() here would consume it before the caller.
                        ResponseBody peeked = response.peekBody(MAX_LOGGED_BODY);
                        Log.e(tag, "responseBody's content : " + peeked.string());
                    } else if (mediaType != null) {
                        Log.e(tag, "responseBody's content : maybe [file part] , too large to print , ignored!");
                    }
                }
            }
            Log.e(tag, "========response'log=======end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if ("text".equals(mediaType.type())) {
            return true;
        }
        String subtype = mediaType.subtype();
        return subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("html")
                || subtype.equals("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType mediaType) {
        Charset utf8 = Charset.forName("UTF-8");
        // charset(utf8) falls back to UTF-8 when the type names none; "text/plain; charset=GBK"
        // gives GBK.
        return mediaType == null ? utf8 : mediaType.charset(utf8);
    }
}
