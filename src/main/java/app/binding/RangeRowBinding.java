/*
 * Binds the value label and divider of one row; the range slider form uses it once per row, each
 * time searching only that row's own subtree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class RangeRowBinding {
    private final LinearLayout root;

    public final TextView valueLabel;

    public final View divider;

    private RangeRowBinding(LinearLayout root, TextView valueLabel, View divider) {
        this.root = root;
        this.valueLabel = valueLabel;
        this.divider = divider;
    }

    /**
     * Binds an already inflated row. rootView must be a LinearLayout, which the cast checks only
     * after both lookups succeed.
     */
    public static RangeRowBinding bind(View rootView) {
        int i = 2131363989;
        TextView valueLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363989);
        if (valueLabel != null) {
            i = 2131363990;
            View divider = ViewBindings.findChildViewById(rootView, 2131363990);
            if (divider != null) {
                return new RangeRowBinding((LinearLayout) rootView, valueLabel, divider);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
