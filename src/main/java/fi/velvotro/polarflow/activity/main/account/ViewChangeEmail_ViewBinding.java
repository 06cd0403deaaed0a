/*
 * Connects ViewChangeEmail's four view fields to the views in its inflated layout by resource ID,
 * and clears them again on unbind. findRequiredViewAsType fails on a missing or mistyped view, so
 * each field is non-null once construction completes.
 */
package fi.velvotro.polarflow.activity.main.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class ViewChangeEmail_ViewBinding implements Unbinder {
  private ViewChangeEmail target;

  public ViewChangeEmail_ViewBinding(ViewChangeEmail target, View source) {
    this.target = target;

    target.mUsername = Utils.findRequiredViewAsType(source, R.id.change_email_view_username_field, "field 'mUsername'", EditText.class);
    target.mUsername2 = Utils.findRequiredViewAsType(source, R.id.change_email_view_username_field2, "field 'mUsername2'", EditText.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.change_email_address_error_text, "field 'mErrorText'", TextView.class);
    target.mChangeEmailButton = Utils.findRequiredViewAsType(source, R.id.change_email_view_button, "field 'mChangeEmailButton'", Button.class);
  }

  @Override
  public void unbind() {
    ViewChangeEmail target = this.target;
    // Clearing target first makes a second unbind throw instead of running again; the fields are
    // then nulled so the fragment no longer points at its destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mUsername2 = null;
    target.mErrorText = null;
    target.mChangeEmailButton = null;
  }
}
