/*
 * Binds the six views of the consent summary screen to their fields in
 * RegistrationConsentsSummaryActivity, and later releases them. The constructor looks up each view
 * by id in the source view and casts it to the field's type: four RelativeLayout containers for
 * the consents, the next Button and the warning LinearLayout. unbind nulls those fields so the
 * activity stops referencing them, and a second call throws.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class RegistrationConsentsSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the constructor is the only place it is set.
     */
    private RegistrationConsentsSummaryActivity target;

    public RegistrationConsentsSummaryActivity_ViewBinding(RegistrationConsentsSummaryActivity target, View source) {
        this.target = target;

        // The four containers receive the ConsentLayout views the activity creates in its setup
        // methods, so they must exist in the layout.
        target.mPrivacyNoticeConsentLayout = Utils.findRequiredViewAsType(source, R.id.registration_consent_privacy_notice, "field 'mPrivacyNoticeConsentLayout'", RelativeLayout.class);
        target.mPidConsentLayout = Utils.findRequiredViewAsType(source, R.id.registration_consent_collect_data, "field 'mPidConsentLayout'", RelativeLayout.class);
        target.mDataTransferConsentLayout = Utils.findRequiredViewAsType(source, R.id.registration_consent_transfer_data, "field 'mDataTransferConsentLayout'", RelativeLayout.class);
        target.mSensitiveConsentLayout = Utils.findRequiredViewAsType(source, R.id.registration_consent_sensitive_data, "field 'mSensitiveConsentLayout'", RelativeLayout.class);
        // The button and warning layout bound here are the ones checkConsentsStatus enables, dims
        // and shows.
        target.mConsentSummaryNextButton = Utils.findRequiredViewAsType(source, R.id.registration_consent_next_button, "field 'mConsentSummaryNextButton'", Button.class);
        target.mConsentWarningLayout = Utils.findRequiredViewAsType(source, R.id.registration_consents_summary_warning_layout, "field 'mConsentWarningLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RegistrationConsentsSummaryActivity target = this.target;
        // Calling unbind twice throws instead of running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six bound fields are cleared so the activity no longer references its views.
        target.mPrivacyNoticeConsentLayout = null;
        target.mPidConsentLayout = null;
        target.mDataTransferConsentLayout = null;
        target.mSensitiveConsentLayout = null;
        target.mConsentSummaryNextButton = null;
        target.mConsentWarningLayout = null;
    }
}
