/*
 * Binds the recycler view, the empty-state view and the flat circle view from a caller-given root
 * onto the fragment's fields, and unbind clears them once. Only the recycler view is type-checked;
 * the other two are plain View, so any widget may carry those ids. The fragment must pass its
 * inflated root, because no constructor derives one.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class EditTrainingDisplayFragment_ViewBinding implements Unbinder {
    private EditTrainingDisplayFragment target;

    public EditTrainingDisplayFragment_ViewBinding(EditTrainingDisplayFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.edit_training_display_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.edit_training_display_empty, "field 'mEmptyView'");
        target.mFlatCircleView = Utils.findRequiredView(source, R.id.edit_training_display_flat_circle, "field 'mFlatCircleView'");
    }

    @Override
    public void unbind() {
        EditTrainingDisplayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw rather than repeat the work.
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mFlatCircleView = null;
    }
}
