package fi.velvotro.polarflow.activity.main.activity.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.GradientProgressBar;

/**
 * Fills the bound fields of ActivityStatusLayout; each view is required, so a missing id fails at
 * binding time rather than later.
 */
public class ActivityStatusLayout$$ViewBinder<T extends ActivityStatusLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is found by id and cast to the field type, with the field name given for the
        // error message.
        target.activityStatusContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_fragment_activity_status_container, "field 'activityStatusContainer'"), R.id.activity_fragment_activity_status_container, "field 'activityStatusContainer'");
        target.goalPercentTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_goal_percent_textview, "field 'goalPercentTextView'"), R.id.activity_goal_percent_textview, "field 'goalPercentTextView'");
        target.goalHeaderTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_goal_header_textview, "field 'goalHeaderTextView'"), R.id.activity_goal_header_textview, "field 'goalHeaderTextView'");
        target.progressBar = (GradientProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.activity_fragment_activity_goal_progressbar, "field 'progressBar'"), R.id.activity_fragment_activity_goal_progressbar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.activityStatusContainer = null;
        target.goalPercentTextView = null;
        target.goalHeaderTextView = null;
        target.progressBar = null;
    }
}
