package com.cyroza.ecmall.frame.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.ecmall.frame.image.imageload.GImageLoader;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;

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
     * UiThreadImmediateExecutorService.getInstance(). An empty url does nothing.
     */
    public static void loadImage(Context context, String url,BaseBitmapDataSubscriber listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, null).subscribe(listener, UiThreadImmediateExecutorService.getInstance());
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
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Set on the controller builder before the uri is applied and the controller is built.
        builder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(((PipelineDraweeControllerBuilder) builder).setUri(uri).build());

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
    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, ControllerListener draweeOptions, boolean passThroughLoadImages) {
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

    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, int resid, ControllerListener draweeOptions, boolean passThroughLoadImages) {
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

    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, int width, int height, ControllerListener draweeOptions) {
        // With no placeholders and passThroughLoadImages fixed at true.
        GFresco.displayImage(context, url, simpleDraweeView, -1, -1, -1, width, height, draweeOptions, true);
    }

    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, int width, int height) {
        GFresco.displayImage(context, url, simpleDraweeView, -1, -1, -1, width, height, null, true);
    }

    public static void displayImage(Context context, String url, SimpleDraweeView simpleDraweeView, ControllerListener draweeOptions, int resid, int width, int height, boolean passThroughLoadImages) {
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
                                     int width, int height, ControllerListener draweeOptions, boolean passThroughLoadImages) {
        com.facebook.imagepipeline.common.ResizeOptions resize = null;
        // A resize is made only when both sides are positive, so width 200 with height 0 gives no
        // resize.
        if (width > 0 && height > 0) {
            resize = new com.facebook.imagepipeline.common.ResizeOptions(width, height);
        }
        // A resource id of 0 or -1 means no such image.
        if (defaultImageResId > 0) {
            simpleDraweeView.getHierarchy().setPlaceholderImage(defaultImageResId);
        }
        if (failureImageResId > 0) {
            simpleDraweeView.getHierarchy().setFailureImage(failureImageResId);
        }
        if (retryImageResId > 0) {
            simpleDraweeView.getHierarchy().setRetryImage(retryImageResId);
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
    public static void loadImageByFilePath(Context context, String filePath, SimpleDraweeView draweeView, int width, int height, ControllerListener options) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Uri uri = Uri.fromFile(file);
        com.facebook.imagepipeline.request.ImageRequestBuilder requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri);
        // As in displayImage, the size is applied only when both width and height are positive.
        if (width > 0 && height > 0) {
            requestBuilder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(width, height));
        }
        ImageRequest imageRequest = requestBuilder.build();
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder draweeBuilder = ((PipelineDraweeControllerBuilder) builder).setUri(uri);
        // The controller is given both the uri and the sized request, so the resize is used for
        // this file.
        draweeBuilder.setImageRequest(imageRequest);
        draweeBuilder.setControllerListener(options);
        draweeView.setController(((PipelineDraweeControllerBuilder) draweeBuilder).build());
    }

    /**
     * clear GFresco cache
     */
    public static void clearAllCache() {
        Fresco.getImagePipeline().clearCaches();
    }

    /**
     * clear GFresco disk cache
     */
    public static void clearDiskCache() {
        Fresco.getImagePipeline().clearDiskCaches();
    }

    /**
     * clear GFresco memory cache
     */
    public static void clearMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

}
