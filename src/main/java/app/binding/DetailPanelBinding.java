/*
 * Holds typed references to the views of a detail panel whose root is a RelativeLayout: an icon,
 * nine text views and a divider, plus the root itself as contentLayout. inflate creates the layout
 * using the parent only for layout parameters, attaches it when asked, and calls bind. bind
 * resolves the eleven children by id in order and builds the immutable binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DetailPanelBinding {
    /**
     * Not a child view but the root itself, so it is the same object as rootView.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View divider;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private; only bind constructs instances, after it has checked every child for null.
     */
    private DetailPanelBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
            @NonNull ImageView iconImage, @NonNull TextView subtitleText,
            @NonNull TextView valueText, @NonNull TextView unitText, @NonNull TextView labelText,
            @NonNull TextView captionText, @NonNull TextView detailText,
            @NonNull TextView noteText, @NonNull TextView footerText, @NonNull View divider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.divider = divider;
    }

    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even when all children exist.
        RelativeLayout contentLayout = ((RelativeLayout) rootView);
        // i holds the id reported when a required child view is missing.
        int i = 2131363800;
        // Returns null when no view with the id is found, which sends control straight to the
        // throw at the end; a view of the wrong type fails at the cast instead.
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363800);
        if (titleText != null) {
            i = 2131363801;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363801);
            if (iconImage != null) {
                i = 2131363802;
                TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363802);
                if (subtitleText != null) {
                    i = 2131363803;
                    TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363803);
                    if (valueText != null) {
                        i = 2131363804;
                        TextView unitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363804);
                        if (unitText != null) {
                            i = 2131363805;
                            TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363805);
                            if (labelText != null) {
                                i = 2131363806;
                                TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363806);
                                if (captionText != null) {
                                    i = 2131363807;
                                    TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363807);
                                    if (detailText != null) {
                                        i = 2131363808;
                                        TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363808);
                                        if (noteText != null) {
                                            i = 2131363809;
                                            TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363809);
                                            if (footerText != null) {
                                                i = 2131363811;
                                                // divider is looked up as a plain View, so any view
                                                // type carrying this id is accepted here.
                                                View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363811);
                                                if (divider != null) {
                                                    // Reached only after all eleven lookups succeeded.
                                                    return new DetailPanelBinding((RelativeLayout) rootView,
                                                            contentLayout, titleText, iconImage,
                                                            subtitleText, valueText, unitText,
                                                            labelText, captionText, detailText,
                                                            noteText, footerText, divider);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the id of the lookup that failed: if noteText is missing, i was last set to the
        // noteText id and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent may be null; with true, a null parent makes the
        // addView call below throw NullPointerException.
        View root = inflater.inflate(2131559381, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
