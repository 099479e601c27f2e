/*
 * Wraps image loading for the app. A lazily created singleton keeps the application context and
 * forwards URL, file-path and list-image requests to GFresco, turning Fresco callbacks into two
 * small listener interfaces. Static helpers pause or resume the shared Fresco pipeline from a
 * scroll state and crop a bitmap to a circle. Instance methods need with(context) first, and every
 * later call uses the context from the first call.
 */
package com.cyroza.ecmall.frame.image.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.ecmall.frame.image.GFresco;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

public class ImageUtils {

    private static final int TIME = 300;
    private static ImageUtils sInstance;
    private ColorDrawable transparentDrawable;
    private Context mContext;

    /**
     * Fresco懒加载处理显示图片
     *
     * @param state 状态：0 idle停止；1 dragging拖动、手动滚动；2 settling，自动滚动
     * @param isXGo 水平方向向左滚动
     * @param isYGo 在水平方向滚动
     */
    public static void frescoLazyLoad(int state, boolean isXGo, boolean isYGo) {
        // Idle always resumes the pipeline. Dragging pauses it only when isXGo is true, and
        // settling only when isYGo is true, so a drag with isXGo false leaves the pipeline as it
        // was; any other state value changes nothing.
        switch (state) {
            case 0: // idle
                // 显示图片
                Fresco.getImagePipeline().resume();
                break;
            case 1: // dragging
                if (isXGo) {
                    Fresco.getImagePipeline().pause();
                }
                break;
            case 2: // settling
                if (isYGo) {
                    Fresco.getImagePipeline().pause();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取圆形图片
     *
     * @param bitmap 正方形图片
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap) {
        // 创建一个和原始图片一样大小的位图
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建画笔
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        // The circle is centred at half the width and half the height, with a radius of half the
        // width, all by integer division. A 200x200 source gives centre (100,100) and radius 100,
        // and a 201-wide source also gives radius 100. A non-square source keeps its size, but the
        // circle still takes its radius from the width.
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);// 矩形
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);//背景设透明
        // Only the alpha of this colour matters: under SRC_IN the later drawBitmap keeps source
        // pixels only where the circle is opaque, so the corners stay transparent.
        paint.setColor(0xff424242);// 设置画笔的颜色，通透即可

        // 运用画笔 画圆
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

        // The xfermode must be set after the circle is drawn, because SRC_IN applied to the circle
        // on the empty canvas would leave nothing to mask with.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 目标方形位图和画笔
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundedBitmap;
    }

    private ImageUtils(Context context) {
        // Keeping the application context instead of the caller's means an Activity passed in is
        // not held by the static instance.
        mContext = context.getApplicationContext();
        transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
    }

    public static ImageUtils with(Context context) {
        // Only the first call creates the instance; later calls ignore their context argument.
        if (sInstance == null) {
            sInstance = new ImageUtils(context);
        }
        return sInstance;
    }

