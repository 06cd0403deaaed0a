/*
 * Binds a ScrollView root to ten child views: two buttons, five texts, a glyph view, a
 * ConstraintLayout and a plain divider View. inflate creates the tree from a fixed layout resource
 * and passes it to bind. bind checks each id in turn and throws a NullPointerException naming the
 * first one that is missing. On success the private constructor stores the references, which never
 * change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, directly or through inflate. There is no parentless inflate
 * overload, so callers always pass a viewGroup argument, which may be null when attachToParent is
 * false.
 */
public final class ScrollDetailBinding {

    private final ScrollView rootView;

    public final TextView titleText;
    public final Button secondaryButton;
    public final ConstraintLayout contentLayout;
    public final Button primaryButton;
    /**
     * Held as a plain View, so bind accepts a view of any type under this id without a cast.
     */
    public final View dividerView;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final PolarGlyphView glyphView;
    public final TextView labelText;
    public final TextView valueText;

    /**
     * The order matches the lookup order in bind. That order, not the field list above, decides
     * which found view lands in which field.
     */
    private ScrollDetailBinding(final ScrollView rootView, final Button primaryButton, final TextView titleText, final View dividerView, final PolarGlyphView glyphView, final TextView valueText, final TextView labelText, final ConstraintLayout contentLayout, final TextView subtitleText, final TextView descriptionText, final Button secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.glyphView = glyphView;
        this.valueText = valueText;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Ten lookups run in order, each only after the previous one succeeded, and the first null
     * ends the search. The root is cast to ScrollView only after all ten are found, so a wrong
     * root type surfaces as ClassCastException only after a complete search.
     */
    public static ScrollDetailBinding bind(final View view) {
        final Button button = (Button)ViewBindings.findChildViewById(view, 2131362477);
        if (button != null) {
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362735);
            if (textView != null) {
                // No cast here; the divider only has to exist.
                final View divider = ViewBindings.findChildViewById(view, 2131362878);
                if (divider != null) {
                    final PolarGlyphView polarGlyphView = (PolarGlyphView)ViewBindings.findChildViewById(view, 2131363231);
                    if (polarGlyphView != null) {
                        final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131363262);
                        if (textView2 != null) {
                            final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2131363552);
                            if (textView3 != null) {
                                final ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131363553);
                                if (constraintLayout != null) {
                                    final TextView textView4 = (TextView)ViewBindings.findChildViewById(view, 2131363555);
                                    if (textView4 != null) {
                                        final TextView textView5 = (TextView)ViewBindings.findChildViewById(view, 2131363729);
                                        if (textView5 != null) {
                                            // This is the last lookup, so reaching it means the
                                            // other nine were found.
                                            final Button button2 = (Button)ViewBindings.findChildViewById(view, 2131365599);
                                            if (button2 != null) {
                                                return new ScrollDetailBinding((ScrollView)view, button, textView, divider, polarGlyphView, textView2, textView3, constraintLayout, textView4, textView5, button2);
                                            }
                                            // Nine views were found and only the last one is
                                            // missing.
                                            final int n = 2131365599;
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                        }
                                        else {
                                            final int n = 2131363729;
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                        }
                                    }
                                    else {
                                        final int n = 2131363555;
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                    }
                                }
                                else {
                                    final int n = 2131363553;
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                                }
                            }
                            else {
                                final int n = 2131363552;
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                            }
                        }
                        else {
                            // Four views were found and the fifth lookup returned null, so five
                            // ids are never checked.
                            final int n = 2131363262;
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                        }
                    }
                    else {
                        final int n = 2131363231;
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                    }
                }
                else {
                    final int n = 2131362878;
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
                }
            }
            else {
                final int n = 2131362735;
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
            }
        }
        else {
            // The first button is missing, so nothing else is looked up.
            final int n = 2131362477;
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
    }

    /**
     * With attachToParent true, viewGroup must be non-null, since addView is called on it.
     */
    public static ScrollDetailBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot false keeps root as the inflated ScrollView that bind needs, while
        // viewGroup still supplies layout params for it.
        final View root = layoutInflater.inflate(2131560306, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Runs after the attach, so a missing view throws with the root already added to
        // viewGroup.
        return bind(root);
    }

    /**
     * Returns the view given to bind, cast to ScrollView.
     */
    public ScrollView getRoot() {
        return this.rootView;
    }
}
