/*
 * Shows a blocking screen listing the consents the user still has to accept, with three ways out:
 * submit the consents, sign out, or go to account closing. onCreate inflates the layout, wires the
 * three buttons and starts loadConsents. When the load completes on the main thread, the
 * repository's missing consents are drawn as ConsentLayout rows, and each checkbox change
 * recomputes whether the submit button is enabled. All Rx subscriptions share one
 * CompositeDisposable that is disposed in onDestroy, and a ConsentData flag marks the screen as
 * visible from onCreate to onDestroy.
 */
package fi.velvotro.polarflow.activity.main.account.consent;

import app.binding.ScrollButtonsBinding;

import io.reactivex.rxjava3.core.Single;

import app.background.DeviceToasts;

import network.NetworkConnectionStatusProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.login.registration.CloseAccountUtils;
import fi.velvotro.polarflow.activity.main.account.consent.view.ConsentLayout;
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.consents.preferences.ConsentsSharedPreferences;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.db.runtime.ConsentData;
import fi.velvotro.polarflow.models.useraccount.Consent;
import fi.velvotro.polarflow.models.useraccount.ConsentsResponse;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.HttpException;

public class ConsentApprovalReminderActivity extends ConsentApprovalReminderBaseActivity {
    private static final String LOG_TAG = "ConsentApprovalReminderActivity";

    /**
     * The package-private fields from here to closeAccountUtils are assigned through
     * ConsentApprovalReminderInjector when the base class injects. Until then they are null.
     */
    ConsentRepository consentRepository;

    ConsentsSharedPreferences consentsSharedPreferences;

    CurrentUserProvider currentUserProvider;

    NetworkConnectionStatusProvider networkStatus;

    RemoteConfig remoteConfig;

    CloseAccountUtils closeAccountUtils;

    /**
     * Collects every subscription made here so onDestroy can cancel them together, which stops
     * callbacks from reaching a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ScrollButtonsBinding binding;

    @Override
    public boolean allowSyncOnResume() {
        // Opts this screen out of the on-resume sync that the base class asks about.
        return false;
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    /**
     * Only the confirm button gets a listener, and it hands off to onCloseAccountConfirmed. Cancel
     * passes null for its listener.
     */
    void onCloseAccountClicked(View view) {
        final DialogInterface.OnClickListener closeAccountConfirm =
                (d, closeAccount) -> onCloseAccountConfirmed(d, closeAccount);
        makeInputDialog(
                R.string.close_account_confirmation_title,
                R.string.close_account_confirmation_description,
                R.string.dialog_button_close_account,
                closeAccountConfirm,
                R.string.dialog_button_cancel,
                null,
                null);
    }

    /**
     * On success the activity finishes. This subscription is added to disposables, so it is
     * cancelled in onDestroy.
     */
    void onUpdateConsentsClicked(View view) {
        Logger.info(LOG_TAG, "update consents clicked");
        // The connectivity check comes first. When offline, no request is made and the screen
        // stays as it is, with only a toast shown.
        if (networkStatus.isConnected()) {
            disposables.add(consentRepository.updateConsents(currentUserProvider.getUserId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::finish, error -> handleUpdateError(error)));
        } else {
            DeviceToasts.showToast(getApplicationContext(), getString(R.string.settings_error_no_internet_connection));
        }
    }

