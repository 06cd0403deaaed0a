/*
 * Binds a row under a RelativeLayout root made of a divider, a glyph, three text views and a
 * ValueUnitView. Only bind creates instances: it looks the six children up by ID in a fixed order,
 * stops at the first one missing with an exception that names it, and casts the root once all six
 * are found.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ValueUnitBinding2 {
    private final RelativeLayout rootLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final PolarGlyphView glyphView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final ValueUnitView valueUnitView;

    /**
     * Stores the views found by bind; bind is its only caller and performs every check.
     */
    private ValueUnitBinding2(@NonNull RelativeLayout rootLayout, @NonNull View dividerView,
            @NonNull PolarGlyphView glyphView, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView footerView,
            @NonNull ValueUnitView valueUnitView) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.glyphView = glyphView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.valueUnitView = valueUnitView;
    }

    @NonNull
    public static ValueUnitBinding2 bind(@NonNull View rootView) {
        // The root view is assumed to be the RelativeLayout of this layout.

        int id;
        missingId: {
            // Matched as a plain View, so any view class carrying this ID satisfies the lookup,
            // while the typed lookups below throw ClassCastException when the found view has
            // another class.
            id = 2131362453;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131363609;
            PolarGlyphView glyphView = ViewBindings.findChildViewById(rootView, id);
            if (glyphView == null) {
                break missingId;
            }

            // The three text views are checked in title, subtitle, footer order, so with the
            // subtitle and footer both absent the message names the subtitle.
            id = 2131365262;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131365263;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131365264;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = 2131365265;
            ValueUnitView valueUnitView = ViewBindings.findChildViewById(rootView, id);
            if (valueUnitView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout passes every lookup above and fails only here,
            // with ClassCastException instead of the missing-view exception.
            return new ValueUnitBinding2((RelativeLayout) rootView, dividerView, glyphView, titleView,
                subtitleView, footerView, valueUnitView);
        }
        // getResourceName renders the ID stored before the failing lookup as its
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
