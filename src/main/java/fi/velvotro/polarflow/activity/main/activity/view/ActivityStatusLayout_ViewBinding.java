/*
 * Looks up four views of the activity status layout (the container, the goal percent and header
 * texts, and the goal progress bar) and stores them in the target's fields at construction; unbind
 * nulls the same four fields.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.GradientProgressBar;

public class ActivityStatusLayout_ViewBinding<T extends ActivityStatusLayout> implements Unbinder {
  private T target;

    public ActivityStatusLayout_ViewBinding(T target, View source) {
    this.target = target;
        // Each lookup fails if its id is missing from source, and castView fails if the found view
        // is not of the given class; both errors name the field.
        target.activityStatusContainer = Utils.castView((View) Utils.findRequiredView(source, R.id.activity_fragment_activity_status_container, "field 'activityStatusContainer'"), R.id.activity_fragment_activity_status_container, "field 'activityStatusContainer'", RelativeLayout.class);
        target.goalPercentTextView = Utils.castView((View) Utils.findRequiredView(source, R.id.activity_goal_percent_textview, "field 'goalPercentTextView'"), R.id.activity_goal_percent_textview, "field 'goalPercentTextView'", TextView.class);
        target.goalHeaderTextView = Utils.castView((View) Utils.findRequiredView(source, R.id.activity_goal_header_textview, "field 'goalHeaderTextView'"), R.id.activity_goal_header_textview, "field 'goalHeaderTextView'", TextView.class);
        target.progressBar = Utils.castView((View) Utils.findRequiredView(source, R.id.activity_fragment_activity_goal_progressbar, "field 'progressBar'"), R.id.activity_fragment_activity_goal_progressbar, "field 'progressBar'", GradientProgressBar.class);
    }

    /**
     * Nulling these fields means the target no longer holds the status views after unbinding.
     */
    @Override
    public void unbind() {
    T target = this.target;
        target.activityStatusContainer = null;
        target.goalPercentTextView = null;
        target.goalHeaderTextView = null;
        target.progressBar = null;
    }
}
