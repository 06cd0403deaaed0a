/*
 * Gives typed access to the eight child views of the tza_today_progress_circle layout, whose root
 * must be a LinearLayout. inflate creates the layout, optionally adds it to a parent, and passes
 * the root to bind; bind may also be used on a view inflated elsewhere. bind looks the views up
 * one by one in constructor order and throws a NullPointerException naming the first missing id,
 * so no binding is built with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.CircleProgressView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class CircleProgressPanelBinding {
    private final LinearLayout root;

    public final TextView firstText;

    public final TextView secondText;

    public final PolarGlyphView glyph;

    public final RelativeLayout container;

    public final TextView thirdText;

    public final TextView fourthText;

    public final CircleProgressView progress;

    public final TextView fifthText;

    private CircleProgressPanelBinding(LinearLayout root, TextView firstText, TextView secondText,
                                       PolarGlyphView glyph, RelativeLayout container, TextView thirdText,
                                       TextView fourthText, CircleProgressView progress, TextView fifthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.glyph = glyph;
        this.container = container;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.progress = progress;
        this.fifthText = fifthText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CircleProgressPanelBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it holds the id that was not
        // found; e.g. when training_load and tza_stats_opening_text are found but tza_onboard_icon
        // is not, the message names tza_onboard_icon and the remaining five lookups are skipped.
        missingId: {
            id = R.id.training_load;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tza_stats_opening_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tza_onboard_icon;
            PolarGlyphView glyph = ViewBindings.findChildViewById(rootView, id);
            if (glyph == null) {
                break missingId;
            }

            id = R.id.training_progress_container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.txtView_txaCalender_week;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.train_your_program;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.train_today_progress_circle;
            CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.train_progress_time;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, which can only
            // happen after all eight views were found.
            return new CircleProgressPanelBinding((LinearLayout) rootView, firstText, secondText,
                    glyph, container, thirdText, fourthText, progress, fifthText);
        }
        // getResourceName gives the full package:type/entry name, so the message shows the missing
        // id by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CircleProgressPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root, which bind
        // needs; parent, when given, only supplies layout params until addView attaches it.
        View root = inflater.inflate(R.layout.tza_today_progress_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
