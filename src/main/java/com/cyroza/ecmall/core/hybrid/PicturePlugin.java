package com.cyroza.ecmall.core.hybrid;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cyroza.mcp.wap.plugin.BasePicturePlugin;
import com.cyroza.mcp.wap.util.GWapJsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The web pages' picture plugin (service "Picture" in res/xml/hybrid_plugin_config.xml): takes a
 * photo with the camera or picks pictures from the album for the page, and saves the page's
 * pictures into the app's picture folder.
 */
public class PicturePlugin extends BasePicturePlugin {

    /**
     * These two codes tell the plugin's own results apart; onActivityResult drops every other
     * code.
     */
    private static final int REQUEST_CODE_CAMERA = 3001;
    private static final int REQUEST_CODE_ALBUM = 3002;
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Kept from the last openPhotoAlbum call and caps how many picked pictures go back to the
     * page.
     */
    private int mMaxCount = 1;

    @Override
    public void openCamera() {
        cordova.startActivityForResult(this, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    @Override
    public void openPhotoAlbum(int maxCount) {
        mMaxCount = maxCount;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Multiple selection is asked for only when more than one picture is allowed.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        cordova.startActivityForResult(this, intent, REQUEST_CODE_ALBUM);
    }

    @Override
    public DownloadParams getDownloadParams() {
        return new DownloadParams() {
            @Override
            public void processConnection(HttpURLConnection conn) {
                conn.setConnectTimeout(TIMEOUT_MILLIS);
                conn.setReadTimeout(TIMEOUT_MILLIS);
            }

            @Override
            public String getAbsolutePath(String url, URL urlEntity) {
                // Takes the last segment of the URL's path, ignoring the query; for example
                // ".../img/a.png?x=1" gives "a.png". An empty path falls back to a timestamp name.
                String name = new File(urlEntity.getPath()).getName();
                if (TextUtils.isEmpty(name)) {
                    name = System.currentTimeMillis() + ".jpg";
                }
                File folder = cordova.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // getExternalFilesDir returns null when shared storage is unavailable, and then no
                // path is given.
                return folder == null ? null : new File(folder, name).getAbsolutePath();
            }
        };
    }

    /** The camera's photo or the album's pictures go to the page; a cancelled pick answers "1". */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM) {
            return;
        }
        // A cancel, or a result with no intent, answers "1" for both camera and album.
        if (resultCode != Activity.RESULT_OK || data == null) {
            getPicCallbackContext().successJsonString(GWapJsonUtils.stringToJson("result", "1"));
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // Without an output file, the camera returns only a small bitmap under "data". If it
            // is missing, null is passed on.
            processPicAndCallBackResult(savePhoto((Bitmap) data.getParcelableExtra("data")));
        } else {
            List<String> paths = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                // Stops at mMaxCount even when more were picked; for example, 5 picked with a cap
                // of 3 keeps the first 3. A failed copy adds null.
                for (int i = 0; i < clipData.getItemCount() && paths.size() < mMaxCount; i++) {
                    paths.add(copyToCache(clipData.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                paths.add(copyToCache(data.getData()));
            }
            processPicsAndCallBackResult(paths, false);
        }
    }

    private String savePhoto(Bitmap photo) {
        if (photo == null) {
            return null;
        }
        File file = newCacheFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the thumbnail at full JPEG quality.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String copyToCache(Uri uri) {
        File file = newCacheFile();
        try (InputStream in = cordova.getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Any failure, including a null stream from the resolver, ends in the catch and
            // returns null.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private File newCacheFile() {
        // nanoTime keeps names apart for files created within the same millisecond.
        return new File(cordova.getActivity().getCacheDir(), "picture_" + System.nanoTime() + ".jpg");
    }
}
