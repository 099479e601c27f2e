/*
 * Runs GRequest objects through OkHttp synchronously. execHttp first rewrites the URL scheme with
 * ishttpsUrl and copies the headers. It then picks the HTTP method and body type from what the
 * request carries and executes the call on the calling thread. Finally it copies status, headers,
 * cookies and body into a GResponse. One instance is shared through getInstance, and resetOkhttp
 * swaps its client.
 */
package com.cyroza.ecmall.frame.http.core;

import android.text.TextUtils;

import com.cyroza.ecmall.frame.app.GFrameApp;
import com.cyroza.ecmall.frame.http.utils.GHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpStack implements IHttpStack {
	/**
	 * Created on the first getInstance call; later calls ignore their client argument.
	 */
	private static OkHttpStack mInstance;
	private OkHttpClient mClient;

	private OkHttpStack(OkHttpClient client) {
		mClient = client;
	}

	private List<String> getCookie(Response response) {
		return response.headers("Set-Cookie");
	}

	private Map<String, String> getHeaderMap(Response response) {
		Headers headers = response.headers();
		if (headers != null && headers.size() > 0) {
			// Keys are lowercased so lookups ignore case, and headers.get keeps only the last
			// value of a repeated name. Returns null rather than an empty map when there are no
			// headers.
			Map<String, String> responseHeaders = new HashMap<String, String>(headers.size());
			for (String key : headers.names()) {
				responseHeaders.put(key.toLowerCase(), headers.get(key));
			}

			return responseHeaders;
		}
		return null;
	}

	public static OkHttpStack getInstance(OkHttpClient client) {
		if (mInstance == null) {
			mInstance = new OkHttpStack(client);
		}

		return mInstance;
	}

	/**
	 * Only reached with a non-empty form, because an empty body, an empty file map and an empty
	 * form together take the no-body branch in execHttp.
	 */
	private RequestBody getRequestBodyForm(Map<String, String> form) {
		FormBody.Builder formBuilder = new FormBody.Builder();
		for (String key : form.keySet()) {
			formBuilder.add(key, form.get(key));
		}

		return formBuilder.build();

	}

	private RequestBody getRequestBodyPostBody(String body) {

		// Any raw string body is labelled as UTF-8 JSON, whatever it contains.
		return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);
	}

	private RequestBody getResponseBodyMultipart(Map<String, String> form, Map<String, RequestFile> formFile) {
		MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
		multiBuilder.setType(MultipartBody.FORM);
		if (form != null && !form.isEmpty()) {
			for (String key : form.keySet()) {
				multiBuilder.addFormDataPart(key, form.get(key));
			}
		}
		// An existing file on disk is streamed from disk; otherwise the part is built from the
		// in-memory bytes.
		for (String key : formFile.keySet()) {
			RequestFile file = formFile.get(key);
			if (file.getFile() != null && file.getFile().exists()) {
				multiBuilder.addFormDataPart(key, file.getFileName(), RequestBody.create(MediaType.parse(file.getMediaType()), file.getFile()));
			} else {
				multiBuilder.addFormDataPart(key, file.getFileName(), RequestBody.create(MediaType.parse(file.getMediaType()), file.getByte()));
			}

		}

		return multiBuilder.build();

	}

	/**
	 * Creates the shared instance with this client if it does not exist yet, otherwise replaces
	 * its client for later calls.
	 */
	public static void resetOkhttp(OkHttpClient client) {
		getInstance(client).mClient = client;
	}

	private void setHeaderValues(Map<String, String> headers, Request.Builder builder) {
		// Null or empty values are skipped, and builder.headers replaces any headers already on
		// the builder.
		if (!GHttpUtils.isEmptyMap(headers)) {
			Headers.Builder headerBuilder = new Headers.Builder();
			Set<String> keys = headers.keySet();
			for (String key : keys) {
				String value = headers.get(key);
				if (!TextUtils.isEmpty(value)) {
					headerBuilder.add(key, value);
				}
			}
			Headers headerValues = headerBuilder.build();
			builder.headers(headerValues);
		}
	}

	@Override
	public GResponse execHttp(GRequest request) throws IOException {
		GResponse response = new GResponse();
		String url = ishttpsUrl(request);
		String body = request.getBody();
		Map<String, String> header = request.getHeader();
		Map<String, String> form = request.getForm();
		Map<String, RequestFile> formFile = request.getFormFile();
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("http url is not empty!");
		}
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		setHeaderValues(header, builder);
		// With no body, form or files the method is DELETE only when methodType is exactly
		// "DELETE"; anything else, PUT included, becomes GET.
		if (TextUtils.isEmpty(body) && GHttpUtils.isEmptyMap(form) && GHttpUtils.isEmptyMap(formFile)) {
			if ("DELETE".equals(request.methodType)) {
				builder.delete();
			} else {
				builder.get();
			}
		} else {
			// A raw body wins over files, and files win over a plain form. Form fields sent
			// alongside files go into the same multipart body, so form {a:1} plus one file gives a
			// field a and one file part.
			RequestBody requestBody;
			if (!TextUtils.isEmpty(body)) {
				requestBody = getRequestBodyPostBody(body);
			} else {
				if (!GHttpUtils.isEmptyMap(formFile)) {
					requestBody = getResponseBodyMultipart(form, formFile);
				} else {
					requestBody = getRequestBodyForm(form);
				}
			}
			// With a body, only DELETE and PUT are honoured; any other methodType, null included,
			// sends POST.
			if ("DELETE".equals(request.methodType)) {
				builder.delete(requestBody);
			} else {
				if ("PUT".equals(request.methodType)) {
					builder.put(requestBody);
				} else {
					builder.post(requestBody);
				}
			}
		}

		// Blocks the current thread until the response arrives; a network failure surfaces as
		// IOException.
		Response resp = mClient.newCall(builder.build()).execute();
		response.mUrl = url;
		response.mHeader = getHeaderMap(resp);
		response.mCode = resp.code();
		response.isSuccess = resp.isSuccessful();
		response.mCookies = getCookie(resp);
		// A streamed result leaves the body open for the caller to read and close, with length -1
		// when unknown. Otherwise bytes() reads the whole body into memory and closes it.
		if (request.isResultStream) {
			response.mContentLength = resp.body().contentLength();
			response.mBodyStream = resp.body().byteStream();
		} else {
			response.mBody = resp.body().bytes();
			response.mBodyString = GHttpUtils.stringFromBytes(response.mBody);
		}

		return response;
	}

	/**
	 * 根据配置在 http 与 https 之间转换请求地址
	 * 
	 * @param request
	 * @return
	 */
	public String ishttpsUrl(GRequest request) {
		String httpsurl = request.getUrl();
		if (GFrameApp.isDebug) {
			if (!GFrameApp.isPrd || GFrameApp.isCms) {
			} else if (GFrameApp.isAppSupportedHttps) {
				if (!TextUtils.isEmpty(httpsurl) && httpsurl.startsWith("http://")) {
					httpsurl = httpsurl.replace("http://", "https://");
				}
			} else {
				if (!request.isSupportedHttps && !TextUtils.isEmpty(httpsurl) && httpsurl.startsWith("https://")) {
					httpsurl = httpsurl.replace("https://", "http://");
				}
			}
		} else {
			if (GFrameApp.isAppSupportedHttps) {
				if (!TextUtils.isEmpty(httpsurl) && httpsurl.startsWith("http://")) {
					httpsurl = httpsurl.replace("http://", "https://");
				}
			} else {
				if (!request.isSupportedHttps && !TextUtils.isEmpty(httpsurl) && httpsurl.startsWith("https://")) {
					httpsurl = httpsurl.replace("https://", "http://");
				}
			}

		}
		return httpsurl;
	}

}
