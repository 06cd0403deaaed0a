/*
 * Connects the RPE load view holder's one text field to the view with id training_rpe_load inside
 * a given item layout, and disconnects it on unbind. The constructor does the lookup once; unbind
 * clears both the stored target and the field.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class TrainingRpeLoadRecyclerAdapter$TrainingRpeLoadViewHolder_ViewBinding implements Unbinder
{
    private TrainingRpeLoadRecyclerAdapter.TrainingRpeLoadViewHolder target;

    public TrainingRpeLoadRecyclerAdapter$TrainingRpeLoadViewHolder_ViewBinding(TrainingRpeLoadRecyclerAdapter.TrainingRpeLoadViewHolder target, View source)
    {
        this.target = target;

        target.mRpeLoadValueItem = Utils.findRequiredViewAsType(source, R.id.training_rpe_load, "field 'mRpeLoadValueItem'", TextView.class);
    }

    @Override
    public void unbind()
    {
        TrainingRpeLoadRecyclerAdapter.TrainingRpeLoadViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRpeLoadValueItem = null;
    }
}
