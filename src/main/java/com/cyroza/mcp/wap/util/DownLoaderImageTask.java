package com.cyroza.mcp.wap.util;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyroza.mcp.wap.plugin.BasePicturePlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.LOG;

/**
 * Saves a picture of the page: downloads the URL off the main thread into the file the plugin's
 * DownloadParams name, shows it to the gallery, then answers the page {"result":"0"} or {"result":"1","failReason":..}.
 */
public class DownLoaderImageTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "DownLoaderImageTask";

    private final Activity mActivity;
    private final URL mUrl;
    private final BasePicturePlugin.DownloadParams mParams;
    private final CallbackContext mCallbackContext;
    private String mPath;

    public DownLoaderImageTask(Activity activity, URL url, BasePicturePlugin.DownloadParams params,
                               CallbackContext callbackContext) {
        this.mActivity = activity;
        this.mUrl = url;
        this.mParams = params;
        this.mCallbackContext = callbackContext;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        mPath = mParams.getAbsolutePath(mUrl.toString(), mUrl);
        // With no target path, fail without connecting.
        if (TextUtils.isEmpty(mPath)) {
            return false;
        }
        File file = new File(mPath);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) mUrl.openConnection();
            mParams.processConnection(conn);
            // Any status but 200 fails before the file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            file.getParentFile().mkdirs();
            // Both streams close on every path, before the result is returned.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            LOG.e(TAG, "download failed: " + mUrl, e);
            // Removes a partial file so the gallery never sees a truncated image; does nothing if
            // the file was never created.
            file.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (saved) {
            // The scan runs only after a full save, so the gallery lists finished files.
            MediaScannerConnection.scanFile(mActivity, new String[]{mPath}, null, null);
            mCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "0"));
        } else {
            // Both outcomes use successJsonString; the page tells them apart by result.
            mCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "1", "failReason", "下载失败"));
        }
    }
}
