package app.binding;

import android.view.View;

/**
 * Holds the toggle row included in switch_row_layout; callers use its root (the tappable info area
 * of the row).
 */
public final class ToggleRowBinding {
    private final View root;

    private ToggleRowBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return this.root;
    }

    public static ToggleRowBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ToggleRowBinding(rootView);
    }
}
