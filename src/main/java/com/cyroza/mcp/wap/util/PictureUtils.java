package com.cyroza.mcp.wap.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Rotation of photos that were taken with the camera turned: the angle stored in the file's EXIF
 * orientation and the bitmap turned upright by it.
 */
public class PictureUtils {

    /** The clockwise angle (0, 90, 180 or 270) the picture must be turned by; 0 if unknown. */
    public static int readPictureDegree(String path) {
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL, so an untagged file gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations also give 0: only pure rotations are undone
                // here.
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** A new bitmap turned clockwise by degree; a null bitmap stays null. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself when nothing changes, e.g. degree 0. Recycling
        // it then would destroy the result. Otherwise the source is recycled, so callers must not
        // use it afterwards.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