    public void loadImage(String imageUrl, final OnBitmapLoadListener listener) {
        GFresco.loadImage(mContext, imageUrl, new BaseBitmapDataSubscriber() {
            @Override
            protected void onFailureImpl(com.facebook.datasource.DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                if (listener == null) {
                    return;
                }
                // A null data source reports a null cause to the listener.
                Throwable throwable = dataSource != null ? dataSource.getFailureCause() : null;
                listener.onBitmapLoadFailurel(throwable);
            }

            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (listener == null) {
                    return;
                }
                // Neither listener method runs when the result bitmap is null or recycled, or when
                // copying fails, so the caller gets no callback in those cases.
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Fresco releases the bitmap handed to onNewResultImpl once the callback
                    // returns, so the listener gets a copy with the same config and mutability
                    // that it owns. Bitmap.copy may return null, which also skips the callback.
                    Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    if (copyBitmap != null && !copyBitmap.isRecycled()) {
                        listener.onBitmapLoadSuccess(copyBitmap);
                    }
                }
            }
        });
    }

    /**
     * 加载文件中的图片资源
     */
    public void loadImageByFilePath(String imagePath, SimpleDraweeView view) {
        GFresco.loadImageByFilePath(mContext, imagePath, view);
    }

    /**
     * 列表中加载图片资源
     *
     * @param imageUrl Url路径
     */

    public void loadListImage(String imageUrl, final SimpleDraweeView view) {
        // Fills in resource 0 as the default image and true for the colour flag, then forwards to
        // the four-argument overload.
        loadListImage(imageUrl, view, 0, true);
    }
    public interface OnImageLoadListener {
        void onImageLoad(boolean load);
    }

    public void loadImage(String imageUrl, final SimpleDraweeView view, int defaultImageRes, boolean isRgb, final OnImageLoadListener listener) {
        // Only the final image counts as success; intermediate images do not call the listener,
        // and a null listener makes both callbacks do nothing.
        GFresco.displayImage(mContext, imageUrl, view, defaultImageRes, new com.facebook.drawee.controller.BaseControllerListener() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (listener != null) {
                    listener.onImageLoad(false);
                }
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                if (listener != null) {
                    listener.onImageLoad(true);
                }
            }
        }, isRgb);
    }

    /**
     * 加载文件中的图片资源，设定显示大小
     */
    public void loadImageByFilePath(String imagePath, SimpleDraweeView view, int width, int height, ControllerListener params) {
        GFresco.loadImageByFilePath(mContext, imagePath, view, width, height, params);
    }

    /**
     * 列表中加载图片资源
     *
     * @param imageUrl     图片Url路径
     * @param defaultImage 默认图片
     */

    public void loadListImage(String imageUrl, final SimpleDraweeView view, int defaultImage) {
        loadListImage(imageUrl, view, defaultImage, true);
    }

    /**
     * 大图模式加载图片资源
     *
     * @param imageUrl     图片Url路径
     * @param defaultImageRes 默认图片资源ID
     * @param isRgb        true为 RGB_8888、false为RGB_565
     * @param listener     图片加载回调
     */

    public void loadImage(String imageUrl, final SimpleDraweeView view, int decodeWidth, int decodeHeight, int defaultImageRes, boolean isRgb, final OnImageLoadListener listener) {
        // Maps callbacks the same way as the other loadImage overload, but this
        // GFresco.displayImage variant takes the controller listener before the default resource
        // and the decode size.
        GFresco.displayImage(mContext, imageUrl, view, new com.facebook.drawee.controller.BaseControllerListener() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (listener != null) {
                    listener.onImageLoad(false);
                }
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                if (listener != null) {
                    listener.onImageLoad(true);
                }
            }
        }, defaultImageRes, decodeWidth, decodeHeight, isRgb);
    }

    /**
     * 列表中加载图片资源
     *
     * @param imageUrl     图片Url路径
     * @param defaultImage 默认图片
     * @param rgb          true为 RGB_8888、false为RGB_565
     */

    public void loadListImage(String imageUrl, SimpleDraweeView view, int defaultImage, boolean rgb) {
        GFresco.displayImage(mContext, imageUrl, view, defaultImage, rgb);
    }

    /**
     * 加载指定显示大小图片资源
     */

    public void loadListImage(String imageUrl, SimpleDraweeView view, int decodeWidth, int decodeHeight) {
        // Fills in resource 0 and true for the colour flag, then delegates to the six-argument
        // overload.
        loadListImage(imageUrl, view, 0, decodeWidth, decodeHeight, true);
    }

    /**
     * 加载指定显示大小图片资源
     *
     * @param imageUrl     图片Url路径
     * @param defaultImage 默认图片资源ID
     * @param decodeWidth  图片显示最大宽度（非原图宽高）
     * @param decodeHeight 图片显示最大高度
     * @param rgb          true为 RGB_8888、false为RGB_565
     */

    public void loadListImage(String imageUrl, SimpleDraweeView view, int defaultImage, int decodeWidth, int decodeHeight, boolean rgb) {
        GFresco.displayImage(mContext, imageUrl, view, defaultImage, decodeWidth, decodeHeight, rgb);
    }

    /**
     * 本地/网络图片Bitmap加载监听
     */
    public interface OnBitmapLoadListener {

        /**
         * Receives a bitmap copy owned by the caller, not the pipeline's own bitmap.
         */
        void onBitmapLoadSuccess(Bitmap bitmap);

        void onBitmapLoadFailurel(Throwable e);
    }
}
