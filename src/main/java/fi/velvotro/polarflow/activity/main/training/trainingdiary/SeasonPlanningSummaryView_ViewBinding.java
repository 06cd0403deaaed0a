/*
 * Binds a SeasonPlanningSummaryView's actual and planned time texts, type text, circular progress
 * view and glyph to views found by id in the source view. unbind nulls the five fields and the
 * target reference.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.CircleProgressView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class SeasonPlanningSummaryView_ViewBinding implements Unbinder
{
    private SeasonPlanningSummaryView target;

    public SeasonPlanningSummaryView_ViewBinding(SeasonPlanningSummaryView target, View source)
    {
        this.target = target;

        // Every lookup is required and typed: an id missing from the layout, or a view that is not
        // the requested class, makes construction throw.
        target.mActualValue = Utils.findRequiredViewAsType(source, R.id.season_planning_summary_actual_time, "field 'mActualValue'", TextView.class);
        target.mPlannedValue = Utils.findRequiredViewAsType(source, R.id.season_planning_summary_planned_time, "field 'mPlannedValue'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.season_planning_summary_type_text, "field 'mType'", TextView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.season_planning_summary_progress, "field 'mProgressView'", CircleProgressView.class);
        target.mGlyphView = Utils.findRequiredViewAsType(source, R.id.season_planning_summary_glyph, "field 'mGlyphView'", PolarGlyphView.class);
    }

    @Override
    public void unbind()
    {
        SeasonPlanningSummaryView target = this.target;
        // Reading and clearing target first makes unbind usable only once; a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActualValue = null;
        target.mPlannedValue = null;
        target.mType = null;
        target.mProgressView = null;
        target.mGlyphView = null;
    }
}
