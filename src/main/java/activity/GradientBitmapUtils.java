/*
 * Builds a ring image over a two-colour vertical gradient whose colours come from a float value
 * and a night-mode flag. createGradientDrawable picks one of two ring drawables by the value and
 * measures it without decoding. It downsamples when the full ARGB_8888 size would exceed the heap
 * still available, then paints the gradient and the ring onto a new bitmap. createGradientColors
 * splits the value into bands and interpolates linearly inside each band between channel
 * constants. Those constants come from small per-channel helpers.
 */
package activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientBitmapUtils {

    /**
     * Returns the maximum heap size minus the heap currently allocated.
     */

    private static float availableMemory() {
        Runtime runtime = Runtime.getRuntime();
        // totalMemory is heap the VM has already reserved, so the result is heap it can still grow
        // into; free space inside the reserved heap is not counted.
        float used = runtime.totalMemory();
        long max = runtime.maxMemory();
        return (max - used);
    }

    public static Drawable createGradientDrawable(Context context, float hypnogramPaddingStartAngle, boolean isNightMode) {
        // Values below -7 use hypnogram_ring31. Every other value, NaN included, uses
        // hypnogram_ring1.
        int resourceId = (hypnogramPaddingStartAngle < -7) ? R.drawable.hypnogram_ring31 : R.drawable.hypnogram_ring1;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource allocates no pixels and only fills in
        // outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resourceId, options);

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        // bytes per ARGB_8888 pixel
        float shader = 4.0f;

        // check if available heap memory is sufficient, otherwise determine an appropriate sample size
        if (imageHeight * imageWidth * shader > availableMemory()) {
            // The estimate is width × height × 4 bytes; a 1000 × 1000 ring counts as 4,000,000
            // bytes. Only when that exceeds the available heap is a sample size taken from the
            // shorter screen side. Without a window service, the image is decoded at full size.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                display.getMetrics(displaymetrics);

                int displayWidth = displaymetrics.widthPixels;
                int displayHeight = displaymetrics.heightPixels;
                options.inSampleSize = BitmapUtils.calculateInSampleSize(imageHeight, imageWidth, Math.min(displayHeight, displayWidth));
            }
        }

        // Must be cleared, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;

        Bitmap main = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

        // The target bitmap matches the decoded size, which is already reduced when a sample size
        // was set.
        Bitmap bitmap = Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888);

        Paint p = new Paint();
        p.setAntiAlias(true);

        Canvas canvas1 = new Canvas(bitmap);

        List<Integer> colors = createGradientColors(hypnogramPaddingStartAngle, isNightMode);

        // Create a vertical linear gradient from top of canvas
        Shader shader1 = new LinearGradient(0, 0, 0, main.getHeight(), colors.get(0), colors.get(1), Shader.TileMode.CLAMP);

        p.setShader(shader1);

        // The gradient fills the whole canvas first and the ring is drawn over it with source-over
        // blending. So the gradient shows only where the ring is transparent or translucent.
        canvas1.drawRect(0, 0, main.getWidth(), main.getHeight(), p);
        canvas1.drawBitmap(main, 0, 0, null);

        // The ring's pixels are now in bitmap, so its own memory is released at once.
        main.recycle();

        return new BitmapDrawable(context.getResources(), bitmap);
    }


    /**
     * Each helper returns one 0..255 channel of a colour stop: the first value in night mode and
     * the second in day mode. redNeutral returns 0 in both.
     */
    private static int blueLight(boolean isNightMode) {
        return isNightMode ? 0xE1 : 0xFF;
    }

    private static int greenLight(boolean isNightMode) {
        return isNightMode ? 0xC9 : 0xFF;
    }

    private static int redLight(boolean isNightMode) {
        return isNightMode ? 0x00 : 0xFF;
    }

    private static int blueDark(boolean isNightMode) {
        return isNightMode ? 0x54 : 0xE1;
    }

    private static int greenDark(boolean isNightMode) {
        return isNightMode ? 0x47 : 0xC9;
    }

    private static int redDark(boolean isNightMode) {
        return isNightMode ? 0x1F : 0x00;
    }

    private static int blueNight(boolean isNightMode) {
        return isNightMode ? 0x55 : 0x85;
    }

    private static int greenNight(boolean isNightMode) {
        return isNightMode ? 0x44 : 0x6A;
    }

    private static int redNight(boolean isNightMode) {
        return isNightMode ? 0x0C : 0x13;
    }

    private static int blueMid(boolean isNightMode) {
        return isNightMode ? 0x7E : 0xE1;
    }

    private static int greenMid(boolean isNightMode) {
        return isNightMode ? 0x70 : 0xC9;
    }

    private static int redMid(boolean isNightMode) {
        return isNightMode ? 0x03 : 0x00;
    }

    private static int blueNeutral(boolean isNightMode) {
        return isNightMode ? 0x00 : 0xE1;
    }

    private static int greenNeutral(boolean isNightMode) {
        return isNightMode ? 0x00 : 0xC9;
    }

    private static int redNeutral(boolean isNightMode) {
        return 0;
    }

    private static int blueEdge(boolean isNightMode) {
        return isNightMode ? 0x00 : 0xA6;
    }

    private static int greenEdge(boolean isNightMode) {
        return isNightMode ? 0x00 : 0x84;
    }

    private static int redEdge(boolean isNightMode) {
        return isNightMode ? 0x00 : 0x17;
    }

    /**
     * Returns exactly two colours: index 0 is the gradient's top and index 1 its bottom. The bands
     * are below -12, -12 to -6, -6 to 0, 0 to 4, 4 to 10, and 10 upward. Each interpolating band
     * starts from the colours where the previous band ends, so the pair changes smoothly apart
     * from the truncating int casts. NaN fails every comparison and falls into the final branch.
     */
    private static List<Integer> createGradientColors(float sleepStart, boolean isNightMode) {

        List<Integer> colors = new ArrayList<>();

        int color1;
        int color2;

        // This is exact float equality, so only 100000 itself takes this branch, and it gives the
        // same pair as the final branch.
        if (sleepStart == 100000) {
            color1 = Color.argb(0xFF, redDark(isNightMode), greenDark(isNightMode), blueDark(isNightMode));
            color2 = Color.argb(0xFF, redLight(isNightMode), greenLight(isNightMode), blueLight(isNightMode));
        } else if (sleepStart < -12) {
            color1 = Color.argb(0xFF, redNight(isNightMode), greenNight(isNightMode), blueNight(isNightMode));
            color2 = Color.argb(0xFF, 0x00, 0x00, 0x32);
        } else if (sleepStart < -6) {
            // Shifted to 0..6 within the band; for example -9 gives 3, halfway between the night
            // and the edge colours.
            sleepStart = sleepStart + 12;
            float red = redNight(isNightMode) - ((redNight(isNightMode) - redEdge(isNightMode)) * sleepStart / 6);
            float green = greenNight(isNightMode) - ((greenNight(isNightMode) - greenEdge(isNightMode)) * sleepStart / 6);
            float blue = blueNight(isNightMode) - ((blueNight(isNightMode) - blueEdge(isNightMode)) * sleepStart / 6);

            color1 = Color.argb(0xFF, (int) red, (int) green, (int) blue);
            color2 = Color.argb(0xFF, (int) (0.00f - (0x00 - 0xE1) * sleepStart / 6), (int) (0.00f - (0x00 - 0x9B) * sleepStart / 6), (int) (0x32 - (0x32 - 0xE0) * sleepStart / 6));
        } else if (sleepStart < 0) {
            // Shifted to 0..6, so the top colour runs from the edge stop to the neutral stop; for
            // example, -3 becomes 3 and sits halfway.
            sleepStart = sleepStart + 6;
            color1 = Color.argb(0xFF, (int) (redEdge(isNightMode) - (redEdge(isNightMode) - redNeutral(isNightMode)) * sleepStart / 6), (int) (greenEdge(isNightMode) - (greenEdge(isNightMode) - greenNeutral(isNightMode)) * sleepStart / 6), (int) (blueEdge(isNightMode) - (blueEdge(isNightMode) - blueNeutral(isNightMode)) * sleepStart / 6));
            color2 = Color.argb(0xFF, (int) (0xE1 - (0xE1 - 0xE8) * sleepStart / 6), (int) (0x9B - (0x9B - 0xB9) * sleepStart / 6), (int) (0xE0 - (0xE0 - 0x61) * sleepStart / 6));
        } else if (sleepStart < 4) {
            color1 = Color.argb(0xFF, (int) (redNeutral(isNightMode) - (redNeutral(isNightMode) - redMid(isNightMode)) * sleepStart / 4), (int) (greenNeutral(isNightMode) - (greenNeutral(isNightMode) - greenMid(isNightMode)) * sleepStart / 4), (int) (blueNeutral(isNightMode) - (blueNeutral(isNightMode) - blueMid(isNightMode)) * sleepStart / 4));
            color2 = Color.argb(0xFF, (int) (0xE8 - (0xE8 - 0xF6) * sleepStart / 4), (int) (0xB9 - (0xB9 - 0xFA) * sleepStart / 4), (int) (0x61 - (0x61 - 0xCA) * sleepStart / 4));
        } else if (sleepStart < 10) {
            // Shifted to 0..6 within the band. In night mode, 7 becomes 3, and the top red is 3 -
            // (3 - 31) × 3 / 6 = 17.
            sleepStart = sleepStart - 4;
            float red1 = redMid(isNightMode) - ((redMid(isNightMode) - redDark(isNightMode)) * sleepStart / 6);
            float green1 = greenMid(isNightMode) - ((greenMid(isNightMode) - greenDark(isNightMode)) * sleepStart / 6);
            float blue1 = blueMid(isNightMode) - ((blueMid(isNightMode) - blueDark(isNightMode)) * sleepStart / 6);
            float red2 = 0xF6 - (0xF6 - redLight(isNightMode)) * sleepStart / 6;
            float green2 = 0xFA - (0xFA - greenLight(isNightMode)) * sleepStart / 6;
            float blue2 = 0xCA - (0xCA - blueLight(isNightMode)) * sleepStart / 6;
            color1 = Color.argb(0xFF, (int) red1, (int) green1, (int) blue1);
            color2 = Color.argb(0xFF, (int) red2, (int) green2, (int) blue2);
        } else {
            color1 = Color.argb(0xFF, redDark(isNightMode), greenDark(isNightMode), blueDark(isNightMode));
            color2 = Color.argb(0xFF, redLight(isNightMode), greenLight(isNightMode), blueLight(isNightMode));
        }

        colors.add(color1);
        colors.add(color2);
        return colors;
    }
}
