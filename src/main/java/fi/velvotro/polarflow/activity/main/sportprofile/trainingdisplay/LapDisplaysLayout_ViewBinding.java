/*
 * Binds the lap displays list and the count label inside the layout itself, and forwards clicks on
 * the info glyph to onInfoClicked. The glyph is held only by this binding, so unbind can strip its
 * listener after clearing the two fields. Calling unbind twice throws.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class LapDisplaysLayout_ViewBinding implements Unbinder {
    private LapDisplaysLayout target;

    private View infoGlyphView;

    public LapDisplaysLayout_ViewBinding(LapDisplaysLayout target) {
        // The layout is itself a View, so it serves as its own search root; its child views must
        // already be inflated when this runs.
        this(target, target);
    }

    public LapDisplaysLayout_ViewBinding(LapDisplaysLayout target, View source) {
        this.target = target;

        View view;
        target.mTrainingDisplaysView = Utils.findRequiredViewAsType(source, R.id.sport_profile_edit_lap_display_recycler_view, "field 'mTrainingDisplaysView'", TrainingDisplaysRecyclerView.class);
        target.mDisplayCountView = Utils.findRequiredViewAsType(source, R.id.sport_profile_edit_lap_display_count, "field 'mDisplayCountView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lap_display_info_glyph, "method 'onInfoClicked'");
        infoGlyphView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInfoClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LapDisplaysLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTrainingDisplaysView = null;
        target.mDisplayCountView = null;

        // Removing the listener drops the anonymous listener's hold on the layout.
        infoGlyphView.setOnClickListener(null);
        infoGlyphView = null;
    }
}
