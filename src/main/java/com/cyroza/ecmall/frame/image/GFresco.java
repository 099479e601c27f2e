package com.cyroza.ecmall.frame.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.ecmall.frame.image.imageload.GImageLoader;

import j.j.c.b.f_2;
import j.j.f.b.a.c;
import j.j.f.b.a.e_2;
import j.j.f.d.d_2;
import j.j.h.f.j_2;
import j.j.h.g.b;
import j.j.h.n.a;

import java.io.File;

public class GFresco {
    /**
     * 载入图片
     *
     * @param context
     * @param url                   (include the network url "http://" and the disk path "file://")
     * @param simpleDraweeView
     * @param passThroughLoadImages
     */
    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, boolean passThroughLoadImages) {
        // -1 means no placeholder resource is given.
        GFresco.displayImage(context, url, simpleDraweeView, -1, passThroughLoadImages);
    }

    /**
     * Fetches the image without a view and sends the result to listener on the executor from
     * f_2.b(). An empty url does nothing.
     */
    public static void loadImage(Context context, String url,b listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        a imageRequest = j.j.h.n.b.b(Uri.parse(url)).a();
        j_2.m().e().a(imageRequest, null).a(listener, f_2.b());
    }

    /**
     * Returns silently when the path is empty or the file does not exist, leaving the view's
     * current controller as it is.
     */
    public static void loadImageByFilePath(Context context, String filePath, SimpleDraweeView simpleDraweeView){
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Uri uri = Uri.fromFile(file);
        j.j.f.d.b builder = c.c();
        // Set on the controller builder before the uri is applied and the controller is built.
        builder.a(true);
        simpleDraweeView.setController(((e_2) builder).a(uri).build());

    }

    /**
     * 载入图片
     *
     * @param context
     * @param url                   (include the network url "http://" and the disk path "file://")
     * @param simpleDraweeView
     * @param draweeOptions
     * @param passThroughLoadImages
     */
    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, d_2 draweeOptions, boolean passThroughLoadImages) {
        GFresco.displayImage(context, url, simpleDraweeView, -1, draweeOptions, passThroughLoadImages);
    }

    /**
     * 载入图片
     *
     * @param context
     * @param url                   (include the network url "http://" and the disk path "file://")
     * @param simpleDraweeView
     * @param resid                 (Place Resource)
     * @param passThroughLoadImages
     */
    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, int resid, boolean passThroughLoadImages) {
        // The same resid is used for the default, failure and retry images. Width and height of 0
        // mean no resize.
        GFresco.displayImage(context, url, simpleDraweeView, resid, resid, resid, 0, 0, null, passThroughLoadImages);
    }

    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, int resid, d_2 draweeOptions, boolean passThroughLoadImages) {
        GFresco.displayImage(context, url, simpleDraweeView, resid, resid, resid, 0, 0, draweeOptions, passThroughLoadImages);
    }

    /**
     * 载入图片
     *
     * @param context
     * @param url                   (include the network url "http://" and the disk path "file://")
     * @param simpleDraweeView
     * @param resid                 (Place Resource)
     * @param width                 (图片指定宽，减少内存占用)
     * @param height                （图片指定高，减少内存占用）
     * @param passThroughLoadImages
     */
    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, int resid, int width, int height, boolean passThroughLoadImages) {
        GFresco.displayImage(context, url, simpleDraweeView, resid, resid, resid, width, height, null, passThroughLoadImages);
    }

    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, int width, int height, d_2 draweeOptions) {
        // With no placeholders and passThroughLoadImages fixed at true.
        GFresco.displayImage(context, url, simpleDraweeView, -1, -1, -1, width, height, draweeOptions, true);
    }

    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, int width, int height) {
        GFresco.displayImage(context, url, simpleDraweeView, -1, -1, -1, width, height, null, true);
    }

    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, d_2 draweeOptions, int resid, int width, int height, boolean passThroughLoadImages) {
        GFresco.displayImage(context, url, simpleDraweeView, resid, resid, resid, width, height, draweeOptions, passThroughLoadImages);
    }

    /**
     * 载入图片
     *
     * @param context
     * @param url                   (include the network url "http://" and the disk path "file://")
     * @param simpleDraweeView
     * @param defaultImageResId     (Place Resource)
     * @param failureImageResId     (Place Resource)
     * @param retryImageResId       (Place Resource)
     * @param width                 (图片指定宽，减少内存占用)
     * @param height                （图片指定高，减少内存占用）
     * @param draweeOptions
     * @param passThroughLoadImages
     */
    private static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, int defaultImageResId, int failureImageResId, int retryImageResId,
                                     int width, int height, d_2 draweeOptions, boolean passThroughLoadImages) {
        j.j.h.e.e_2 resize = null;
        // A resize is made when either side is positive, so width 200 with height 0 still gives a
        // resize of (200, 0).
        if (width > 0 || height > 0) {
            resize = new j.j.h.e.e_2(width, height);
        }
        GImageLoader.displayUrl(context, simpleDraweeView, url, resize, draweeOptions);
    }


    /**
     * 从磁盘载入图片
     *
     * @param context
     * @param filePath  (disk file url without the "file://")
     * @param draweeView
     */
    public static void loadImageByFilePath(Context context, String filePath, SimpleDraweeView draweeView, int width, int height, d_2 options) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Uri uri = Uri.fromFile(file);
        j.j.h.n.b requestBuilder = j.j.h.n.b.b(uri);
        // Unlike displayImage, the size is always applied here, even when width or height is 0 or
        // negative.
        requestBuilder.a(new j.j.h.e.e_2(width, height));
        a imageRequest = requestBuilder.a();
        j.j.f.d.b builder = c.c();
        builder.a(true);
        j.j.f.d.b draweeBuilder = ((e_2) builder).a(uri);
        // The controller is given both the uri and the sized request, so the resize is used for
        // this file.
        draweeBuilder.b(imageRequest);
        draweeBuilder.a(options);
        draweeView.setController(((e_2) draweeBuilder).build());
    }

    /**
     * clear GFresco cache
     */
    public static void clearAllCache() {
        c.a().a();
    }

    /**
     * clear GFresco disk cache
     */
    public static void clearDiskCache() {
        c.a().b();
    }

    /**
     * clear GFresco memory cache
     */
    public static void clearMemoryCache() {
        c.a().c();
    }

}
