/*
 * Network helpers around GHttp: they check connectivity, build a GRequest from a URL and run it
 * through the GHttp singleton, pull the body text out of a request, decode UTF-8 bytes and start
 * AsyncTasks on a pool. The three URL methods differ in isResultStream: downloadFromUrl sets it
 * true, requestByUrl sets it false, and downloadBytesFromUrl leaves the GRequest default and
 * returns just the body bytes.
 */
package com.cyroza.ecmall.frame.http.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.cyroza.ecmall.frame.http.core.GHttp;
import com.cyroza.ecmall.frame.http.core.GRequest;
import com.cyroza.ecmall.frame.http.core.GResponse;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

public class GHttpUtils {

    public static final String TAG = "GHttpUtils";
    public static final int TYPE_NONE = -1;

    /**
     * Returns a ConnectivityManager type constant for the active network, or TYPE_NONE (-1) when
     * isNetworkAvailable is false or no active network is reported.
     */
    public static int getNetworkType(Context context) {

        if (isNetworkAvailable(context)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                return activeNetInfo.getType();
            }
        }
        return TYPE_NONE;
    }

    public static byte[] downloadBytesFromUrl(String url, boolean isRequestStream) throws IOException {
        L.d(TAG, "URL:" + url);
        GRequest request = new GRequest();
        request.mUrl = url;
        GResponse response = GHttp.getInstance().execHttp(request, isRequestStream);
        return response.mBody;
    }

    public static GResponse downloadFromUrl(String url, boolean isRequestStream) throws IOException {
        L.d(TAG, "URL:" + url);
        GRequest request = new GRequest();
        request.mUrl = url;
        request.isResultStream = true;// 标识结果为流
        return GHttp.getInstance().execHttp(request, isRequestStream);
    }


    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {

        // Any exception while looking up the network, a null context included, yields false; a
        // network that is still connecting counts as available.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    public static GResponse requestByUrl(String url, boolean isRequestStream) throws IOException {
        L.d(TAG, "URL:" + url);
        GRequest request = new GRequest();
        request.mUrl = url;
        request.isResultStream = false;
        return GHttp.getInstance().execHttp(request, isRequestStream);
    }

    /**
     * With a form present, returns its body entry, or null if that key is absent; with no form,
     * returns the query after the question mark only when the URL splits into exactly two parts,
     * so p?a=1 gives a=1 while p?a=1?b, or p with no query, gives null.
     */
    public static String getBody(GRequest request){
        Map<String, String> form = request.getForm();
        if (form != null) {
            if (form.containsKey(GHttpConstants.HTTP_POST_BODY)){
                return form.get(GHttpConstants.HTTP_POST_BODY);
            }
        } else {
            String[] allQueryStr = request.getUrl().split("\\?");
            if (allQueryStr.length == 2){
                return allQueryStr[1];
            }
        }
        return null;
    }

    public static final String stringFromBytes(byte[] buf)
            throws IOException {
        return new String(buf, Charset.forName("utf-8"));
    }


    /**
     * Execute an {@link AsyncTask} on a thread pool.
     *
     * @param task Task to execute.
     * @param args Optional arguments to pass to
     *             {@link AsyncTask#execute(Object[])}.
     * @param <T>  Task argument type.
     */
    @TargetApi(11)
    public static <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
        if (Build.VERSION.SDK_INT >= 4) {
            // From API 4 to 10 plain execute already ran tasks in parallel; from 11 it runs them
            // one at a time, so the pool executor is named to keep them parallel.
            if (Build.VERSION.SDK_INT < 11) {
                task.execute(args);
            } else {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
            }
        } else {
            throw new UnsupportedOperationException("This class can only be used on API 4 and newer.");
        }
    }

}
