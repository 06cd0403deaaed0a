/*
 * Binds a settings row layout with a LinearLayout root, a switch, a segmented selector and several
 * text views, using a view the caller has already inflated. bind casts the root to LinearLayout
 * first and then looks up six child IDs in order. It builds the binding only if all six are found;
 * otherwise it throws, naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

public final class ToggleSettingsBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final Switch toggle;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final SegmentedSelector selector;

    private ToggleSettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo,
            @NonNull TextView labelText,
            @NonNull Switch toggle,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText,
            @NonNull SegmentedSelector selector
    ) {
        this.rootView = rootView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.labelText = labelText;
        this.toggle = toggle;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.selector = selector;
    }

    public static ToggleSettingsBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when every child is present.
        LinearLayout root = (LinearLayout) view;
        // Each lookup stores its ID here first, so the exception after the nested checks reports
        // the ID whose search returned null.
        int id;
        LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(
                view,
                id = R.id.button_bar_1
        );
        if (rowOne != null) {
            TextView labelText = (TextView) ViewBindings.findChildViewById(
                    view,
                    id = R.id.button_bar_text_1
            );
            if (labelText != null) {
                Switch toggle = (Switch) ViewBindings.findChildViewById(
                        view,
                        id = R.id.button_bar_switch_1
                );
                if (toggle != null) {
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(
                            view,
                            id = R.id.button_bar_text_2
                    );
                    if (subtitleText != null) {
                        TextView valueText = (TextView) ViewBindings.findChildViewById(
                                view,
                                id = R.id.button_bar_text_3
                        );
                        if (valueText != null) {
                            SegmentedSelector selector = (SegmentedSelector) ViewBindings.findChildViewById(
                                    view,
                                    id = R.id.button_bar_selector_1
                            );
                            if (selector != null) {
                                // The root is passed for both rootView and rowOne, and the view
                                // found under button_bar_1 fills rowTwo; the remaining views
                                // follow in lookup order.
                                return new ToggleSettingsBinding(
                                        root,
                                        root,
                                        rowOne,
                                        labelText,
                                        toggle,
                                        subtitleText,
                                        valueText,
                                        selector
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: if button_bar_1, button_bar_text_1 and button_bar_switch_1 exist but
        // button_bar_text_2 does not, the message names button_bar_text_2 and the last two IDs are
        // never searched.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