    /**
     * The same string serves as both the dialog title and the confirm button label. Confirming
     * leads to onSignOutConfirmed.
     */
    void onSignOutClicked(View view) {
        final DialogInterface.OnClickListener signOutConfirm =
                (d, signOut) -> onSignOutConfirmed(d, signOut);
        makeInputDialog(
                R.string.consent_sign_out_title,
                R.string.consent_sign_out_description,
                R.string.consent_sign_out_title,
                signOutConfirm,
                R.string.dialog_button_cancel,
                null,
                null);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes this screen and the user must use one
        // of the three buttons.
        Logger.info(LOG_TAG, "onBackPressed not allowed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(LOG_TAG, "onCreate");
        // The third button submits the consents, the second signs out and the first closes the
        // account.
        binding = ScrollButtonsBinding.inflate(getLayoutInflater());
        binding.thirdButton.setOnClickListener(this::onUpdateConsentsClicked);
        binding.secondButton.setOnClickListener(this::onSignOutClicked);
        binding.firstButton.setOnClickListener(this::onCloseAccountClicked);

        setContentView(binding.getRoot());
        setToolbarHomeButtonVisible(false);
        // The returned user is not used here.
        EntityManager.getCurrentUser();
        loadConsents();
        // Cleared again in onDestroy, so the flag is true exactly while this activity instance
        // lives.
        ConsentData.INSTANCE.setConsentApprovalReminderVisible(true);
    }

    @Override
    protected void onDestroy() {
        Logger.info(LOG_TAG, "onDestroy");
        ConsentData.INSTANCE.setConsentApprovalReminderVisible(false);
        // Skips disposing when the container is already disposed.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * A user id of -1 selects the application-consent request. Either way, onConsentsLoaded
     * ignores the response object and reads the missing consents back from the repository.
     */
    private void loadConsents() {
        if (networkStatus.isConnected()) {
            // Without a known user only the application consents can be fetched
            Single<ConsentsResponse> request = (currentUserProvider.getUserId() != -1)
                    ? consentRepository.getConsents(currentUserProvider.getUserId())
                    : consentRepository.getApplicationConsents();
            // A failed load is only logged here.
            disposables.add(request
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onConsentsLoaded,
                            error -> Logger.warn(LOG_TAG, "Failed to load user consents", error)));
        } else {
            DeviceToasts.showToast(getApplicationContext(),
                    getString(R.string.settings_error_no_internet_connection));
        }
    }

    /**
     * Maps the consent type to a localized title. Any other type leaves the title null, and
     * bindInfo receives that null. The row's info tap then skips the dialog and opens the consent
     * URL in a browser when one is set.
     */
    private String getConsentTitle(Consent consent) {
        String title = null;
        switch (consent.getType()) {
            case "MARKETING":
                title = getString(R.string.consent_marketing);
                break;
            case "AGE":
                title = getString(R.string.consent_age);
                break;
            case "PID":
                title = getString(R.string.consent_pid_integrations);
                break;
            case "DATA_TRANSFER":
                title = getString(R.string.consent_data_transfer);
                break;
            case "PID_HEALTH":
                title = getString(R.string.consent_pid_health_integrations);
                break;
        }
        return title;
    }

    private void onCloseAccountConfirmed(DialogInterface dialog, int closeAccount) {
        CloseAccountUtils.redirectToWebCloseAccount(closeAccountUtils, this);
    }

    /**
     * An HttpException with status 503 shows the maintenance text, with its %1$s placeholder
     * replaced by a status page URL. Every other failure, including non-HTTP errors, shows the
     * generic could-not-update toast.
     */
    private void handleUpdateError(Throwable error) {
        Logger.warn(LOG_TAG, "Failed to update user consents", error);

        if (error instanceof HttpException
                && ((HttpException) error).code() == HttpsURLConnection.HTTP_UNAVAILABLE) {
            String maintenanceMessageWithLink =
                    getString(R.string.consents_signup_servicemaintenance).replace("%1$s", "https://status.example/");

            DeviceToasts.showToast(getApplicationContext(), maintenanceMessageWithLink);
        } else {
            DeviceToasts.showToast(getApplicationContext(),
                    getString(R.string.settings_error_couldnt_update_consent));
        }
    }

    /**
     * The response parameter is unused. Both the notice and the rows come from the repository's
     * current list of missing consents.
     */
    private void onConsentsLoaded(ConsentsResponse consentsResponse) {
        showMissingConsentsNotice();
        showConsents(consentRepository.getMissingConsents());
    }

    /**
     * Copies the row's checkbox value into the repository's consent of the same type, then
     * recomputes the submit button. An unknown type, or a consent without state, leaves the button
     * unchanged.
     */
    private final void onConsentStatusChanged(ConsentLayout consentLayout, String consentType) {
        Consent consent = consentRepository.getConsentByType(consentType);
        if (consent != null && consent.getConsentState() != null) {
            consent.getConsentState().setAccepted(consentLayout.isAccepted());
            updateAcceptButton();
        }
    }

    private void onSignOutConfirmed(DialogInterface dialog, int signOut) {
        Logger.info(LOG_TAG, "sign out clicked");
        logOutUserWithSso();
    }

    private void showConsents(Collection<Consent> consents) {
        // Clears old rows first, so a repeated load does not add duplicates.
        binding.footerLayout.removeAllViews();

        for (Consent consent : consents) {
            ConsentLayout consentLayout = new ConsentLayout(this);
            consentLayout.setConsent(consent);
            // Only PID_HEALTH rows show the list of data types as extra details.
            if (consent.getType().equals("PID_HEALTH")) {
                consentLayout.setExtraDetails(consent.getConsentDefinition().getDataTypesAsUiString());
            }
            consentLayout.setConsentExtraInfo(consent.getConsentDefinition().getName());
            // setConsent has to come before this call, because the mandatory-warning footer reads
            // the stored consent.
            consentLayout.setContentShortDescription(consent.getConsentDefinition().getDescription());
            // Every row starts unchecked, whatever the stored state. Because setChecked attaches
            // the listener after setting the value, this initial false does not fire a status
            // change.
            consentLayout.setChecked(false);
            // The lambda captures this row, so onConsentStatusChanged can read its checkbox.
            consentLayout.setConsentStatusClickListener(consentType -> onConsentStatusChanged(consentLayout, consentType));
            consentLayout.bindInfo(getConsentTitle(consent), this);
            binding.footerLayout.addView(consentLayout);

        }
    }

    private void showMissingConsentsNotice() {
        // Reduces the missing consents to their type strings, for example {MARKETING, AGE}, so
        // they can be compared with the stored preferences.
        Set<String> missingConsents = consentRepository.getMissingConsents().stream()
                .map(Consent::getType)
                .collect(Collectors.toSet());
        // The notice and the parental approval message are set only when the preferences report
        // these types as unmodified. The view is made visible either way, showing whatever text it
        // already holds.
        if (consentsSharedPreferences.hasUnmodifiedMissingConsents(missingConsents)) {
            binding.messageText.setText(getString(R.string.consent_missing_consent_notice)
                    + "\n\n" + getString(R.string.profile_missing_parental_approval_message));
        }
        binding.messageText.setVisibility(View.VISIBLE);
    }

    private void updateAcceptButton() {
        // Submit stays disabled while the repository reports any consent still missing acceptance.
        binding.thirdButton.setEnabled(!consentRepository.isConsentsMissingAcceptance());
    }
}
