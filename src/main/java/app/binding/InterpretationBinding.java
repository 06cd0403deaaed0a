/*
 * Holds typed references to the children of a ScrollView-rooted layout so callers can reach them
 * without repeated lookups. bind resolves each required child by ID in a fixed order and builds
 * the instance only when all of them are found. inflate creates the view tree detached and passes
 * it to bind. A missing child stops the lookups and is reported by its resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.InterpretationInfoView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

public final class InterpretationBinding {
    private final ScrollView root;

    public final LinearLayout infoLayout;

    public final PolarGlyphView glyphView;

    public final InterpretationInfoView infoView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView descriptionText;

    private InterpretationBinding(ScrollView root, LinearLayout infoLayout, PolarGlyphView glyphView,
            InterpretationInfoView infoView, TextView titleText, TextView subtitleText,
            TextView valueText, TextView descriptionText) {
        this.root = root;
        this.infoLayout = infoLayout;
        this.glyphView = glyphView;
        this.infoView = infoView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
    }

    /**
     * Each lookup is cast to its field's class, so a child that has the expected ID but a
     * different class throws ClassCastException instead of the missing-view error.
     */
    public static InterpretationBinding bind(View view) {
        // A failed lookup leaves the block so that the missing ID can be reported.
        int id;
        missingId: {
            // id is set before each lookup so that, on break, it names the view that failed; for
            // example, if glyphView is absent, infoLayout was found and the message names
            // glyphView's ID.
            id = R.id.infoLayout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.glyphView;
            PolarGlyphView glyphView = (PolarGlyphView) ViewBindings.findChildViewById(view, id);
            if (glyphView == null) {
                break missingId;
            }

            id = R.id.infoView;
            InterpretationInfoView infoView = (InterpretationInfoView) ViewBindings.findChildViewById(view, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a root of the wrong class
            // shows up only when all lookups succeed.
            return new InterpretationBinding((ScrollView) view, infoLayout, glyphView, infoView, titleText, subtitleText, valueText, descriptionText);
        }
        // getResourceName gives the full package:type/entry name, which tells more in the message
        // than the raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static InterpretationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters and the attach step is
        // left to the flag; attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(2131560245, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
