/*
 * Loads images into ImageViews through three static helpers. Each helper checks a process-wide
 * HashMap cache keyed by the URL before starting a task. The task overrides doInBackground to
 * fetch the bitmap with Login.downloadBitmapNoSN, and each helper's anonymous onPost then sets the
 * image, falls back to a default on failure and may store the result in the cache. The helpers
 * differ only in the fallback: a drawable resource, a circle-cropped drawable, or an asset file.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyroza.ecmall.business.login.bean.Login;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.BitmapUtils;

import java.io.InputStream;
import java.util.HashMap;

public class DownLoadPicTask extends GLoginBaseTask<Bitmap> {

    private String picUrl;

    /**
     * Static and never cleared: entries last for the whole process and are shared by all three
     * helpers, keyed by the URL as passed in, before the scheme fix in the constructor.
     */
    private static HashMap<String, Bitmap> bitMapHash = new HashMap<String, Bitmap>();

    public DownLoadPicTask(Context context, boolean showProgressDialog, String url) {
        super(context, showProgressDialog);
        if(url.startsWith("//")){
            url = "http:"+url;
        }
        picUrl = url;
    }

    @Override
    public String getServerUrl() {
        return null;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return Login.downloadBitmapNoSN(picUrl);
    }

    public static void downLoadUrlImg(Context context, String iconImgUrl, final ImageView imageView,
                                      final int defaultImg) {
        // An empty URL leaves the view untouched and starts no task.
        if (TextUtils.isEmpty(iconImgUrl)) {
            return;
        }

        // A cache hit sets the view immediately and starts no download.
        Bitmap bitmap = bitMapHash.get(iconImgUrl);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        new DownLoadPicTask(context, false, iconImgUrl) {
            @Override
            public void onPost(boolean within, Bitmap bitmap, String exception) {
                super.onPost(within, bitmap, exception);
                // When defaultImg is 0, the else branch runs even for a null bitmap: it clears the
                // view and stores null, which a later lookup treats as a miss.
                if (bitmap == null && defaultImg != 0) {
                    imageView.setImageResource(defaultImg);
                } else {
                    imageView.setImageBitmap(bitmap);
                    bitMapHash.put(iconImgUrl, bitmap);
                }
            }
        }.exec();
    }

    /**
     * 下载三方登录头像
     */
    public static void downLoadCircleUrlImg(final Context context, final String iconImgUrl, final ImageView imageView,
                                            final int defaultImg) {
        if (TextUtils.isEmpty(iconImgUrl)) {
            return;
        }

        Bitmap bitmap = bitMapHash.get(iconImgUrl);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        new DownLoadPicTask(context, false, iconImgUrl) {
            @Override
            public void onPost(boolean within, Bitmap bitmap, String exception) {
                super.onPost(within, bitmap, exception);
                // On failure, the fallback is the given drawable, or the built-in placeholder when
                // defaultImg is 0; it is converted to a bitmap and circle-cropped, and nothing is
                // cached.
                if (bitmap == null) {
                    Bitmap viewBitmap;
                    if(defaultImg != 0) {
                        viewBitmap = BitmapUtils.getBitmap(context.getResources().getDrawable(defaultImg));
                    }else{
                        //加载失败的默认图
                        viewBitmap = BitmapUtils.getBitmap(context.getResources().getDrawable(R.drawable.third_login_load_icon));
                    }

                    // If conversion or cropping returns null, the placeholder resource is set
                    // directly instead.
                    if(viewBitmap != null) {
                        /**裁减位圆*/
                        Bitmap clipBitmap = BitmapUtils.clipCircleBitmap(viewBitmap);
                        if(clipBitmap != null) {
                            imageView.setImageBitmap(clipBitmap);
                        }else{
                            imageView.setImageResource(R.drawable.third_login_load_icon);
                        }
                        // The uncropped fallback bitmap is recycled once the crop has been
                        // attempted.
                        viewBitmap.recycle();
                    }else{
                        imageView.setImageResource(R.drawable.third_login_load_icon);
                    }

                } else {
                    //裁减位圆
                    Bitmap clipBitmap = BitmapUtils.clipCircleBitmap(bitmap);
                    // Only the cropped bitmap is cached, so later cache hits show the circle
                    // without cropping again.
                    if(clipBitmap != null) {
                        imageView.setImageBitmap(clipBitmap);
                        bitMapHash.put(iconImgUrl, clipBitmap);
                    }else{
                        imageView.setImageResource(R.drawable.third_login_load_icon);
                    }
                    // The downloaded original is recycled whether or not cropping succeeded.
                    bitmap.recycle();
                }
            }
        }.exec();
    }



    /**
     * 下载图片，失败时显示assets中的默认图
     */
    public static void downLoadLoginIconImg(final Context context, final String iconImgUrl, final ImageView imageView,
                                            final String defaultImg) {
        if (TextUtils.isEmpty(iconImgUrl)) {
            return;
        }

        Bitmap bitmap = bitMapHash.get(iconImgUrl);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        new DownLoadPicTask(context, false, iconImgUrl) {
            @Override
            public void onPost(boolean within, Bitmap bitmap, String exception) {
                super.onPost(within, bitmap, exception);
                try {
                    // Here the default is an asset path; any exception, such as a missing asset,
                    // is swallowed and the view keeps its current image.
                    if (bitmap == null && !TextUtils.isEmpty(defaultImg)) {
                        InputStream inputStream = context.getResources().getAssets().open(defaultImg);
                        Bitmap defaultBitmap = BitmapFactory.decodeStream(inputStream);
                        imageView.setImageBitmap(defaultBitmap);
                        // Stores the null download result rather than the default bitmap, so the
                        // next call for this URL misses the cache and downloads again.
                        bitMapHash.put(iconImgUrl, bitmap);
                    } else {
                        imageView.setImageBitmap(bitmap);
                        bitMapHash.put(iconImgUrl, bitmap);
                    }
                } catch (Exception e){

                }
            }
        }.exec();
    }
}
