package com.cyroza.ecmall.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyroza.ecmall.frame.image.GFresco;
import com.cyroza.ecmall.frame.image.GImageUtils;
import com.cyroza.ecmall.frame.image.imageload.ImageLoadUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static ImageRequest requestOf(SimpleDraweeView view) throws Exception {
        Field request = PipelineDraweeController.class.getDeclaredField("mImageRequest");
        request.setAccessible(true);
        return (ImageRequest) request.get(view.getController());
    }

    @Test
    public void displayImageSetsAResizedRequestOnTheView() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        SimpleDraweeView view = new SimpleDraweeView(context);
        GFresco.displayImage(context, "http://img.example.com/a.jpg", view, 120, 80);

        ImageRequest request = requestOf(view);
        assertEquals("http://img.example.com/a.jpg", request.getSourceUri().toString());
        assertEquals(120, request.getResizeOptions().width);
        assertEquals(80, request.getResizeOptions().height);
        assertFalse(view.getHierarchy().hasPlaceholderImage());
        GFresco.displayImage(context, "http://img.example.com/b.jpg", view, android.R.drawable.ic_menu_gallery, true);
        assertTrue(view.getHierarchy().hasPlaceholderImage());

        assertEquals("http://img.example.com/a.jpg", ImageLoadUtils.getOriginalUrl("http://img.example.com/a_60-60.jpg"));

        GImageUtils.lazyLoad(1, true, false);
        assertTrue(Fresco.getImagePipeline().isPaused());
        GImageUtils.lazyLoad(0, false, false);
        assertFalse(Fresco.getImagePipeline().isPaused());
    }
}
