/*
 * Static helpers that each act only on the view passed in, sharing no state. They cover a
 * reflection-based NumberPicker workaround, making an EditText read-only and finding the Activity
 * behind a view. They also provide a layout transition preset, a screen-coordinate hit test and a
 * height animation.
 */
package fi.velvotro.polarflow.util;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.core.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class FavouritesInfoDialog {
    /**
     * Reads NumberPicker's private mInputText field by reflection and clears its input filters. If
     * any step throws, it falls back to invoking changeValueByOne(true) by reflection. If that
     * also throws, only a warning is logged and the picker is left as it is.
     */
    public static void fixNumberPickerInput(@NonNull final NumberPicker speedPicker) {
        try {
            Field spInputFieldText = NumberPicker.class.getDeclaredField("mInputText");
            spInputFieldText.setAccessible(true);
            EditText spInputField = (EditText) spInputFieldText.get(speedPicker);
            // Force picker input to all-pass
            spInputField.setFilters(new InputFilter[0]);
        }
        catch(Exception e) {
            try {
                Method changeCurrent = speedPicker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
                changeCurrent.setAccessible(true);
                // changeValueByOne(true) to increase, changeValueByOne(false) to decrease the value
                changeCurrent.invoke( speedPicker, true );
            }
            catch(Exception ee){
                Logger.warn("ViewUtils", "Applying NumberPicker bug workaround failed. Twice.");
            }
        }
    }
    /**
     * Taps no longer focus the field, and with no key listener typed input cannot reach it; the
     * text can still be changed from code.
     */
    public static void makeReadOnly(@NonNull final EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setKeyListener(null);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until an Activity appears. Returns
     * null once it reaches a context that is not a wrapper, for example for a view inflated with
     * an application context.
     */
    @Nullable
    public static Activity findActivity(@NonNull View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Adds CHANGING to the types a new LayoutTransition enables. CHANGING animates layout changes
     * not caused by adding or removing children.
     */
    public static LayoutTransition createLayoutTransition() {
        final LayoutTransition transitioner = new LayoutTransition();
        transitioner.enableTransitionType(LayoutTransition.CHANGING);
        return  transitioner;
    }

    /**
     * x and y must be screen coordinates, and the bounds are exclusive. For a view at screen
     * position (100, 200) sized 50 by 40, the point (120, 220) is inside, but (100, 220) and (150,
     * 220) are not.
     */
    public static boolean isPointInside(@NonNull View v, float x, float y) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        int vx = location[0];
        int vy = location[1];

        return ((x > vx) && (x < vx + v.getWidth()) && (y > vy) && (y < vy + v.getHeight()));
    }

    /**
     * Does nothing when the view has no layout params or the height already equals newHeight.
     * Example: a view with WRAP_CONTENT (-2) and measured height 300, animated to 300, runs from 1
     * to 300 over duration milliseconds and gets -2 back on the final frame.
     */
    public static void animateHeight(final View view, final int newHeight, int duration) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            final int currentHeight = params.height;
            final int naturalHeight = view.getMeasuredHeight();

            if (newHeight != currentHeight) {
                if (currentHeight <= 0) {
                    // Without a fixed current height, start the animation from a height of 1.
                    params.height = 1;
                }

                // The 1 set above is only stored in params here; it reaches the view with the
                // first animation frame's setLayoutParams.
                ValueAnimator animator = ValueAnimator.ofInt(params.height, newHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int value = (Integer) valueAnimator.getAnimatedValue();
                        ViewGroup.LayoutParams params = view.getLayoutParams();

                        // On the last frame, a negative original height is restored in place of
                        // the pixel value when the target is the view's measured height, so the
                        // view keeps its wrap or match behaviour.
                        if ((value == newHeight) && (currentHeight < 0) && (newHeight == naturalHeight)) {
                            params.height = currentHeight;
                        } else {
                            params.height = value;
                        }
                        view.setLayoutParams(params);
                    }
                });

                animator.setDuration(duration);
                animator.start();
            }
        }
    }
}
