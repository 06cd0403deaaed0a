/*
 * Binds PrivacyConsentsSettingActivity's view fields to views found under a given root, and clears
 * them again. The constructor looks up each id under source and assigns the result to the matching
 * target field. unbind nulls those same fields and drops the target reference. So binding must
 * come first, and a second unbind throws.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class PrivacyConsentsSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared.
   */
  private PrivacyConsentsSettingActivity target;

  public PrivacyConsentsSettingActivity_ViewBinding(PrivacyConsentsSettingActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted string names the field in that error.
    target.mPrivacyInfoText = Utils.findRequiredViewAsType(source, R.id.privacy_summary_info, "field 'mPrivacyInfoText'", TextView.class);
    target.mPrivacyDayOfBirth = Utils.findRequiredViewAsType(source, R.id.privacy_date_of_birth, "field 'mPrivacyDayOfBirth'", TextView.class);
    // The divider is fetched as a plain View, so no cast check applies to it.
    target.mPrivacyDayOfBirthDivider = Utils.findRequiredView(source, R.id.privacy_date_of_birth_divider, "field 'mPrivacyDayOfBirthDivider'");
    target.mPrivacyNoticeConsentLayout = Utils.findRequiredViewAsType(source, R.id.privacy_notice_data, "field 'mPrivacyNoticeConsentLayout'", RelativeLayout.class);
    target.mPidConsentLayout = Utils.findRequiredViewAsType(source, R.id.privacy_collect_data, "field 'mPidConsentLayout'", RelativeLayout.class);
    target.mDataTransferConsentLayout = Utils.findRequiredViewAsType(source, R.id.privacy_transfer_data, "field 'mDataTransferConsentLayout'", RelativeLayout.class);
    target.mSensitiveConsentLayout = Utils.findRequiredViewAsType(source, R.id.privacy_sensitive_data, "field 'mSensitiveConsentLayout'", RelativeLayout.class);
    // Consent rows use RelativeLayout, while the parent-guardian and warning containers below are
    // LinearLayout. Each type must match the view in the layout.
    target.mParentGuardianConsentData = Utils.findRequiredViewAsType(source, R.id.privacy_parent_guardian_data, "field 'mParentGuardianConsentData'", RelativeLayout.class);
    target.mParentGuardianConsentLayout = Utils.findRequiredViewAsType(source, R.id.privacy_parent_guardian_layout, "field 'mParentGuardianConsentLayout'", LinearLayout.class);
    target.mPrivacyConsentWarningLayout = Utils.findRequiredViewAsType(source, R.id.privacy_consent_warning_layout, "field 'mPrivacyConsentWarningLayout'", LinearLayout.class);
    target.mTosConsentLayout = Utils.findRequiredViewAsType(source, R.id.privacy_tos_data, "field 'mTosConsentLayout'", RelativeLayout.class);
    target.mMarketingConsentLayout = Utils.findRequiredViewAsType(source, R.id.privacy_marketing_data, "field 'mMarketingConsentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyConsentsSettingActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields below be nulled after the binding has dropped its own
    // reference.
    this.target = null;

    // Each field bound in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.mPrivacyInfoText = null;
    target.mPrivacyDayOfBirth = null;
    target.mPrivacyDayOfBirthDivider = null;
    target.mPrivacyNoticeConsentLayout = null;
    target.mPidConsentLayout = null;
    target.mDataTransferConsentLayout = null;
    target.mSensitiveConsentLayout = null;
    target.mParentGuardianConsentData = null;
    target.mParentGuardianConsentLayout = null;
    target.mPrivacyConsentWarningLayout = null;
    target.mTosConsentLayout = null;
    target.mMarketingConsentLayout = null;
  }
}
