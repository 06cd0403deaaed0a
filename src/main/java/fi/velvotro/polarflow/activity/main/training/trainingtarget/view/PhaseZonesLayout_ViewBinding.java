/*
 * Binds a PhaseZonesLayout's phase name text view and phase goal view from its source view with
 * Butter Knife and clears both on unbind. Construction fails if either id is missing or has the
 * wrong type.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.ValueUnitView;

public class PhaseZonesLayout_ViewBinding implements Unbinder {
  private PhaseZonesLayout target;

  public PhaseZonesLayout_ViewBinding(PhaseZonesLayout target, View source) {
    this.target = target;

    target.phaseNameView = Utils.findRequiredViewAsType(source, R.id.phase_name, "field 'phaseNameView'", TextView.class);
    target.phaseGoal = Utils.findRequiredViewAsType(source, R.id.phase_goal, "field 'phaseGoal'", ValueUnitView.class);
  }

  @Override
  public void unbind() {
    PhaseZonesLayout target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the layout drop its references to the views.
    target.phaseNameView = null;
    target.phaseGoal = null;
  }
}
