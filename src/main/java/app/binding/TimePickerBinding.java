/*
 * Wraps a FrameLayout picker layout holding a content LinearLayout, a NumberPicker, a confirm
 * button, a TimePicker and a status text, all required. bind checks them in that order and throws
 * a NullPointerException that names the first missing resource. inflate creates the layout
 * detached, attaches it if asked and then binds it. The root FrameLayout is held both privately
 * for getRoot and as the public timePickerContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBindings;

public final class TimePickerBinding {
    public final LinearLayout contentLayout;

    public final Button confirmButton;

    public final NumberPicker numberPicker;

    private final FrameLayout root;

    /**
     * The same object as the root, not a child looked up by ID.
     */
    public final FrameLayout timePickerContainer;

    public final TimePicker timePicker;

    public final TextView statusText;

    private TimePickerBinding(FrameLayout rootView, FrameLayout timePickerContainer,
            LinearLayout contentLayout, NumberPicker numberPicker, Button confirmButton, TimePicker timePicker,
            TextView statusText) {
        this.root = rootView;
        this.timePickerContainer = timePickerContainer;
        this.contentLayout = contentLayout;
        this.numberPicker = numberPicker;
        this.confirmButton = confirmButton;
        this.timePicker = timePicker;
        this.statusText = statusText;
    }

    public static TimePickerBinding bind(View rootView) {
        // i is preset to the content layout's ID, the first lookup, so its absence is reported
        // without an else branch. Each else replaces i with the ID just found missing. For
        // example, if the content layout and number picker are found but the confirm button is
        // absent, i gets the button's ID.
        int i = 2131362757;
        // The cast happens before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException rather than the missing-view message.
        FrameLayout timePickerContainer = (FrameLayout) rootView;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362757);
        if (contentLayout != null) {
            NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, 2131362758);
            if (numberPicker != null) {
                Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, 2131362759);
                if (confirmButton != null) {
                    TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, 2131362760);
                    if (timePicker != null) {
                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131362761);
                        if (statusText != null) {
                            // The root is cast a second time here; both casts yield the same
                            // object, stored in root and timePickerContainer.
                            return new TimePickerBinding((FrameLayout) rootView, timePickerContainer, contentLayout, numberPicker, confirmButton, timePicker, statusText);
                        }
                        i = 2131362761;
                    } else {
                        i = 2131362760;
                    }
                } else {
                    i = 2131362759;
                }
            } else {
                i = 2131362758;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static TimePickerBinding inflate(LayoutInflater layoutInflater) {
        // This overload gives no parent and does not attach.
        return inflate(layoutInflater, null, false);
    }

    public static TimePickerBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // A detached inflate lets bind see the layout's own root; a true attachToRoot needs a
        // non-null root.
        View view = layoutInflater.inflate(2131558862, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
