/*
 * Registration step that lists the privacy notice, personal-data, data-transfer and
 * sensitive-health consents and gates the next button on them. Each consent gets a ConsentLayout
 * placed into its bound container, and all four share one listener that re-runs
 * checkConsentsStatus on every toggle. onCreate restores consents from preferences when the
 * repository is empty, and onPause saves them back. Back clears the repository and deletes the
 * registration data, while next opens the personal-info step and finishes this screen.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.account.consent.view.ConsentLayout;
import fi.velvotro.polarflow.data.consents.Consent;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.db.runtime.FtuData;
import fi.velvotro.polarflow.util.AppLogger;

import fi.velvotro.polarflow.core.device.DeviceManager;

import registrationdata.RegistrationDataManager;

public class RegistrationConsentsSummaryActivity extends Hilt_RegistrationConsentsSummaryActivity {
    /**
     * One listener instance is shared by all four consent layouts, so any toggle re-evaluates
     * every consent.
     */
    private ConsentLayout.ConsentStatusListener consentStatusListener = () -> onConsentStatusChanged();

    @BindView(R.id.registration_consent_privacy_notice)
    RelativeLayout mPrivacyNoticeConsentLayout;
    @BindView(R.id.registration_consent_collect_data)
    RelativeLayout mPidConsentLayout;
    @BindView(R.id.registration_consent_transfer_data)
    RelativeLayout mDataTransferConsentLayout;
    @BindView(R.id.registration_consent_sensitive_data)
    RelativeLayout mSensitiveConsentLayout;
    @BindView(R.id.registration_consent_next_button)
    Button mConsentSummaryNextButton;
    @BindView(R.id.registration_consents_summary_warning_layout)
    LinearLayout mConsentWarningLayout;
    @Inject
    ConsentRepository consentRepository;

    /**
     * Checks all consents and if all of them are accepted enable next button.
     */
    private void checkConsentsStatus() {
        AppLogger.info("RegistrationConsentsSummaryActivity", "checkConsentsStatus");
        List<Consent> allConsents = consentRepository.getAllConsents();

        // Each accepted or exempt consent re-enables the button; the first blocking one disables
        // it and stops the loop. Example: PRIVACY accepted, PID_HEALTH not accepted, PID accepted
        // gives enable, then disable and break, so PID is never reached and the button stays off.
        // With an empty list the button keeps its state from the layout.
        for (Consent consent : allConsents) {
            AppLogger.info("RegistrationConsentsSummaryActivity", "checkConsentsStatus all: " + consent.getType());
            // MARKETING, TOS and AGE consents never block the next button, whether or not they are
            // accepted.
            if (consent.getAccepted() || consent.getType().equals("MARKETING") || consent.getType().equals("TOS") || consent.getType().equals("AGE")) {
                mConsentWarningLayout.setVisibility(View.GONE);
                mConsentSummaryNextButton.setEnabled(true);
                mConsentSummaryNextButton.setAlpha(1f);
            } else {
                AppLogger.info("RegistrationConsentsSummaryActivity", "checkConsentsStatus not accepted: " + consent.getType());
                mConsentWarningLayout.setVisibility(View.VISIBLE);
                mConsentSummaryNextButton.setEnabled(false);
                // The 0.4 alpha dims the button so its disabled state is visible.
                mConsentSummaryNextButton.setAlpha(0.4f);
                break;
            }
        }

    }

    private void onConsentStatusChanged() {
        AppLogger.debug("RegistrationConsentsSummaryActivity", "mConsentStatusListener");
        checkConsentsStatus();
    }

    /**
     * Sets content description and custom listener to ConsentLayouts
     *
     * @param consentLayout    Layout to be set
     * @param consentHeader    Short description of the Consent
     * @param consent          Consent object
     * @param consentInfo      Consent info text
     */
    private void setConsentLayoutData(ConsentLayout consentLayout, CharSequence consentHeader, Consent consent, String consentInfo) {
        AppLogger.info("RegistrationConsentsSummaryActivity", "setConsentLayoutDataAndListener");
        consentLayout.setContentShortDescription(consentHeader);

        // With no stored consent of this type, the checkbox keeps the layout's default state.
        if (consent != null) {
            consentLayout.setChecked(consent.getAccepted());
        }
        // The listener is attached last, after the initial checked state has been applied.
        consentLayout.setConsentInfo(consentInfo, this);
        consentLayout.setConsentStatusClickListener(consentStatusListener);
    }

    /**
     * Creates PID ConsentLayout and set to layout.
     */
    private void setupPidConsent() {
        // The repository is queried twice for the same type: once to build the layout and once to
        // set its checked state.
        ConsentLayout mCollectDataConsentLayout = new ConsentLayout(this, consentRepository.getConsentByType("PID"));

        mPidConsentLayout.addView(mCollectDataConsentLayout);
        setConsentLayoutData(mCollectDataConsentLayout, getText(R.string.consents_personal_data_checkbox), consentRepository.getConsentByType("PID"), getString(R.string.consents_personal_data_info));
    }

    /**
     * Creates DATA_TRANSFER ConsentLayout and set to layout.
     */
    private void setupDataTransferConsent() {
        ConsentLayout mTransferDataConsentLayout = new ConsentLayout(this, consentRepository.getConsentByType("DATA_TRANSFER"));

        mDataTransferConsentLayout.addView(mTransferDataConsentLayout);
        setConsentLayoutData(mTransferDataConsentLayout, getText(R.string.consents_data_transfer_checkbox), consentRepository.getConsentByType("DATA_TRANSFER"), getString(R.string.consents_data_transfer_info));
    }

    /**
     * Creates PRIVACY ConsentLayout and set to layout.
     */
    private void setupPrivacyNoticeConsent() {
        ConsentLayout mPrivacyNoticeLayout = new ConsentLayout(this, consentRepository.getConsentByType("PRIVACY"));

        mPrivacyNoticeConsentLayout.addView(mPrivacyNoticeLayout);
        // The privacy notice has no extra info text, so null is passed as consentInfo.
        setConsentLayoutData(mPrivacyNoticeLayout, getText(R.string.new_account_privacy_policy), consentRepository.getConsentByType("PRIVACY"), null);
    }

    /**
     * Creates PID_HEALTH ConsentLayout and set to layout.
     */
    private void setupSensitiveConsent() {
        ConsentLayout mSensitiveDataLayout = new ConsentLayout(this, consentRepository.getConsentByType("PID_HEALTH"));

        mSensitiveConsentLayout.addView(mSensitiveDataLayout);
        setConsentLayoutData(mSensitiveDataLayout, getText(R.string.consents_sensitive_data_checkbox), consentRepository.getConsentByType("PID_HEALTH"), getString(R.string.consents_sensitive_data_info));
    }

    /**
     * Setup all consent layouts.
     */
    private void setupConsents() {

        // The button state is computed from the repository before any layout exists, because the
        // check reads consents rather than views.
        checkConsentsStatus();
        setupPrivacyNoticeConsent();
        setupPidConsent();
        setupDataTransferConsent();
        setupSensitiveConsent();
    }

    @Override
    public void onBackPressed() {
        AppLogger.debug("RegistrationConsentsSummaryActivity", "onBackPressed, deleting registrationData");
        // An exception from the superclass back handling is only printed, so the consent and
        // registration cleanup below still runs.
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Leaving by back discards both the consents and the partly entered registration data.
        consentRepository.clear();
        RegistrationDataManager.getInstance().deleteRegistrationData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.info("RegistrationConsentsSummaryActivity", "onCreate");
        setContentView(R.layout.registration_consents_summary);
        // Views must be bound before setupConsents, which adds layouts to the bound containers and
        // toggles the bound button.
        ButterKnife.bind(this);
        DeviceManager deviceManager = DeviceManager.getInstance(BaseApplication.appContext);
        // An active scan is stopped here only when no first-time use is pending; otherwise it
        // keeps running.
        if (deviceManager.isScanning() && !FtuData.INSTANCE.isFtuNeeded()) {
            AppLogger.debug("RegistrationConsentsSummaryActivity", "onCreate, Stop scan");
            deviceManager.stopScan();
        }
        // Preferences are read only when memory is empty, so consents already in the repository
        // take precedence over the saved copy.
        if (consentRepository.getAllConsents().isEmpty()) {
            consentRepository.restoreFromPreferences();
        }
        setupConsents();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on each pause lets a recreated screen restore the choices in onCreate.
        consentRepository.saveToPreferences();
    }

    public void onRegistrationConsentNextClick(View view) {
        AppLogger.info("RegistrationConsentsSummaryActivity", "onRegistrationConsentNextClick");
        Intent registrationPersonalInfoIntent = new Intent(this, RegistrationPersonalInfoActivity.class);
        startActivity(registrationPersonalInfoIntent);
        // Finishing keeps this screen out of the back stack behind the personal-info step.
        finish();
    }
}
