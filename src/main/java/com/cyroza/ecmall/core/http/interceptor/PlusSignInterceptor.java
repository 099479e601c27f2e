/*
 * Signs outgoing requests: GHttpInterceptUtils.signer turns the signed input, a timestamp string,
 * a URL-derived jspFile and the SCN into an sn value, attached as a header when non-empty and, per
 * body type, also in the URL or form. The signed input is the query string for GET and DELETE, the
 * whole JSON body for JSON POST and PUT, and the field or part named body for form and multipart
 * requests. A tsp header is always built, plus a tpk header when a random tpk was used; requests
 * matching no branch are sent as they arrived, without either.
 */
package com.cyroza.ecmall.core.http.interceptor;

import android.text.TextUtils;

import com.cyroza.ecmall.frame.http.core.IHeaderInfo;
import com.cyroza.ecmall.frame.http.utils.GHttpInterceptUtils;
import com.cyroza.ecmall.frame.http.utils.GhttpTKPUtils;
import com.cyroza.mobile.frame.gsecret.GSignUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;

/**
 * sign 拦截
 */
public class PlusSignInterceptor implements Interceptor {
    private IHeaderInfo mHeaderInfo;
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";
    /**
     * Public and mutable; true means signer gets no tpk and no tpk header is sent. The
     * one-argument constructor sets it true.
     */
    public boolean hasTpk = true;

    public PlusSignInterceptor(IHeaderInfo headerInfo) {
        this.mHeaderInfo = headerInfo;
        hasTpk = true;
    }

