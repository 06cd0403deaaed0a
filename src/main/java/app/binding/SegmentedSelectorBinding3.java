/*
 * Binds a LinearLayout holding a SegmentedSelector and a LinearLayout, looking both up by id in
 * bind and throwing a NullPointerException with the missing id's resource name if either is
 * absent. Only bind is offered, so the view must already be inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.view.SegmentedSelector;

public final class SegmentedSelectorBinding3 {
    @NonNull
    public final SegmentedSelector selector;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout rootView;

    private SegmentedSelectorBinding3(@NonNull LinearLayout rootView,
            @NonNull SegmentedSelector selector, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.selector = selector;
        this.contentLayout = contentLayout;
    }

    /**
     * The root cast to LinearLayout runs only after both children are found, while a selector id
     * that belongs to a view of another type throws ClassCastException at its lookup.
     */
    @NonNull
    public static SegmentedSelectorBinding3 bind(@NonNull View rootView) {
        // i holds the id reported when a required child view is missing.
        int i = 2131365285;
        SegmentedSelector selector = (SegmentedSelector) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365285);
        if (selector != null) {
            i = 2131365286;
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365286);
            if (contentLayout != null) {
                return new SegmentedSelectorBinding3((LinearLayout) rootView, selector,
                        contentLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
