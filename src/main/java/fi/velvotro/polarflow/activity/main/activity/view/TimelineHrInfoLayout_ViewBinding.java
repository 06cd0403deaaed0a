/*
 * Connects the HR info layout's time, heart-rate and activity text fields to views found by id
 * under the source view, after the parent binding runs; a missing or mistyped view fails at lookup
 * and names the field.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class TimelineHrInfoLayout_ViewBinding extends ActivityInfoLayout_ViewBinding {
  private TimelineHrInfoLayout target;

  public TimelineHrInfoLayout_ViewBinding(TimelineHrInfoLayout target, View source) {
    super(target, source);

    this.target = target;

    target.mTimeValueTextView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_info_time_value_textview, "field 'mTimeValueTextView'", TextView.class);
    target.mHrValueTextView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_info_hr_value_textview, "field 'mHrValueTextView'", TextView.class);
    target.mActivityValueTextView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_info_activity_value_textview, "field 'mActivityValueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineHrInfoLayout target = this.target;
    // Unbinding twice throws; this layout's fields are cleared before the parent binding's own
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeValueTextView = null;
    target.mHrValueTextView = null;
    target.mActivityValueTextView = null;

    super.unbind();
  }
}
