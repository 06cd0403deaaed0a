/*
 * Gives typed access to a FrameLayout layout containing four groups, each made of a PolarGlyphView
 * icon, a LinearLayout and a TextView, together with a RelativeLayout panel, a header text and a
 * divider. inflate and inflateWithParent create the layout and pass it to bind. bind looks up the
 * fifteen children by id in a fixed order and, when all are found, stores them with the root in an
 * immutable binding. A missing child ends the lookup chain and raises a NullPointerException
 * carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphListBinding {
    @NonNull
    public final PolarGlyphView firstIcon;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final PolarGlyphView secondIcon;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final PolarGlyphView thirdIcon;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final PolarGlyphView fourthIcon;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final TextView fourthText;
    /**
     * Taken from the root with a cast instead of a lookup, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RelativeLayout panel;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final View divider;
    /**
     * Set from the root passed to bind and returned by getRoot, which gives callers the view to
     * add to a hierarchy.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private; bind is the only caller, and it passes container and rootView as the same
     * FrameLayout.
     */
    private GlyphListBinding(@NonNull FrameLayout rootView, @NonNull PolarGlyphView firstIcon,
            @NonNull LinearLayout firstRow, @NonNull TextView firstText,
            @NonNull PolarGlyphView secondIcon, @NonNull LinearLayout secondRow,
            @NonNull TextView secondText, @NonNull PolarGlyphView thirdIcon,
            @NonNull LinearLayout thirdRow, @NonNull TextView thirdText,
            @NonNull PolarGlyphView fourthIcon, @NonNull LinearLayout fourthRow,
            @NonNull TextView fourthText, @NonNull FrameLayout container,
            @NonNull RelativeLayout panel, @NonNull TextView headerText, @NonNull View divider) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.firstRow = firstRow;
        this.firstText = firstText;
        this.secondIcon = secondIcon;
        this.secondRow = secondRow;
        this.secondText = secondText;
        this.thirdIcon = thirdIcon;
        this.thirdRow = thirdRow;
        this.thirdText = thirdText;
        this.fourthIcon = fourthIcon;
        this.fourthRow = fourthRow;
        this.fourthText = fourthText;
        this.container = container;
        this.panel = panel;
        this.headerText = headerText;
        this.divider = divider;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only if the previous one succeeded, so with a missing secondIcon the first
     * three views are found, the lookup for secondIcon returns null, and nothing after it is
     * searched.
     */
    @NonNull
    public static GlyphListBinding bind(@NonNull View rootView) {
        // i holds the id reported when a required child view is missing.
        int i = 2131361954;
        // findChildViewById returns null for an absent id; the PolarGlyphView cast throws
        // ClassCastException if the id belongs to a view of another type.
        PolarGlyphView firstIcon = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361954);
        if (firstIcon != null) {
            i = 2131361955;
            LinearLayout firstRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361955);
            if (firstRow != null) {
                i = 2131361956;
                TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361956);
                if (firstText != null) {
                    i = 2131361957;
                    PolarGlyphView secondIcon = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361957);
                    if (secondIcon != null) {
                        i = 2131361958;
                        LinearLayout secondRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361958);
                        if (secondRow != null) {
                            i = 2131361959;
                            TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361959);
                            if (secondText != null) {
                                i = 2131361960;
                                PolarGlyphView thirdIcon = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361960);
                                if (thirdIcon != null) {
                                    i = 2131361961;
                                    LinearLayout thirdRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361961);
                                    if (thirdRow != null) {
                                        i = 2131361962;
                                        TextView thirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361962);
                                        if (thirdText != null) {
                                            i = 2131361963;
                                            PolarGlyphView fourthIcon = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361963);
                                            if (fourthIcon != null) {
                                                i = 2131361964;
                                                LinearLayout fourthRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361964);
                                                if (fourthRow != null) {
                                                    i = 2131361965;
                                                    TextView fourthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361965);
                                                    if (fourthText != null) {
                                                        // The root cast happens only after all twelve group
                                                        // views were found, so a root that is not a
                                                        // FrameLayout is reported by ClassCastException only
                                                        // at this point; no id is checked for container, and
                                                        // i keeps the fourthText id until the next
                                                        // assignment.
                                                        FrameLayout container = ((FrameLayout) rootView);
                                                        i = 2131361967;
                                                        RelativeLayout panel = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361967);
                                                        if (panel != null) {
                                                            i = 2131361968;
                                                            TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361968);
                                                            if (headerText != null) {
                                                                i = 2131361969;
                                                                // Looked up as a plain View, so the divider may be
                                                                // any view type.
                                                                View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361969);
                                                                if (divider != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // views, matching the NonNull parameters of the
                                                                    // constructor.
                                                                    return new GlyphListBinding((FrameLayout) rootView, firstIcon,
                                                                        firstRow, firstText, secondIcon, secondRow, secondText,
                                                                        thirdIcon, thirdRow, thirdText, fourthIcon, fourthRow,
                                                                        fourthText, container, panel, headerText, divider);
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
        }
        // i holds the id assigned right before the lookup that failed; for example, when panel is
        // absent i equals the panel id, not the fourthText id, because it was reassigned after the
        // container cast.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static GlyphListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the inflated root has no layout
        // parameters from a parent.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static GlyphListBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching the view and makes it return the
        // inflated root instead of parent, which bind needs as its root.
        View root = inflater.inflate(2131558453, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; the view is attached
            // before bind, so it stays in parent even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