    /**
     * @param hasTpk 为 false 时使用随机生成的 tpk 签名，并加入 tpk 请求头
     */
    public PlusSignInterceptor(IHeaderInfo headerInfo, boolean hasTpk) {
        this.mHeaderInfo = headerInfo;
        this.hasTpk = hasTpk;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String scn = mHeaderInfo.getSCN();
        String version = GSignUtils.VERSION;
        // Milliseconds, a dash and the signing version, e.g. 1000 becomes "1000-" plus
        // GSignUtils.VERSION; the same string is signed and sent as the tsp header.
        String tsp = String.valueOf(System.currentTimeMillis()) + "-" + version;
        //得到需要签名的jspFile
        String jspFile = GHttpInterceptUtils.getJspFile(request.url().toString());
        String tpk = null;
        String methodName = request.method();
        // Generated for every request, even when hasTpk is true and it goes unused.
        String tpkTemp = GhttpTKPUtils.getRandomTpK();

        String newSn = null;
        //是否已签名并改写请求
        boolean signed = false;
        // Method names compare case-insensitively; methods other than these four are not signed.
        if (METHOD_GET.equalsIgnoreCase(methodName) || METHOD_DELETE.equalsIgnoreCase(methodName)) {
            // Only a URL with exactly one '?' yields parameters: '/p?a=1' signs 'a=1', while '/p'
            // or '/p?a=1?b' signs null.
            String[] uris = request.url().toString().split("\\?");
            String parms = null;
            if (uris.length == 2) {
                parms = uris[1];
            }
            if (hasTpk) {
                newSn = GHttpInterceptUtils.signer(null, mHeaderInfo.isGomeSign(), parms, tsp, jspFile, scn);
            } else {
                newSn = GHttpInterceptUtils.signer(null, mHeaderInfo.isGomeSign(), parms, tsp, jspFile, scn, tpkTemp);
            }
            String url = request.url().toString();
            String sign = "sn";
            String result;
            // '/p?a=1' becomes '/p?a=1&sn=X' and '/p' becomes '/p?sn=X'; the value is appended
            // without URL encoding.
            if (url.contains("?")) {
                result = "&%s=%s";
            } else {
                result = "?%s=%s";
            }
            result = String.format(result, sign, newSn);
            url = url.concat(result);
            requestBuilder.url(url);
            // The header needs a non-empty sn, whereas the URL parameter above is appended
            // regardless.
            if (!TextUtils.isEmpty(newSn)) {
                requestBuilder.addHeader(sign, newSn);
            }
            signed = true;
        } else if (METHOD_POST.equalsIgnoreCase(methodName) || METHOD_PUT.equalsIgnoreCase(methodName)) {
            // OkHttp requires a body for POST and PUT, so body() is non-null; the check is a
            // substring match, so 'application/json; charset=utf-8' counts as JSON.
            MediaType contentType = request.body().contentType();
            if (contentType != null && contentType.toString().indexOf("application/json") != -1) {//需要签json
                RequestBody requestBody = request.body();
                // The body is copied into an in-memory Buffer and read as UTF-8; the request keeps
                // its original body, so here sn travels only as a header.
                BufferedSink sink = new Buffer();
                requestBody.writeTo(sink);
                String jsonRequest = sink.buffer().readString(Charset.forName("utf-8"));
                if (hasTpk) {
                    newSn = GHttpInterceptUtils.signer(null, mHeaderInfo.isGomeSign(), jsonRequest, tsp, jspFile, scn);
                } else {
                    newSn = GHttpInterceptUtils.signer(null, mHeaderInfo.isGomeSign(), jsonRequest, tsp, jspFile, scn, tpkTemp);
                }
                if (!TextUtils.isEmpty(newSn)) {
                    requestBuilder.addHeader("sn", newSn);
                }
                signed = true;
            } else {
                //普通POST请求
                String body = null;
                RequestBody requestBody = request.body();
                if (request != null) {
                    // Fields are copied in order into a new form, and the value of the last field
                    // named body, in any letter case, is what gets signed; with no such field
                    // signer receives null.
                    if (requestBody instanceof FormBody) {//普通POST请求
                        FormBody.Builder newFormBody = new FormBody.Builder();
                        FormBody formBody = (FormBody) request.body();
                        for (int i = 0; i < formBody.size(); i++) {
                            String key = formBody.name(i);
                            String value = formBody.value(i);
                            newFormBody.add(key, value);
                            //过滤body字段,签名
                            if ("body".equalsIgnoreCase(key)) {
                                body = value;
                            }
                        }
                        if (hasTpk) {
                            newSn = GHttpInterceptUtils.signer(null, mHeaderInfo.isGomeSign(), body, tsp, jspFile, scn);
                        } else {
                            newSn = GHttpInterceptUtils.signer(null, mHeaderInfo.isGomeSign(), body, tsp, jspFile, scn, tpkTemp);
                        }
                        // sn is appended as the final form field and the rebuilt form replaces the
                        // request body.
                        newFormBody.add("sn", newSn);
                        //建立新的请求求体
                        requestBuilder.method(request.method(), newFormBody.build());
                        if (!TextUtils.isEmpty(newSn)) {
                            requestBuilder.addHeader("sn", newSn);
                        }
                        signed = true;
                    } else if (requestBody instanceof MultipartBody) {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        MultipartBody multipartBody = (MultipartBody) request.body();
                        for (int i = 0; i < multipartBody.parts().size(); i++) {
                            MultipartBody.Part part = multipartBody.part(i);
                            builder.addPart(part);
                            try {
                                // Each part's private headers and body fields are read by
                                // reflection to find the part whose Content-Disposition contains
                                // name="body"; that part is read as UTF-8 and signed.
                                Class mPartClass = part.getClass();
                                Field headersField = mPartClass.getDeclaredField("headers");
                                headersField.setAccessible(true);
                                Field bodyField = mPartClass.getDeclaredField("body");
                                bodyField.setAccessible(true);
                                RequestBody newRequestBody = (RequestBody) bodyField.get(part);
                                Headers headers = (Headers) headersField.get(part);
                                String contentDisposition = headers.get("Content-Disposition");
                                if (!TextUtils.isEmpty(contentDisposition) && contentDisposition.contains("name=\"body\"")) {
                                    BufferedSink mSink = new Buffer();
                                    newRequestBody.writeTo(mSink);
                                    body = mSink.buffer().readString(Charset.forName("utf-8"));
                                }

                            } catch (NoSuchFieldException e) {
                                // If a reflected field is missing or inaccessible, the error is
                                // printed and that part is skipped rather than failing the
                                // request.
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        if (hasTpk) {
                            newSn = GHttpInterceptUtils.signer(null, mHeaderInfo.isGomeSign(), body, tsp, jspFile, scn);
                        } else {
                            newSn = GHttpInterceptUtils.signer(null, mHeaderInfo.isGomeSign(), body, tsp, jspFile, scn, tpkTemp);
                        }
                        // As in the GET branch, sn goes into the URL query and, when non-empty, a
                        // header.
                        String url = request.url().toString();
                        String sign = "sn";
                        String result;
                        if (url.contains("?")) {
                            result = "&%s=%s";
                        } else {
                            result = "?%s=%s";
                        }
                        result = String.format(result, sign, newSn);
                        url = url.concat(result);
                        requestBuilder.url(url);
                        if (!TextUtils.isEmpty(newSn)) {
                            requestBuilder.addHeader(sign, newSn);
                        }
                        signed = true;
                    }
                }
            }
        }

        if (!hasTpk)
            requestBuilder.addHeader("tpk", tpkTemp);
        requestBuilder.addHeader("tsp", tsp);
        // Only a signed builder is sent; an unsigned request goes out as originally received,
        // dropping the tsp and tpk headers set above.
        if (signed) {
            return chain.proceed(requestBuilder.build());
        }
        return chain.proceed(request);
    }


}
