package fi.velvotro.polarflow.activity.main.settings;

import android.os.Bundle;
import android.view.View;

import app.background.DeviceToasts;
import app.binding.ScrollButtonsBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.account.consent.view.ConsentLayout;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.useraccount.Consent;
import fi.velvotro.polarflow.models.useraccount.ConsentsResponse;

import java.util.Collection;

import network.NetworkConnectionStatusProvider;

/**
 * Lists the user's consents with their current state and lets the user change them. Saving sends
 * the changes; when a required consent is then no longer accepted, the screen finishes with
 * RESULT_CONSENT_APPROVAL_NEEDED so the profile screen opens the approval reminder.
 */
public class PrivacyConsentsSettingActivity extends PrivacyConsentsSettingActivityBase {
    private static final String LOG_TAG = "PrivacyConsentsSettingActivity";
    /**
     * The result ProfileActivity waits for on its request 26.
     */
    static final int RESULT_CONSENT_APPROVAL_NEEDED = 11;

    ConsentRepository consentRepository;

    CurrentUserProvider currentUserProvider;

    NetworkConnectionStatusProvider networkStatus;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private ScrollButtonsBinding binding;

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(LOG_TAG, "onCreate");
        binding = ScrollButtonsBinding.inflate(getLayoutInflater());
        binding.firstButton.setVisibility(View.GONE);
        binding.secondButton.setVisibility(View.GONE);
        binding.thirdButton.setText(R.string.button_save);
        // Nothing to save until a consent is changed.
        binding.thirdButton.setEnabled(false);
        binding.thirdButton.setOnClickListener(this::onSaveClicked);
        setContentView(binding.getRoot());
        loadConsents();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending load or save, so no callback touches the views afterwards.
        disposables.dispose();
        super.onDestroy();
    }

    private void loadConsents() {
        if (!networkStatus.isConnected()) {
            DeviceToasts.showToast(getApplicationContext(), getString(R.string.settings_error_no_internet_connection));
            return;
        }
        disposables.add(consentRepository.getConsents(currentUserProvider.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConsentsLoaded, error -> Logger.warn(LOG_TAG, "Failed to load user consents", error)));
    }

    /**
     * The repository keeps the consents of the response; they are shown from there so that the rows
     * change the same objects that a save sends.
     */
    private void onConsentsLoaded(ConsentsResponse consentsResponse) {
        showConsents(consentRepository.getAllConsents());
    }

    private void showConsents(Collection<Consent> consents) {
        binding.footerLayout.removeAllViews();
        for (Consent consent : consents) {
            ConsentLayout consentLayout = new ConsentLayout(this);
            consentLayout.setConsent(consent);
            if (consent.getType().equals("PID_HEALTH")) {
                consentLayout.setExtraDetails(consent.getConsentDefinition().getDataTypesAsUiString());
            }
            consentLayout.setConsentExtraInfo(consent.getConsentDefinition().getName());
            consentLayout.setContentShortDescription(consent.getConsentDefinition().getDescription());
            // Unlike the approval reminder, each row starts from the user's current choice.
            consentLayout.setChecked(consent.getConsentState() != null && consent.getConsentState().getAccepted());
            consentLayout.setConsentStatusClickListener(consentType -> onConsentStatusChanged(consentLayout, consentType));
            consentLayout.bindInfo(getConsentTitle(consent), this);
            binding.footerLayout.addView(consentLayout);
        }
    }

    private void onConsentStatusChanged(ConsentLayout consentLayout, String consentType) {
        Consent consent = consentRepository.getConsentByType(consentType);
        if (consent != null && consent.getConsentState() != null) {
            consent.getConsentState().setAccepted(consentLayout.isAccepted());
            binding.thirdButton.setEnabled(true);
        }
    }

    private void onSaveClicked(View view) {
        if (!networkStatus.isConnected()) {
            DeviceToasts.showToast(getApplicationContext(), getString(R.string.settings_error_no_internet_connection));
            return;
        }
        binding.thirdButton.setEnabled(false);
        disposables.add(consentRepository.updateConsents(currentUserProvider.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConsentsSaved, this::onSaveFailed));
    }

    private void onConsentsSaved() {
        setResult(consentRepository.isConsentsMissingAcceptance() ? RESULT_CONSENT_APPROVAL_NEEDED : RESULT_OK);
        finish();
    }

    private void onSaveFailed(Throwable error) {
        Logger.warn(LOG_TAG, "Failed to update user consents", error);
        DeviceToasts.showToast(getApplicationContext(), getString(R.string.settings_error_couldnt_update_consent));
        binding.thirdButton.setEnabled(true);
    }

    /**
     * Null for a type without its own title; the row then opens the consent's page directly.
     */
    private String getConsentTitle(Consent consent) {
        switch (consent.getType()) {
            case "MARKETING":
                return getString(R.string.consent_marketing);
            case "AGE":
                return getString(R.string.consent_age);
            case "PID":
                return getString(R.string.consent_pid_integrations);
            case "DATA_TRANSFER":
                return getString(R.string.consent_data_transfer);
            case "PID_HEALTH":
                return getString(R.string.consent_pid_health_integrations);
            default:
                return null;
        }
    }
}
