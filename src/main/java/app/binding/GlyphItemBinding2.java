/*
 * Binds a RelativeLayout row made of a title, a value and two PolarGlyphView icons, resolving the
 * four children by id in order and throwing a NullPointerException that names the first id not
 * found. It offers only bind, so callers must already hold the inflated view;
 * CardioLoadBuildupBinding calls it on its header child.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphItemBinding2 {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final PolarGlyphView leftIcon;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final PolarGlyphView rightIcon;
    @NonNull
    private final RelativeLayout rootView;

    private GlyphItemBinding2(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
            @NonNull PolarGlyphView leftIcon, @NonNull TextView valueText,
            @NonNull PolarGlyphView rightIcon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.valueText = valueText;
        this.rightIcon = rightIcon;
    }

    /**
     * The root must be a RelativeLayout for the constructor cast to succeed, and that cast is only
     * reached after all four children were found, so a wrong root type shows up only when the
     * children are present.
     */
    @NonNull
    public static GlyphItemBinding2 bind(@NonNull View rootView) {
        // i holds the id reported when a required child view is missing.
        int i = 2131362499;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362499);
        if (titleText != null) {
            i = 2131362500;
            PolarGlyphView leftIcon = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362500);
            if (leftIcon != null) {
                i = 2131362501;
                TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362501);
                if (valueText != null) {
                    i = 2131362502;
                    PolarGlyphView rightIcon = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362502);
                    if (rightIcon != null) {
                        return new GlyphItemBinding2((RelativeLayout) rootView, titleText,
                                leftIcon, valueText, rightIcon);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
