/*
 * Static helpers for Android views: finding the hosting activity, making a text field read-only,
 * building a layout transition, hit-testing screen points, animating a view's height, applying a
 * reflection workaround to NumberPicker and measuring how deeply view groups nest. The methods
 * share no state beyond the log tag.
 */
package fi.velvotro.polarflow.util;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ViewUtils {
    private static final String TAG = ViewUtils.class.getSimpleName();

    /*
     * Gets the view's parent activity. Uses the view's context and walks up the
     * context hierarchy (through context wrappers) until an activity is found.
     * If no activity is found, null is returned.
     */
    @Nullable
    public static Activity findActivity(@NonNull View view) {
        Activity result = null;
        Context viewContext = view.getContext();
        // Activity is itself a ContextWrapper, so it is tested inside the wrapper branch before
        // unwrapping; the loop stops at the first context that is not a wrapper.
        while (result == null) {
            if (viewContext instanceof ContextWrapper) {
                if (viewContext instanceof Activity) {
                    result = (Activity) viewContext;
                } else {
                    viewContext = ((ContextWrapper) viewContext).getBaseContext();
                }
            } else {
                break;
            }
        }
        return result;
    }

    public static void makeReadOnly(@NonNull EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        // A null key listener stops typed input, and clearing both focus flags keeps the field
        // from taking focus by touch or by keys.
        editText.setKeyListener(null);
    }

    public static LayoutTransition getVisibilityChangeAnimatingLayoutTransition() {
        final LayoutTransition animatingLayoutTransition = new LayoutTransition();
        // CHANGING is off by default in LayoutTransition; enabling it also animates children whose
        // bounds change, on top of the default appear and disappear animations.
        animatingLayoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        return animatingLayoutTransition;
    }

    public static boolean isPointInside(@NonNull View v, float touchX, float touchY) {
        final int[] leftTop = new int[2];
        v.getLocationOnScreen(leftTop);
        final int left = leftTop[0];
        final int top = leftTop[1];
        final int right = left + v.getWidth();
        final int bottom = top + v.getHeight();
        // Uses screen coordinates, so touches must be raw screen values; edges count as outside,
        // e.g. left 100 and width 50 accept x 120 but reject 100 and 150.
        return touchX > left && touchX < right && touchY > top && touchY < bottom;
    }

    public static void animateHeight(@NonNull final View view, final int newHeight, final int duration) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // Does nothing when the view has no layout params or is already at the target height.
        if (layoutParams != null && newHeight != layoutParams.height) {
            // Saved before any change, since it may be a negative special value such as
            // WRAP_CONTENT that is restored on the last frame.
            final int height = layoutParams.height;
            final int naturalHeight = view.getMeasuredHeight();
            // A zero or negative start is raised to 1 so the animator starts from a real pixel
            // height.
            if (layoutParams.height <= 0) {
                layoutParams.height = 1;
            }

            final ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.height, newHeight);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final int value = (Integer) animation.getAnimatedValue();
                    final ViewGroup.LayoutParams layout = view.getLayoutParams();
                    // On the last frame a special negative height is put back when the target is
                    // the view's measured height, so a view that started as WRAP_CONTENT keeps that mode.
                    if (value == newHeight && height < 0 && newHeight == naturalHeight) {
                        layout.height = height;
                    } else {
                        layout.height = value;
                    }
                    // Setting the params again each frame makes the view lay itself out at the new
                    // height.
                    view.setLayoutParams(layout);
                }
            });
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        }
    }

    /**
     * Tries two reflection workarounds on private NumberPicker members: first it clears the input
     * filters of the internal text field, and only if that throws does it call changeValueByOne
     * with true. Exceptions are caught, and a warning is logged only when both attempts fail.
     */
    public static void applyNumberPickerValueNotShownWorkAround(NumberPicker numberPicker) {
        boolean success = false;

        try {
            final Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            final EditText inputText = (EditText) f.get(numberPicker);
            // An empty array replaces every filter on the field.
            inputText.setFilters(new InputFilter[] {});
            success = true;
        } catch (Exception e) {
            // Falls back to the second workaround below.
        }

        if (!success) {
            try {
                final Method m = numberPicker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
                m.setAccessible(true);
                m.invoke(numberPicker, true);
            } catch (Exception e) {
                FlowLog.w(TAG, "Applying NumberPicker bug workaround failed. Twice.");
            }
        }
    }

    /**
     * Same behaviour as applyNumberPickerValueNotShownWorkAround, but marks the picker as
     * non-null.
     */
    public static void fixNumberPickerInput(@NonNull NumberPicker numberPicker) {
        applyNumberPickerValueNotShownWorkAround(numberPicker);
    }

    /**
     * Counts this group as one level plus the deepest chain of nested ViewGroups; plain child
     * views add nothing. A group holding a group that holds a TextView returns 2, and a group with
     * no children returns 1.
     */
    public static int getLayoutDepth(ViewGroup v) {
        int maxDepth = 0;

        for (int i = 0; i < v.getChildCount(); i++) {
            final View child = v.getChildAt(i);

            if (child instanceof ViewGroup) {
                final int childDepth = getLayoutDepth((ViewGroup) child);

                if (childDepth > maxDepth) {
                    maxDepth = childDepth;
                }
            }
        }

        return (1 + maxDepth);
    }
}
