/*
 * Binds the four views of one training target phase row to the ViewHolder's fields and clears them
 * again on unbind. Each lookup is required, so a row layout missing any of these ids fails at bind
 * time. Calling unbind a second time throws.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.view.PhaseZonesLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class TrainingTargetPhaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingTargetPhaseAdapter.ViewHolder target;

  public TrainingTargetPhaseAdapter$ViewHolder_ViewBinding(TrainingTargetPhaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.phaseIcon = Utils.findRequiredViewAsType(source, R.id.element_icon, "field 'phaseIcon'", PolarGlyphView.class);
    target.phaseNumber = Utils.findRequiredViewAsType(source, R.id.phase_number, "field 'phaseNumber'", TextView.class);
    target.phaseZones = Utils.findRequiredViewAsType(source, R.id.phase_zones, "field 'phaseZones'", PhaseZonesLayout.class);
    // The divider is looked up without a type check because the holder only needs a plain View to
    // toggle its visibility.
    target.topDivider = Utils.findRequiredView(source, R.id.phase_list_top_divider, "field 'topDivider'");
  }

  @Override
  public void unbind() {
    TrainingTargetPhaseAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phaseIcon = null;
    target.phaseNumber = null;
    target.phaseZones = null;
    target.topDivider = null;
  }
}
