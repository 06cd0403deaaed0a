/*
 * Assigns ViewStartChangeEmail's password field, error text and next button from its layout by
 * resource ID, failing on a missing or mistyped view, and nulls them again on unbind.
 */
package fi.velvotro.polarflow.activity.main.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class ViewStartChangeEmail_ViewBinding implements Unbinder {
  private ViewStartChangeEmail target;

  public ViewStartChangeEmail_ViewBinding(ViewStartChangeEmail target, View source) {
    this.target = target;

    target.mPassword = Utils.findRequiredViewAsType(source, R.id.change_email_check_password, "field 'mPassword'", EditText.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.change_email_error_text, "field 'mErrorText'", TextView.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.change_email_check_button, "field 'mNextButton'", Button.class);
  }

  @Override
  public void unbind() {
    ViewStartChangeEmail target = this.target;
    // Nulling target first makes a repeated unbind throw; the view fields are cleared afterwards
    // so the fragment drops its destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassword = null;
    target.mErrorText = null;
    target.mNextButton = null;
  }
}
