/*
 * Builds a background drawable by drawing an overlay image on top of a vertical two-colour
 * gradient. Both the overlay and the colours depend on one input value. Below SUN_ANGLE_NIGHT the
 * overlay is a star image; otherwise it is another image. getActivityBackground decodes the
 * overlay, gets the top and bottom colours from getGradientsFromAngle, paints the gradient across
 * a new canvas the overlay's size and draws the overlay over it. getGradientsFromAngle splits the
 * input into bands at -12, -6, 0, 4 and 10 and blends linearly between fixed colour stops inside
 * each band, so the colours change smoothly as the value rises.
 */
package fi.velvotro.polarflow.activity.main.activity;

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

import fi.velvotro.polarflow.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityBackgroundGenerator {
    /**
     * Public cut-off between the two overlays: inputs strictly below it get the star image. It
     * lies inside the -12 to -6 band of getGradientsFromAngle, so stars appear over colours that
     * are still blending.
     */
    public static final float SUN_ANGLE_NIGHT = -7.0f;
    /**
     * Red, green and blue components (0 to 255) of the top and bottom gradient stops for each
     * phase; getGradientsFromAngle blends from one phase's stop to the next within each band.
     */
    private static final int GRAD_DAY_TOP_RED = 0;
    private static final int GRAD_DAY_TOP_GREEN = 201;
    private static final int GRAD_DAY_TOP_BLUE = 225;
    private static final int GRAD_DAY_BOT_RED = 255;
    private static final int GRAD_DAY_BOT_GREEN = 255;
    private static final int GRAD_DAY_BOT_BLUE = 255;
    private static final int GRAD_TWILIGHT_TOP_RED = 23;
    private static final int GRAD_TWILIGHT_TOP_GREEN = 132;
    private static final int GRAD_TWILIGHT_TOP_BLUE = 166;
    private static final int GRAD_TWILIGHT_BOT_RED = 225;
    private static final int GRAD_TWILIGHT_BOT_GREEN = 155;
    private static final int GRAD_TWILIGHT_BOT_BLUE = 224;
    private static final int GRAD_SUN_LOW_TOP_RED = 0;
    private static final int GRAD_SUN_LOW_TOP_GREEN = 201;
    private static final int GRAD_SUN_LOW_TOP_BLUE = 225;
    private static final int GRAD_SUN_LOW_BOT_RED = 246;
    private static final int GRAD_SUN_LOW_BOT_GREEN = 250;
    private static final int GRAD_SUN_LOW_BOT_BLUE = 202;
    private static final int GRAD_NIGHT_TOP_RED = 19;
    private static final int GRAD_NIGHT_TOP_GREEN = 106;
    private static final int GRAD_NIGHT_TOP_BLUE = 133;
    private static final int GRAD_NIGHT_BOT_RED = 0;
    private static final int GRAD_NIGHT_BOT_GREEN = 0;
    private static final int GRAD_NIGHT_BOT_BLUE = 50;
    private static final int GRAD_SUNRISE_TOP_RED = 0;
    private static final int GRAD_SUNRISE_TOP_GREEN = 201;
    private static final int GRAD_SUNRISE_TOP_BLUE = 225;
    private static final int GRAD_SUNRISE_BOT_RED = 232;
    private static final int GRAD_SUNRISE_BOT_GREEN = 185;
    private static final int GRAD_SUNRISE_BOT_BLUE = 97;

    /**
     * Every colour is built fully opaque, so the gradient covers the whole canvas before the
     * overlay is drawn on it.
     */
    private static final int FULL_ALPHA = 255;

    /**
     * Nothing is cached: each call decodes the resource again and returns a drawable over a newly
     * created bitmap.
     */
    public static Drawable getActivityBackground(Context context, float value) {

        Bitmap image = null;
        if (value < SUN_ANGLE_NIGHT) {
            image = BitmapFactory.decodeResource(context.getResources(), R.drawable.activity_stars, null);
        } else {
            image = BitmapFactory.decodeResource(context.getResources(), R.drawable.activity_components, null);
        }

        // The output takes its size from the decoded overlay, so the gradient and overlay line up
        // pixel for pixel.
        Bitmap canvas = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas rectCanvas = new Canvas(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        List<Integer> gradientColors = getGradientsFromAngle(value);
        // The gradient runs from y=0 with the list's first element (top colour) to the bottom edge
        // with the second element; CLAMP would hold the end colours beyond that span, but the
        // rectangle drawn below matches it exactly.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, image.getHeight(), gradientColors.get(0), gradientColors.get(1), Shader.TileMode.CLAMP);

        paint.setShader(linearGradient);

        // Order matters: the gradient fills first and the overlay is drawn over it, so transparent
        // parts of the overlay show the gradient colours.
        rectCanvas.drawRect(0, 0, image.getWidth(), image.getHeight(), paint);
        rectCanvas.drawBitmap(image, 0, 0, null);

        // The overlay's pixels now live in the output bitmap, so the decoded bitmap is freed here
        // and must not be used afterwards.
        image.recycle();

        return new BitmapDrawable(context.getResources(), canvas);
    }

    /**
     * Returns a two-element list, top colour then bottom colour. Within a band, multiplier runs
     * from 0 at the band's lower bound toward 1 at its upper bound, and each channel is start +
     * (end - start) * multiplier, cast to int, which truncates. Adjacent bands meet at the same
     * stops, so colours are continuous across the boundaries.
     */
    private static List<Integer> getGradientsFromAngle(final float value) {
        List<Integer> gradientColors = new ArrayList<>();
        int gradientTop = 0;
        int gradientBottom = 0;
        // 100000 marks a day without sun data
        if (value == 100000.0f) {
            gradientTop = Color.argb(FULL_ALPHA, GRAD_DAY_TOP_RED, GRAD_DAY_TOP_GREEN, GRAD_DAY_TOP_BLUE);
            gradientBottom = Color.argb(FULL_ALPHA, GRAD_DAY_BOT_RED, GRAD_DAY_BOT_GREEN, GRAD_DAY_BOT_BLUE);
        } else if (value < -12.0f) {
            gradientTop = Color.argb(FULL_ALPHA, GRAD_NIGHT_TOP_RED, GRAD_NIGHT_TOP_GREEN, GRAD_NIGHT_TOP_BLUE);
            gradientBottom = Color.argb(FULL_ALPHA, GRAD_NIGHT_BOT_RED, GRAD_NIGHT_BOT_GREEN, GRAD_NIGHT_BOT_BLUE);
        } else if (value < -6.0f) {
            // Example: value -9 gives multiplier 0.5, so the top colour has red 19 + (23 - 19) *
            // 0.5 = 21, green 106 + 26 * 0.5 = 119, and blue 133 + 33 * 0.5 = 149.5, truncated to
            // 149.
            float multiplier = (12.0f + value) / 6.0f;

            gradientTop = Color.argb(FULL_ALPHA, (int) (GRAD_NIGHT_TOP_RED + (GRAD_TWILIGHT_TOP_RED - GRAD_NIGHT_TOP_RED) * multiplier),
                    (int) (GRAD_NIGHT_TOP_GREEN + (GRAD_TWILIGHT_TOP_GREEN - GRAD_NIGHT_TOP_GREEN) * multiplier),
                    (int) (GRAD_NIGHT_TOP_BLUE + (GRAD_TWILIGHT_TOP_BLUE - GRAD_NIGHT_TOP_BLUE) * multiplier));
            gradientBottom = Color.argb(FULL_ALPHA, (int) (GRAD_NIGHT_BOT_RED + (GRAD_TWILIGHT_BOT_RED - GRAD_NIGHT_BOT_RED) * multiplier),
                    (int) (GRAD_NIGHT_BOT_GREEN + (GRAD_TWILIGHT_BOT_GREEN - GRAD_NIGHT_BOT_GREEN) * multiplier),
                    (int) (GRAD_NIGHT_BOT_BLUE + (GRAD_TWILIGHT_BOT_BLUE - GRAD_NIGHT_BOT_BLUE) * multiplier));

        } else if (value < 0.0f) {
            // Blends the twilight stops toward the sunrise stops: multiplier is 0 at -6 and
            // approaches 1 as the value nears 0, e.g. -3 gives 0.5.
            float multiplier = (6.0f + value) / 6.0f;
            gradientTop = Color.argb(FULL_ALPHA, (int) (GRAD_TWILIGHT_TOP_RED + (GRAD_SUNRISE_TOP_RED - GRAD_TWILIGHT_TOP_RED) * multiplier),
                    (int) (GRAD_TWILIGHT_TOP_GREEN + (GRAD_SUNRISE_TOP_GREEN - GRAD_TWILIGHT_TOP_GREEN) * multiplier),
                    (int) (GRAD_TWILIGHT_TOP_BLUE + (GRAD_SUNRISE_TOP_BLUE - GRAD_TWILIGHT_TOP_BLUE) * multiplier));

            gradientBottom = Color.argb(FULL_ALPHA, (int) (GRAD_TWILIGHT_BOT_RED + (GRAD_SUNRISE_BOT_RED - GRAD_TWILIGHT_BOT_RED) * multiplier),
                    (int) (GRAD_TWILIGHT_BOT_GREEN + (GRAD_SUNRISE_BOT_GREEN - GRAD_TWILIGHT_BOT_GREEN) * multiplier),
                    (int) (GRAD_TWILIGHT_BOT_BLUE + (GRAD_SUNRISE_BOT_BLUE - GRAD_TWILIGHT_BOT_BLUE) * multiplier));

        } else if (value < 4.0f) {
            // The top colour stays at the sunrise top stop because it is blended with itself; only
            // the bottom moves from the sunrise stop toward the sun-low stop. For example, value 2
            // gives multiplier 0.5 and bottom red 232 + (246 - 232) * 0.5 = 239.
            float multiplier = (value - 0.0f) / 4.0f;

            gradientTop = Color.argb(FULL_ALPHA, (int) (GRAD_SUNRISE_TOP_RED + (GRAD_SUNRISE_TOP_RED - GRAD_SUNRISE_TOP_RED) * multiplier),
                    (int) (GRAD_SUNRISE_TOP_GREEN + (GRAD_SUNRISE_TOP_GREEN - GRAD_SUNRISE_TOP_GREEN) * multiplier),
                    (int) (GRAD_SUNRISE_TOP_BLUE + (GRAD_SUNRISE_TOP_BLUE - GRAD_SUNRISE_TOP_BLUE) * multiplier));
            gradientBottom = Color.argb(FULL_ALPHA, (int) (GRAD_SUNRISE_BOT_RED + (GRAD_SUN_LOW_BOT_RED - GRAD_SUNRISE_BOT_RED) * multiplier),
                    (int) (GRAD_SUNRISE_BOT_GREEN + (GRAD_SUN_LOW_BOT_GREEN - GRAD_SUNRISE_BOT_GREEN) * multiplier),
                    (int) (GRAD_SUNRISE_BOT_BLUE + (GRAD_SUN_LOW_BOT_BLUE - GRAD_SUNRISE_BOT_BLUE) * multiplier));
        } else if (value < 10.0f) {
            // Multiplier is 0 at 4 and nears 1 at 10; the bottom blends from sun-low toward the
            // day stop, which is the colour the final branch uses from 10 upward.
            float multiplier = (value - 4.0f) / 6.0f;
            gradientTop = Color.argb(FULL_ALPHA, (int) (GRAD_SUNRISE_TOP_RED + (GRAD_SUN_LOW_TOP_RED - GRAD_SUNRISE_TOP_RED) * multiplier),
                    (int) (GRAD_SUNRISE_TOP_GREEN + (GRAD_SUN_LOW_TOP_GREEN - GRAD_SUNRISE_TOP_GREEN) * multiplier),
                    (int) (GRAD_SUNRISE_TOP_BLUE + (GRAD_SUN_LOW_TOP_BLUE - GRAD_SUNRISE_TOP_BLUE) * multiplier));
            gradientBottom = Color.argb(FULL_ALPHA, (int) (GRAD_SUN_LOW_BOT_RED + (GRAD_DAY_BOT_RED - GRAD_SUN_LOW_BOT_RED) * multiplier),
                    (int) (GRAD_SUN_LOW_BOT_GREEN + (GRAD_DAY_BOT_GREEN - GRAD_SUN_LOW_BOT_GREEN) * multiplier),
                    (int) (GRAD_SUN_LOW_BOT_BLUE + (GRAD_DAY_BOT_BLUE - GRAD_SUN_LOW_BOT_BLUE) * multiplier));
        } else {
            // Values of 10 and above, including positive infinity, get fixed day colours. NaN
            // fails every comparison above and also lands here.
            gradientTop = Color.argb(FULL_ALPHA, GRAD_DAY_TOP_RED, GRAD_DAY_TOP_GREEN, GRAD_DAY_TOP_BLUE);
            gradientBottom = Color.argb(FULL_ALPHA, GRAD_DAY_BOT_RED, GRAD_DAY_BOT_GREEN, GRAD_DAY_BOT_BLUE);
        }
        gradientColors.add(gradientTop);
        gradientColors.add(gradientBottom);
        return gradientColors;
    }
}
