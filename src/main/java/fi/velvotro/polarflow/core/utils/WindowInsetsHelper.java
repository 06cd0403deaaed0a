package fi.velvotro.polarflow.core.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Reads the system bar and display cutout insets of a view's window; a view that is not attached
 * yet has no insets and reads 0 on every side.
 */
public final class WindowInsetsHelper {

    private WindowInsetsHelper() {
    }

    public static int getTopInset(View view) {
        return getInsets(view).top;
    }

    public static int getBottomInset(View view) {
        return getInsets(view).bottom;
    }

    public static int getRightInset(View view) {
        return getInsets(view).right;
    }

    /**
     * Keeps the view clear of the system bars by setting the chosen insets as its margins each time
     * the window insets change; the margin of a side not chosen is left as it is.
     */
    public static void applyInsetsAsMargins(View view, boolean applyTop, boolean applyBottom) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(insetTypes());
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                if (applyTop) {
                    params.topMargin = insets.top;
                }
                if (applyBottom) {
                    params.bottomMargin = insets.bottom;
                }
                v.setLayoutParams(params);
            }
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(view);
    }

    private static Insets getInsets(View view) {
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
        if (windowInsets == null) {
            return Insets.NONE;
        }
        return windowInsets.getInsets(insetTypes());
    }

    private static int insetTypes() {
        return WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
    }
}
