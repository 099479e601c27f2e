/*
 * Gives a Cordova web page image functions: saving a remote image, choosing a photo by camera or
 * album through an action sheet, and reading named local image files. execute stores the caller's
 * callback in mPicCallbackContext and asks for storage permission, plus camera permission for the
 * camera. It then calls the abstract openCamera or openPhotoAlbum, which subclasses implement.
 * processPicAndCallBackResult and processPicsAndCallBackResult read the files on a worker thread
 * and post the list to PicHandler. PicHandler serializes the list as result 0 and sends it to the
 * callback stored at delivery time. Crop settings parsed from the arguments stay in fields for
 * subclasses.
 */
package com.cyroza.mcp.wap.plugin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.cyroza.ecmall.gpermission.GomePermissionListener;
import com.cyroza.mcp.wap.plugin.bean.PictrueInfo;
import com.cyroza.mcp.wap.plugin.bean.PictrueResult;
import com.cyroza.mcp.wap.util.DownLoaderImageTask;
import com.cyroza.mcp.wap.util.GWapJsonUtils;
import com.cyroza.mcp.wap.util.GWapUtils;
import com.cyroza.mcp.wap.view.ActionSheet;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片插件
 */
public abstract class BasePicturePlugin extends CordovaPlugin {

    private static final String TAG = "BasePicturePlugin";

    /**
     * Codes sent under key result when permissions are denied: 3 when both camera and storage are
     * denied, 4 for storage only, 5 for camera only.
     */
    public static final String RESULT_CODE_FAILED_PERMISSION_CAMERA_STORAGE = "3";
    public static final String RESULT_CODE_FAILED_PERMISSION_STORAGE = "4";
    public static final String RESULT_CODE_FAILED_PERMISSION_CAMERA = "5";

    //是否需要裁切
    protected boolean isCrop;

    //裁切x
    protected int mCropRatioX;

    //裁切y
    protected int mCropRatioY;

    /**
     * Callback of the latest picture action. The permission listeners, the action-sheet cancel and
     * PicHandler all reply through it, so a newer action replaces the target of any pending reply.
     */
    private CallbackContext mPicCallbackContext;
    /**
     * Uses the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that constructs the plugin.
     */
    private final Handler mPicHandler = new PicHandler(BasePicturePlugin.this);

    /**
     * Called only after both storage and camera permissions are granted and this plugin is
     * registered for activity results.
     */
    public abstract void openCamera();

    /**
     * Always called with a maxCount of at least 1, and only after the storage permission is
     * granted.
     */
    public abstract void openPhotoAlbum(int maxCount);

    /**
     * 下载参数类
     */
    public interface DownloadParams {
        void processConnection(HttpURLConnection conn);

        String getAbsolutePath(String url, URL urlEntity);
    }

    /**
     * A null return makes save reply with result 1 instead of starting a download.
     */
    public abstract DownloadParams getDownloadParams();

