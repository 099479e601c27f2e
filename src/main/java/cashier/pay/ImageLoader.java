/*
 * Loads remote images with Glide, either as an ImageView's content or as a View's background. In
 * both paths the placeholder resource is shown if setting up the request throws.
 */
package cashier.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader {

    public static void loadInto(Context context, String url, ImageView view, int placeholder, int errorImage){
        try{
            RequestBuilder<Drawable> builder = Glide.with(context).load(url);
            RequestOptions options = new RequestOptions().placeholder(placeholder).error(errorImage);
            builder.apply(options);
            builder.into(view);
        }catch (Throwable t) {
            t.printStackTrace();
            view.setImageResource(placeholder);
        }
    }

    /**
     * 加载远程图片为背景
     */
    public static void loadBackground(final Context context, final String url, final View view, int placeholder){
        try{
            // The placeholder is set first and stays if the download fails, because the target
            // only handles success.
            view.setBackgroundResource(placeholder);

            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            builder.load(url);

            builder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    //设置背景
                    Drawable drawable = new BitmapDrawable(resource);
                    // Runs when Glide delivers the bitmap and replaces the placeholder background.
                    view.setBackground(drawable);
                }
            });
        }catch (Throwable t) {
            t.printStackTrace();
            view.setBackgroundResource(placeholder);
        }
    }
}
