/*
 * Connects each view field that RegistrationPhysicalInfoActivity annotates with @BindView to its
 * view in the inflated layout, and clears those fields again on unbind. The constructor fills
 * every field at once, and unbind sets the same fields back to null. The two must list the same
 * fields, or a view would remain referenced after unbinding.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

public class RegistrationPhysicalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; null here means the bindings have already
   * been released.
   */
  private RegistrationPhysicalInfoActivity target;

  /**
   * Looks up each view by its resource id under source and casts it to the field's type. A missing
   * view or a wrong type makes the lookup throw, with a message built from the quoted field
   * description, so a layout change shows up at bind time instead of as a later null field.
   */
  public RegistrationPhysicalInfoActivity_ViewBinding(
      RegistrationPhysicalInfoActivity target, View source) {
    this.target = target;

    target.weightUnit = Utils.findRequiredViewAsType(source, R.id.registration_weight_unit, "field 'weightUnit'", TextView.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.registration_height_unit, "field 'heightUnit'", TextView.class);
    target.heightUnit2 = Utils.findRequiredViewAsType(source, R.id.registration_height_unit2, "field 'heightUnit2'", TextView.class);
    target.dateOfBirthText = Utils.findRequiredViewAsType(source, R.id.registration_date_of_birth, "field 'dateOfBirthText'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.registration_physical_error_text, "field 'error'", TextView.class);
    target.weightEdit = Utils.findRequiredViewAsType(source, R.id.registration_weight, "field 'weightEdit'", EditText.class);
    target.heightEdit = Utils.findRequiredViewAsType(source, R.id.registration_height, "field 'heightEdit'", EditText.class);
    target.heightEdit2 = Utils.findRequiredViewAsType(source, R.id.registration_height2, "field 'heightEdit2'", EditText.class);
    target.heightImperialLayout = Utils.findRequiredViewAsType(source, R.id.registration_imperial_height_2layout, "field 'heightImperialLayout'", LinearLayout.class);
    target.mWarningLayout = Utils.findRequiredViewAsType(source, R.id.registration_physical_warning_layout, "field 'mWarningLayout'", LinearLayout.class);
    target.mParentGuardianConsent = Utils.findRequiredViewAsType(source, R.id.registration_parent_guardian_layout, "field 'mParentGuardianConsent'", RelativeLayout.class);
    target.dailyActivitySpinner = Utils.findRequiredViewAsType(source, R.id.daily_activity_spinner, "field 'dailyActivitySpinner'", Spinner.class);
    target.trainingBackgroundSpinner = Utils.findRequiredViewAsType(source, R.id.training_background_spinner, "field 'trainingBackgroundSpinner'", Spinner.class);
    target.selectImperialUnits = Utils.findRequiredViewAsType(source, R.id.registration_select_imperial_units, "field 'selectImperialUnits'", SegmentedSelector.class);
    target.selectSex = Utils.findRequiredViewAsType(source, R.id.registration_select_sex, "field 'selectSex'", SegmentedSelector.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.registration_scroll_view, "field 'scrollView'", ScrollView.class);
    target.mOnNextButton = Utils.findRequiredViewAsType(source, R.id.registration_physical_next_button, "field 'mOnNextButton'", Button.class);
  }

  /**
   * Can run only once per binding: the target is cleared first, and a second call throws instead
   * of silently doing nothing.
   */
  @Override
  public void unbind() {
    RegistrationPhysicalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the state counts as unbound from
    // this point on.
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer holds references to
    // the views it had bound.
    target.weightUnit = null;
    target.heightUnit = null;
    target.heightUnit2 = null;
    target.dateOfBirthText = null;
    target.error = null;
    target.weightEdit = null;
    target.heightEdit = null;
    target.heightEdit2 = null;
    target.heightImperialLayout = null;
    target.mWarningLayout = null;
    target.mParentGuardianConsent = null;
    target.dailyActivitySpinner = null;
    target.trainingBackgroundSpinner = null;
    target.selectImperialUnits = null;
    target.selectSex = null;
    target.scrollView = null;
    target.mOnNextButton = null;
  }
}
