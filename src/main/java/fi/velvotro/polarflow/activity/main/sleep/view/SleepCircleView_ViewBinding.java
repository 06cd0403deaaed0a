/*
 * Binds a SleepCircleView's phase-name and phase-percent TextViews by looking up their ids under
 * the source view, and releases them on unbind.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class SleepCircleView_ViewBinding implements Unbinder {
  private SleepCircleView target;

  public SleepCircleView_ViewBinding(SleepCircleView target, View source) {
    this.target = target;

    target.mSleepPhaseName = Utils.findRequiredViewAsType(source, R.id.sleep_circle_view_phase_name, "field 'mSleepPhaseName'", TextView.class);
    target.mSleepPhasePercent = Utils.findRequiredViewAsType(source, R.id.sleep_circle_view_phase_percent, "field 'mSleepPhasePercent'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepCircleView target = this.target;
    // Unbind nulls the target first, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSleepPhaseName = null;
    target.mSleepPhasePercent = null;
  }
}
