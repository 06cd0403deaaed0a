/*
 * Binds two views of a TrainingAnalysisScrollView from a source view and later clears them. The
 * constructor fills the target's fields, and unbind drops both them and this binding's own
 * reference to the target.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class TrainingAnalysisScrollView_ViewBinding implements Unbinder {
    private TrainingAnalysisScrollView target;

    public TrainingAnalysisScrollView_ViewBinding(TrainingAnalysisScrollView target, View source) {
        this.target = target;
        // Butter Knife's required lookups throw if the id is missing from source, so the layout
        // must contain both views.
        target.mapView = Utils.findRequiredView(source, R.id.training_analysis_map_layout, "field 'mapView'");
        target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.training_analysis_root_linear_layout, "field 'rootLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TrainingAnalysisScrollView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first makes a second unbind call throw instead of clearing the
        // fields again.
        this.target = null;
        target.mapView = null;
        target.rootLinearLayout = null;
    }
}
