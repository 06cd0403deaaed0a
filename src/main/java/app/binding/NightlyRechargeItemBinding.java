/*
 * Holds the views of a RelativeLayout item: a title, a PolarGlyphView icon, a
 * NightlyRechargeItemGraphView, a RelativeLayout container and three further text views. inflate
 * creates the layout, optionally adds it to a parent, and calls bind. bind casts the root, looks
 * up the seven children by id in order and builds the binding, or throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeItemGraphView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class NightlyRechargeItemBinding {
    /**
     * The root itself, cast in bind, so it is the same object as rootView.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final PolarGlyphView iconView;
    @NonNull
    public final NightlyRechargeItemGraphView graphView;
    @NonNull
    public final RelativeLayout graphContainer;
    @NonNull
    public final TextView minValueText;
    @NonNull
    public final TextView maxValueText;
    @NonNull
    public final TextView valueText;
    @NonNull
    private final RelativeLayout rootView;

    private NightlyRechargeItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
            @NonNull PolarGlyphView iconView, @NonNull NightlyRechargeItemGraphView graphView,
            @NonNull RelativeLayout graphContainer, @NonNull TextView minValueText,
            @NonNull TextView maxValueText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.graphView = graphView;
        this.graphContainer = graphContainer;
        this.minValueText = minValueText;
        this.maxValueText = maxValueText;
        this.valueText = valueText;
    }

    @NonNull
    public static NightlyRechargeItemBinding bind(@NonNull View rootView) {
        // Casting before any lookup means a root that is not a RelativeLayout fails with
        // ClassCastException before any child is checked.
        RelativeLayout contentLayout = ((RelativeLayout) rootView);
        // i holds the id reported when a required child view is missing.
        int i = 2131363781;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363781);
        if (titleText != null) {
            i = 2131363782;
            PolarGlyphView iconView = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363782);
            if (iconView != null) {
                i = 2131363783;
                // The graph must be a NightlyRechargeItemGraphView; a view of another type with
                // this id throws ClassCastException instead of yielding null.
                NightlyRechargeItemGraphView graphView = (NightlyRechargeItemGraphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363783);
                if (graphView != null) {
                    i = 2131363785;
                    RelativeLayout graphContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363785);
                    if (graphContainer != null) {
                        i = 2131363786;
                        TextView minValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363786);
                        if (minValueText != null) {
                            i = 2131363788;
                            TextView maxValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363788);
                            if (maxValueText != null) {
                                i = 2131363789;
                                TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363789);
                                if (valueText != null) {
                                    // Reached only when all seven children were found.
                                    return new NightlyRechargeItemBinding((RelativeLayout) rootView,
                                            contentLayout, titleText, iconView, graphView,
                                            graphContainer, minValueText, maxValueText, valueText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, when graphContainer is missing, graphView was found, i was then set to the
        // graphContainer id, and that id's resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static NightlyRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done below, so the
        // inflated root, not the parent, is what bind receives.
        View root = inflater.inflate(2131559382, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
