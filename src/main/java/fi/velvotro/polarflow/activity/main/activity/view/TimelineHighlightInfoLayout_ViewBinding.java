/*
 * Connects the highlight layout's three text fields to views found by id under the source view,
 * after the parent binding has bound its own; a missing view or one of the wrong type fails at
 * lookup with the field name in the message.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class TimelineHighlightInfoLayout_ViewBinding extends ActivityInfoLayout_ViewBinding {
  private TimelineHighlightInfoLayout target;

  public TimelineHighlightInfoLayout_ViewBinding(TimelineHighlightInfoLayout target, View source) {
    super(target, source);

    this.target = target;

    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_info_header_textview, "field 'mHeaderTextView'", TextView.class);
    target.mTimeValueTextView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_info_time_value_textview, "field 'mTimeValueTextView'", TextView.class);
    target.mHrValueTextView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_info_hr_value_textview, "field 'mHrValueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineHighlightInfoLayout target = this.target;
    // A second unbind fails instead of clearing the fields twice; the fields are nulled before the
    // parent binding is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTextView = null;
    target.mTimeValueTextView = null;
    target.mHrValueTextView = null;

    super.unbind();
  }
}