    /**
     * 权限检查
     */
    private boolean checkPermission(boolean hasCamera) {
        // Below Android M, permissions are granted at install time, so the check returns true
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCamera) {
                return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            } else {
                return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 获取媒体信息
     *
     * @param path   媒体文件地址
     * @param isPath 是否只传路径 true只传路径 false传Bytes
     * @return 图片信息
     */
    private PictrueInfo getPictrueInfo(String path, boolean isPath) {
        // Path-only mode never reads the file. Otherwise the image is compressed with quality
        // argument 100 and Base64 encoded; a null byte array leaves the data as an empty string.
        if (isPath) {
            return new PictrueInfo(path, null);
        } else {
            String resultJsonStr = "";
            byte[] bytes = GWapUtils.compressBitmap(path, 100);
            if (bytes != null) {
                resultJsonStr = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
            return new PictrueInfo(path, resultJsonStr);
        }
    }

    /**
     * 启动相机
     */
    private void processCamera() {
        checkPermissions(new GomePermissionListener() {
                             @Override
                             public void onGomePermission(String[] permissions, int[] grantResults) {
                                 // Index 0 is read as storage and index 1 as camera, matching the
                                 // order the two permissions are passed below.
                                 boolean isGrant_0 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                                 boolean isGrant_1 = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                                 if (isGrant_0 && isGrant_1) {
                                     // Registering before openCamera makes Cordova deliver the
                                     // camera's activity result to this plugin.
                                     cordova.setActivityResultCallback(BasePicturePlugin.this);
                                     openCamera();
                                 } else {
                                     // Example: camera denied and storage granted gives isGrant_1
                                     // false and isGrant_0 true, so code 5. Both denied gives 3,
                                     // and storage denied alone gives 4.
                                     String resultCode = !isGrant_1 && !isGrant_0 ? RESULT_CODE_FAILED_PERMISSION_CAMERA_STORAGE : !isGrant_1 ? RESULT_CODE_FAILED_PERMISSION_CAMERA : RESULT_CODE_FAILED_PERMISSION_STORAGE;
                                     if(mPicCallbackContext!=null) {
                                         mPicCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", resultCode));
                                     }
                                 }
                             }
                         }
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * 启动相册
     */
    private void processPhoto(final int maxCount) {
        checkPermissions(new GomePermissionListener() {
                             @Override
                             public void onGomePermission(String[] permissions, int[] grantResults) {
                                 // Only the storage permission is requested for the album, so a
                                 // denial reports code 4.
                                 boolean isGrant_0 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                                 if (isGrant_0) {
                                     openPhotoAlbum(maxCount);
                                 } else {
                                     if(mPicCallbackContext!=null) {
                                         mPicCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", RESULT_CODE_FAILED_PERMISSION_STORAGE));
                                     }
                                 }
                             }
                         }
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
        if ("save".equals(action)) {
            // An unparsable first argument leaves downloadUrl null, and the call is answered with
            // result 1 and a reason text.
            URL downloadUrl = null;
            try {
                downloadUrl = new URL(args.optString(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != downloadUrl) {
                final URL finalDownloadUrl = downloadUrl;
                checkPermissions(new GomePermissionListener() {
                                     @Override
                                     public void onGomePermission(String[] permissions, int[] grantResults) {
                                         boolean isGrant_0 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                                         if (isGrant_0) {
                                             // With storage granted, the subclass parameters and
                                             // the callback are handed to DownLoaderImageTask
                                             // rather than answered here.
                                             DownloadParams params = getDownloadParams();
                                             if (null != params) {
                                                 new DownLoaderImageTask(cordova.getActivity(), finalDownloadUrl, params, callbackContext).execute();
                                             } else {
                                                 callbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "1", "failReason", "下载失败，路径不存在"));
                                             }
                                         } else {
                                             // Storage denied answers result 2 with a reason text.
                                             callbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "2", "failReason", "无存储空间权限，请去应用权限管理里开启本应用手机存储权限，关闭应用再次尝试"));
                                         }
                                     }
                                 }
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                callbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "1", "failReason", "图片地址有误"));
            }
            return true;
        } else if ("showPictureComponent".equals(action)) {
            // The sheet lists the items from the arguments, and choosing the album here always
            // allows a single image.
            mPicCallbackContext = callbackContext;
            ActionSheet actionSheet = new ActionSheet(this.cordova.getActivity());
            actionSheet.setCheckedItem(-1);
            actionSheet.addMenuItem(processPictureComponentArgs(args.optJSONObject(0)));
            actionSheet.setMenuListener(new ActionSheet.MenuListener() {
                @Override
                public void onItemSelected(int position, String title) {
                    if (title.equals("拍照")) {
                        processCamera();
                    } else if (title.equals("手机相册")) {
                        processPhoto(1);
                    }
                }

                @Override
                public void onCancel() {
                    // Dismissing the sheet without a choice answers result 1.
                    mPicCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "1"));
                }
            });
            actionSheet.show();
            return true;
        } else if ("showPictureComponentEx".equals(action)) {
            mPicCallbackContext = callbackContext;
            final JSONObject dataJsonObject = args.optJSONObject(0);
            // This call also stores the crop flag and ratios for the subclass before any item is
            // chosen.
            final String[] items = processPictureComponentArgs(dataJsonObject);
            if (items == null || items.length < 1) {
                mPicCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "2"));
            } else if (items.length == 1) {
                // With a single item the action runs directly and no sheet is shown. For example,
                // type 1 gives only 拍照 and opens the camera straight away.
                showPictureComponentExAction(items[0], dataJsonObject);
            } else {
                ActionSheet actionSheet = new ActionSheet(this.cordova.getActivity());
                actionSheet.setCheckedItem(-1);
                actionSheet.addMenuItem(items);
                actionSheet.setMenuListener(new ActionSheet.MenuListener() {

                    @Override
                    public void onItemSelected(int position, String title) {
                        // The title, not the position, picks the action, so the menu titles must
                        // match the strings compared in showPictureComponentExAction.
                        showPictureComponentExAction(title, dataJsonObject);
                    }

                    @Override
                    public void onCancel() {
                        mPicCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "1"));
                    }
                });
                actionSheet.show();
            }
            return true;
        } else if ("getLocalImageByName".equals(action)) {
            mPicCallbackContext = callbackContext;
            final JSONObject dataJsonObject = args.optJSONObject(0);
            // A missing argument object or fileNames key answers result 2.
            if (dataJsonObject == null || dataJsonObject.isNull("fileNames")) {
                mPicCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "2"));
            } else {
                final JSONArray ja = dataJsonObject.optJSONArray("fileNames");
                checkPermissions(new GomePermissionListener() {
                                     @Override
                                     public void onGomePermission(String[] permissions, int[] grantResults) {
                                         boolean isGrant = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                                         if (isGrant) {
                                             List<String> realPathList = new ArrayList<String>();
                                             for (int i = 0; i < ja.length(); i++) {
                                                 String filePath = ja.optString(i);
                                                 // Paths inside the app's data directory are dropped
                                                 // before any file is read.
                                                 if (isAppPrivatePath(filePath)) {
                                                     continue;
                                                 }
                                                 realPathList.add(filePath);
                                             }

                                             // Passing false sends Base64 data with each path.
                                             // Files that do not exist are skipped later, so the
                                             // reply can be result 0 with fewer entries or none.
                                             processPicsAndCallBackResult(realPathList, false);

                                         } else {
                                             // Storage denied answers 4, the same value as
                                             // RESULT_CODE_FAILED_PERMISSION_STORAGE.
                                             mPicCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "4"));
                                         }
                                     }
                                 }
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            return true;
        }

        // Unknown actions return false, which Cordova reports as an invalid action.
        return false;
    }

    /**
     * Reads type to choose the menu: 1 gives only 拍照, 2 gives only 手机相册, and anything else or a
     * null object gives both. Crop settings default to N with ratios of 0. They are set only when
     * the object is present, so a null object keeps the previous call's values.
     */
    private String[] processPictureComponentArgs(JSONObject jsonObject) {

        String[] items = null;
        String type = null;
        if (jsonObject != null) {
            isCrop = "Y".equalsIgnoreCase(jsonObject.optString("isCrop", "N"));
            mCropRatioX = jsonObject.optInt("cropRatioX", 0);
            mCropRatioY = jsonObject.optInt("cropRatioY", 0);
            type = jsonObject.optString("type");
        }
        if (!TextUtils.isEmpty(type)) {

            switch (type) {
                case "1":
                    items = new String[]{"拍照"};
                    break;
                case "2":
                    items = new String[]{"手机相册"};
                    break;
            }
        }
        if (items == null) {
            items = new String[]{"拍照", "手机相册"};
        }

        return items;
    }

    private void showPictureComponentExAction(String action, JSONObject dataJsonObject) {
        if ("拍照".equals(action)) {
            processCamera();
        } else if ("手机相册".equals(action)) {
            int maxCount = 1;
            if (dataJsonObject != null) {
                // optInt yields 0 when maxCount is absent, and any value below 1 is raised to 1.
                // For example, -3 or a missing key both open the album for one image.
                maxCount = dataJsonObject.optInt("maxCount");
            }
            if (maxCount < 1) {
                maxCount = 1;
            }
            processPhoto(maxCount);
        }
    }

    public CallbackContext getPicCallbackContext() {
        return mPicCallbackContext;
    }

    /**
     * Both paths are canonicalized, so .. segments and symbolic links are resolved before
     * comparing. Adding the separator stops a sibling directory from matching by prefix. With
     * dataDir /data/user/0/app, the path /data/user/0/app/../app/a.jpg is treated as private,
     * while /data/user/0/app2/a.jpg is not. An IOException counts as private, so that path is
     * dropped.
     */
    private boolean isAppPrivatePath(String path) {
        try {
            String dataDir = new File(cordova.getActivity().getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * 单张图片处理
     *
     * @param path 图片地址
     */
    public void processPicAndCallBackResult(final String path) {
        // An empty path or a missing file answers result 2 at once. Otherwise the file is
        // compressed off the calling thread and a one-element list goes to PicHandler.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            if (mPicCallbackContext != null) {
                mPicCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "2"));
            }
        } else {
            new Thread() {
                public void run() {
                    PictrueInfo pictrueInfo = getPictrueInfo(path, false);
                    List<PictrueInfo> list = new ArrayList<PictrueInfo>();
                    list.add(pictrueInfo);
                    mPicHandler.sendMessage(mPicHandler.obtainMessage(1, list));
                }
            }.start();
        }
    }

    /**
     * 批量图片处理
     *
     * @param paths      图片地址
     * @param isPathOnly 是否只需要地址信息 true只传地址 false传地址和Bytes
     */
    public void processPicsAndCallBackResult(final List<String> paths, final boolean isPathOnly) {
        // A null list answers result 2, while an empty list still produces result 0 with an empty
        // array.
        if (paths == null) {
            if (mPicCallbackContext != null) {
                mPicCallbackContext.successJsonString(GWapJsonUtils.stringToJson("result", "2"));
            }
        } else {
            new Thread() {
                public void run() {
                    List<PictrueInfo> list = new ArrayList<PictrueInfo>();
                    // Missing or empty paths are logged and left out rather than failing the whole
                    // batch.
                    for (String path : paths) {
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            LOG.e(TAG, "文件不存在：" + path);
                            continue;
                        }
                        PictrueInfo pictrueInfo = getPictrueInfo(path, isPathOnly);
                        list.add(pictrueInfo);
                    }
                    // Message what 1 carries the list; PicHandler does not check what and casts
                    // obj back to the list.
                    mPicHandler.sendMessage(mPicHandler.obtainMessage(1, list));
                }
            }.start();
        }
    }

    /**
     * Holds the plugin weakly so a queued message does not keep it alive. If the plugin has been
     * collected or has no callback, the result is dropped.
     */
    private static class PicHandler extends Handler {
        private final WeakReference<BasePicturePlugin> reference;

        public PicHandler(BasePicturePlugin plugin) {
            reference = new WeakReference<>(plugin);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference != null) {
                BasePicturePlugin plugin = reference.get();
                if (plugin != null) {
                    CallbackContext context = plugin.getPicCallbackContext();
                    if (context != null) {
                        List<PictrueInfo> pictrueInfos = (List<PictrueInfo>) msg.obj;
                        PictrueResult result = new PictrueResult("0", pictrueInfos);
                        // The callback is read when the message is handled, so the reply goes to
                        // whatever context the latest action stored.
                        String json = new Gson().toJson(result);
                        context.successJsonString(json);
                    }
                }
            }
        }
    }
}
