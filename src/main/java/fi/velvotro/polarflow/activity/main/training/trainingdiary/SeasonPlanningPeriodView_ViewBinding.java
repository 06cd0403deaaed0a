/*
 * Looks up a SeasonPlanningPeriodView's period layout, name, header text and theme layout in the
 * source view by id, and assigns them to the target's fields. unbind sets all four back to null
 * and drops the target.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class SeasonPlanningPeriodView_ViewBinding implements Unbinder
{
    private SeasonPlanningPeriodView target;

    public SeasonPlanningPeriodView_ViewBinding(SeasonPlanningPeriodView target, View source)
    {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes the constructor
        // throw.
        target.mPeriodLayout = Utils.findRequiredViewAsType(source, R.id.season_planning_period_layout, "field 'mPeriodLayout'", LinearLayout.class);
        target.mPeriodName = Utils.findRequiredViewAsType(source, R.id.season_planning_period_name, "field 'mPeriodName'", TextView.class);
        target.mPeriodHeader = Utils.findRequiredViewAsType(source, R.id.season_planning_period_header_text, "field 'mPeriodHeader'", TextView.class);
        target.mThemeLayout = Utils.findRequiredViewAsType(source, R.id.season_planning_period_theme_layout, "field 'mThemeLayout'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        SeasonPlanningPeriodView target = this.target;
        // Only the first unbind succeeds; later calls see the cleared target and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPeriodLayout = null;
        target.mPeriodName = null;
        target.mPeriodHeader = null;
        target.mThemeLayout = null;
    }
}
