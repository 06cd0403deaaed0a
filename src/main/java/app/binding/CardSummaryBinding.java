/*
 * Wraps an inflated card layout whose root is a LinearLayout and exposes fifteen of its views as
 * typed final fields, so callers look them up only once. inflate builds the view tree from a
 * layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up
 * fourteen children by id in a fixed order and, if every one is present, passes them with the root
 * to the private constructor. The first child that cannot be found stops the search and raises a
 * NullPointerException naming that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Instances are immutable once built: every field is final and assigned exactly once in the
 * constructor, so the view references stay fixed for the life of the binding.
 */
public final class CardSummaryBinding {
    @NonNull
    public final View firstSeparator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final View secondSeparator;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View thirdSeparator;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final TextView footerText;
    /**
     * Refers to the same object as rootView, since bind takes it from the root with a cast rather
     * than a child lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only way to get an instance; it stores the arguments unchanged and
     * checks nothing itself, relying on bind having rejected null views.
     */
    private CardSummaryBinding(@NonNull LinearLayout rootView, @NonNull View firstSeparator,
            @NonNull TextView titleText, @NonNull TextView valueText, @NonNull View secondSeparator,
            @NonNull TextView labelText, @NonNull TextView unitText, @NonNull TextView subtitleText,
            @NonNull View thirdSeparator, @NonNull TextView detailText, @NonNull TextView extraText,
            @NonNull TextView footerText, @NonNull LinearLayout contentLayout, @NonNull ImageView iconImage,
            @NonNull TextView captionText, @NonNull TextView badgeText) {
        this.rootView = rootView;
        this.firstSeparator = firstSeparator;
        this.titleText = titleText;
        this.valueText = valueText;
        this.secondSeparator = secondSeparator;
        this.labelText = labelText;
        this.unitText = unitText;
        this.subtitleText = subtitleText;
        this.thirdSeparator = thirdSeparator;
        this.detailText = detailText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.badgeText = badgeText;
    }

    /**
     * Requires rootView to be a LinearLayout, otherwise the casts for contentLayout and the
     * constructor argument throw ClassCastException. Each lookup is nested inside the success of
     * the previous one, so the views are searched in a fixed order and the method stops at the
     * first missing id.
     */
    @NonNull
    public static CardSummaryBinding bind(@NonNull View rootView) {
        // i holds the id reported when a required child view is missing.
        int i = 2131365267;
        View firstSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365267);
        if (firstSeparator != null) {
            i = 2131365268;
            // The cast to TextView throws ClassCastException if a view with this id exists but is
            // of another type; a missing view only yields null.
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365268);
            if (titleText != null) {
                i = 2131365269;
                TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365269);
                if (valueText != null) {
                    i = 2131365270;
                    View secondSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365270);
                    if (secondSeparator != null) {
                        i = 2131365271;
                        TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365271);
                        if (labelText != null) {
                            i = 2131365272;
                            TextView unitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365272);
                            if (unitText != null) {
                                i = 2131365273;
                                TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365273);
                                if (subtitleText != null) {
                                    i = 2131365274;
                                    View thirdSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365274);
                                    if (thirdSeparator != null) {
                                        i = 2131365275;
                                        TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365275);
                                        if (detailText != null) {
                                            i = 2131365276;
                                            TextView extraText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365276);
                                            if (extraText != null) {
                                                i = 2131365277;
                                                TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365277);
                                                if (footerText != null) {
                                                    // contentLayout is the root itself, so it needs no
                                                    // lookup and cannot be missing, and i keeps the
                                                    // footerText id until the next assignment.
                                                    LinearLayout contentLayout = ((LinearLayout) rootView);
                                                    i = 2131365279;
                                                    ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365279);
                                                    if (iconImage != null) {
                                                        i = 2131365280;
                                                        TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365280);
                                                        if (captionText != null) {
                                                            i = 2131365281;
                                                            TextView badgeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365281);
                                                            if (badgeText != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null views, which is what the constructor's
                                                                // NonNull parameters rely on.
                                                                return new CardSummaryBinding((LinearLayout) rootView, firstSeparator, titleText, valueText,
                                                                secondSeparator, labelText, unitText, subtitleText, thirdSeparator,
                                                                detailText, extraText, footerText, contentLayout, iconImage,
                                                                captionText, badgeText);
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
                }
            }
        }
        // Reached by falling out of any failed check, with i holding the id set just before the
        // failed lookup. For example, if titleText is absent, i was last set to the id used for
        // the titleText lookup, so the message ends with that id's resource name rather than the
        // first separator's.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * parent supplies layout parameters for the inflated root and, when attachToParent is true,
     * must be non-null because addView is called on it.
     */
    @NonNull
    public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself, so it returns the
        // inflated layout and not the parent; attaching is done separately below.
        View root = inflater.inflate(2131560222, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws for a missing child the
            // inflated view is already part of parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
