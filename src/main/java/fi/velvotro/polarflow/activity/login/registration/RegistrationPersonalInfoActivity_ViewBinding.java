/*
 * Connects the activity's annotated view fields to views looked up by id under a given root view,
 * and clears them again. The constructor does all lookups once. unbind drops the target and every
 * view reference, and it can succeed only once per binding.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class RegistrationPersonalInfoActivity_ViewBinding implements Unbinder {
  private RegistrationPersonalInfoActivity target;

  /**
   * Each field is filled by id and expected type. The quoted field name labels the error raised
   * when a view is missing or of another type.
   */
  public RegistrationPersonalInfoActivity_ViewBinding(RegistrationPersonalInfoActivity target,
      View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.registration_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.registration_first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.registration_last_name, "field 'lastName'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.registration_city, "field 'city'", EditText.class);
    target.mWarningLayout = Utils.findRequiredViewAsType(source, R.id.registration_personal_warning_layout, "field 'mWarningLayout'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.registration_select_location, "field 'location'", Button.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.registration_personal_next_button, "field 'mNextButton'", Button.class);
    target.addMotto = Utils.findRequiredViewAsType(source, R.id.registration_add_motto, "field 'addMotto'", TextView.class);
    target.addUserImage = Utils.findRequiredViewAsType(source, R.id.registration_add_photo, "field 'addUserImage'", ImageView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.registration_personal_error_text, "field 'error'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistrationPersonalInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer holds references to the bound views.
    target.mScrollView = null;
    target.firstName = null;
    target.lastName = null;
    target.city = null;
    target.mWarningLayout = null;
    target.location = null;
    target.mNextButton = null;
    target.addMotto = null;
    target.addUserImage = null;
    target.error = null;
  }
}
