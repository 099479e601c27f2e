package cashier.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import j.d.a.i_2;
import j.d.a.q.g_2;
import j.d.a.q.k.f_2;

/**
 * Thin wrapper that catches every Throwable and falls back to the placeholder, so a load error
 * never reaches the caller.
 */
public class ImageLoader {

    public static void loadInto(Context context, String url, ImageView view, int placeholder, int errorImage){
        try{
            i_2<Drawable> builder = j.d.a.c.e(context).a(url);
            // The placeholder shows while loading and the error image shows on failure.
            g_2 options = new g_2().b(placeholder).a(errorImage);
            builder.a(options);
            builder.a(view);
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
            // Set first so the view shows the default until the bitmap arrives, and keeps it if
            // the load fails quietly.
            view.setBackgroundResource(placeholder);

            i_2<Bitmap> builder = j.d.a.c.e(context).b();
            builder.a(url);

            builder.a(new f_2<Bitmap>() {
                @Override
                public void a(Bitmap resource, j.d.a.q.l.b<? super Bitmap> transition) {
                    //设置背景
                    Drawable drawable = new BitmapDrawable(resource);
                    // Runs when the bitmap is ready and replaces the placeholder background.
                    view.setBackground(drawable);
                }
            });
        }catch (Throwable t) {
            t.printStackTrace();
            view.setBackgroundResource(placeholder);
        }
    }
}
