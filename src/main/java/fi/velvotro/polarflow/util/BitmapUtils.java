package fi.velvotro.polarflow.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import fi.velvotro.polarflow.core.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for image picking, decoding, scaling and drawing views and drawables to bitmaps.
 */
public abstract class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * Power-of-two sample size that brings the larger side of the image down to maxSize or below.
     */
    public static int calculateInSampleSize(int height, int width, int maxSize) {
        int inSampleSize = 1;
        if (maxSize <= 0) {
            return inSampleSize;
        }
        int largerSide = Math.max(height, width);
        while (largerSide / inSampleSize > maxSize) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Returns null for a null drawable, so callers can leave the image out.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        return drawableToBitmap(drawable);
    }

    /**
     * A BitmapDrawable gives its own bitmap; other drawables are drawn at their intrinsic size, or
     * at 1x1 when they have none (colour drawables).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the view as laid out now; the view must have been measured and laid out.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        }
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
    }

    /**
     * Rotation in degrees stored in the image's EXIF orientation; 0 when there is none or the
     * image cannot be read.
     */
    public static int getImageRotation(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream == null) {
                return 0;
            }
            ExifInterface exif = new ExifInterface(inputStream);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | SecurityException e) {
            Logger.warn(TAG, "Could not read image rotation: ", e);
            return 0;
        }
    }

    /**
     * Lets the user pick an image from any app that offers image content.
     */
    public static Intent getImagePickerIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(intent, null);
    }

    /**
     * Picks an image from the device's media gallery.
     */
    public static Intent createGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }
}
