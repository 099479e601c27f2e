package com.cyroza.ecmall.frame.image.imageload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco helpers that point a SimpleDraweeView at an image URL.
 */
public class GImageLoader {

    public static void displayUrl(Context context, SimpleDraweeView draweeView, String url) {
        displayUrl(context, draweeView, url, null, null);
    }

    /**
     * Shows url in draweeView, decoded to resizeOptions when given. An empty url does nothing, so
     * the view keeps its current image.
     */
    public static void displayUrl(Context context, SimpleDraweeView draweeView, String url, ResizeOptions resizeOptions,
                                  ControllerListener<? super ImageInfo> listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Without resizeOptions, the image is decoded at its full size.
        if (resizeOptions != null) {
            requestBuilder.setResizeOptions(resizeOptions);
        }
        ImageRequest request = requestBuilder.build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setControllerListener(listener)
                .build();
        // The new controller replaces the view's previous request.
        draweeView.setController(controller);
    }
}
