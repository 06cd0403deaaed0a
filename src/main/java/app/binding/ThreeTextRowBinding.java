/*
 * inflate creates the layout, adds it to parent only when attachToParent is true, and passes the
 * root to bind; bind can also wrap a view inflated elsewhere. bind resolves title, value, unit and
 * billingInformationText in that order from the ids alarm_start_time_text, time_value_hour,
 * time_value_minutes and billing_information_text, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

/**
 * View binding for R.layout.time_value_panel: three text views and a billing information text under a
 * LinearLayout root.
 */
public final class ThreeTextRowBinding {
    private final LinearLayout root;

    public final TextView title;

    public final TextView value;

    public final TextView unit;

    public final TextView billingInformationText;

    private ThreeTextRowBinding(LinearLayout root, TextView title, TextView value, TextView unit,
                                TextView billingInformationText) {
        this.root = root;
        this.title = title;
        this.value = value;
        this.unit = unit;
        this.billingInformationText = billingInformationText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThreeTextRowBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup and left unchanged by the break, so the error path
        // reports the failed one; with the first two found and time_value_minutes missing, the
        // message names time_value_minutes and billing_information_text is never looked up.
        missingId: {
            id = R.id.alarm_start_time_text;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.time_value_hour;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.time_value_minutes;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            id = R.id.billing_information_text;
            TextView billingInformationText = ViewBindings.findChildViewById(rootView, id);
            if (billingInformationText == null) {
                break missingId;
            }

            // Reached only when all four views exist; the cast then requires a LinearLayout root.
            return new ThreeTextRowBinding((LinearLayout) rootView, title, value, unit, billingInformationText);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ThreeTextRowBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the LinearLayout root itself rather than parent,
        // which the cast in bind relies on.
        View root = inflater.inflate(R.layout.time_value_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
