/*
 * Binds the display count label, the training displays list and the more-less toggle inside the
 * layout, and sends info glyph clicks to onInfoClicked through a debouncing listener. The glyph
 * view is stored only in this binding so its listener can be detached in unbind. unbind also nulls
 * the three fields and throws if called a second time.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.MoreLessToggleView;

public class TrainingDisplaysLayout_ViewBinding implements Unbinder {
    private TrainingDisplaysLayout target;

    private View infoGlyphView;

    public TrainingDisplaysLayout_ViewBinding(TrainingDisplaysLayout target) {
        // The layout passes itself as the root, so ids are searched only among its own
        // descendants.
        this(target, target);
    }

    public TrainingDisplaysLayout_ViewBinding(TrainingDisplaysLayout target, View source) {
        this.target = target;

        View view;
        target.mDisplayCountView = Utils.findRequiredViewAsType(source, R.id.sport_profile_edit_training_display_count, "field 'mDisplayCountView'", TextView.class);
        target.mTrainingDisplaysView = Utils.findRequiredViewAsType(source, R.id.sport_profile_edit_training_display_recycler_view, "field 'mTrainingDisplaysView'", TrainingDisplaysRecyclerView.class);
        target.mAdditionalDisplaysToggleView = Utils.findRequiredViewAsType(source, R.id.sport_profile_edit_training_display_additional_view_toggle, "field 'mAdditionalDisplaysToggleView'", MoreLessToggleView.class);
        // No field receives the glyph, but looking it up as required still makes a missing glyph
        // fail at construction.
        view = Utils.findRequiredView(source, R.id.training_display_info_glyph, "method 'onInfoClicked'");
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
        TrainingDisplaysLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDisplayCountView = null;
        target.mTrainingDisplaysView = null;
        target.mAdditionalDisplaysToggleView = null;

        // Detaching the listener breaks the link from the glyph back to the layout that the
        // anonymous listener holds.
        infoGlyphView.setOnClickListener(null);
        infoGlyphView = null;
    }
}
