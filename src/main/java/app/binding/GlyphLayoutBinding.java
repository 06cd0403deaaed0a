/*
 * Connects a ConstraintLayout layout holding two PolarGlyphView instances, a divider, an info
 * RelativeLayout and three text labels to typed fields. inflate builds the layout from
 * R.layout.glyph_layout, optionally adds it to a parent, and then hands it to bind. bind resolves
 * each child by ID in order and throws on the first one missing. getRoot returns the inflated
 * ConstraintLayout for the caller to place or set as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Class that binds the layout of Glyph view
 */
public final class GlyphLayoutBinding {
    /**
     * Kept as a plain View with no cast, so any view class under the divider ID is accepted.
     */
    public final View divider;

    public final PolarGlyphView glyphView;

    public final RelativeLayout infoLayout;

    public final TextView captionLabel;

    private final ConstraintLayout rootView;

    public final TextView textLabel;

    /**
     * A second, independent PolarGlyphView found under its own ID; it is not derived from
     * glyphView.
     */
    public final PolarGlyphView secondGlyphView;

    public final TextView titleLabel;

    private GlyphLayoutBinding(ConstraintLayout rootView, PolarGlyphView glyphView, View divider,
            TextView titleLabel, PolarGlyphView secondGlyphView, RelativeLayout infoLayout,
            TextView textLabel, TextView captionLabel) {
        this.rootView = rootView;
        this.glyphView = glyphView;
        this.divider = divider;
        this.titleLabel = titleLabel;
        this.secondGlyphView = secondGlyphView;
        this.infoLayout = infoLayout;
        this.textLabel = textLabel;
        this.captionLabel = captionLabel;
    }

    public static GlyphLayoutBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // A break from this block jumps to the throw, and id names the last view searched for. If
        // glyph_view is absent, the exception names glyph_view before any other lookup runs.
        missingId: {
            id = R.id.glyph_view;
            PolarGlyphView glyphView = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph_view);
            if (glyphView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title_label);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.second_glyph_view;
            PolarGlyphView secondGlyphView = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.second_glyph_view);
            if (secondGlyphView == null) {
                break missingId;
            }

            id = R.id.info_layout;
            RelativeLayout infoLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.info_layout);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.text_label;
            TextView textLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.text_label);
            if (textLabel == null) {
                break missingId;
            }

            id = R.id.caption_label;
            TextView captionLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.caption_label);
            if (captionLabel == null) {
                break missingId;
            }

            // The root cast happens last. A root that is not a ConstraintLayout is only detected
            // after all seven children are found, and it surfaces as ClassCastException.
            return new GlyphLayoutBinding((ConstraintLayout) rootView, glyphView, divider, titleLabel, secondGlyphView, infoLayout, textLabel, captionLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GlyphLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false is passed so the inflater uses parent only to create layout params, then adding
        // happens explicitly below. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.glyph_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so a missing child throws while the new view is
        // already inside parent.
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
