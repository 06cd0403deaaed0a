/*
 * Shows the account email-verification reminder, where the user can resend the email, change the
 * address, close the account or dismiss the screen. onCreate reads whether the account is blocked,
 * records when the reminder was shown, works out the days left and picks the glyph and text, then
 * subscribes to the view model. Each onResume syncs the profile, and a successful sync closes the
 * screen once the account is neither blocked nor awaiting verification. Dismissing by button, home
 * or back logs a blocked user out before finishing.
 */
package fi.velvotro.polarflow.activity.main.account;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;

import app.binding.DetailScrollBinding;

import network.NetworkConnectionStatusProvider;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.login.registration.CloseAccountUtils;
import fi.velvotro.polarflow.db.runtime.AccountVerificationData;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.util.DateUtils2;
import fi.velvotro.polarflow.util.FormatUtils;

import app.background.DeviceToasts;

public class AccountVerificationReminderActivity extends AccountVerificationReminderBase {

    private static final String TAG = "AccountVerificationReminderActivity";

    private AccountVerificationReminderViewModel viewModel;
    private DetailScrollBinding binding;
    UserRepository userRepository;
    /**
     * A NetworkConnectionStatusProvider, checked with isConnected() before a resend.
     */
    NetworkConnectionStatusProvider featureToggles;
    CloseAccountUtils closeAccountUtils;

    /**
     * Registered in a field initializer because androidx requires registration before the activity
     * is started. The result code is never read, so any return from the launched screen logs the
     * user out locally.
     */
    ActivityResultLauncher<Intent> changeEmailLauncher = registerForActivityResult(
            new StartActivityForResult(),
            this::onEmailChangeResult);


    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AccountVerificationReminderViewModel.class);
        binding = DetailScrollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.secondButton.setOnClickListener(this::onResendEmailClick);
        binding.firstButton.setOnClickListener(this::onChangeEmailClick);
        binding.actionButton.setOnClickListener(this::onCloseButtonClick);
        binding.thirdButton.setOnClickListener(this::onCloseAccountClick);

        // -1 means no known deadline. It stays -1 when the account is blocked or no last verify
        // day is stored, and that selects the final text below.
        int daysLeft = -1;
        // A missing intent or a missing extra counts as not blocked.
        final boolean blocked = getIntent() != null && getIntent().getBooleanExtra("fi.velvotro.polarflow.activity.main.account.ACCOUNT_BLOCKED", false);
        if (blocked) {
            Logger.info(TAG, "onCreate, has EXTRA_ACCOUNT_BLOCKED");
        }

        // Written on every onCreate, including re-creation after a configuration change.
        UserDataRepository.getInstance().setAccountVerifyShownTimestamp(System.currentTimeMillis());
        if (!blocked) {
            if (AccountVerificationData.INSTANCE.getAccountLastVerifyDay() != null) {
                binding.actionButton.setVisibility(View.VISIBLE);
                long timeInMillis = System.currentTimeMillis();
                // Reached only for an unblocked account with a stored day: the ISO string is
                // parsed to millis and compared with now. The close button is made visible only on
                // this path.
                daysLeft = DateUtils2.daysBetween(timeInMillis, FormatUtils.parseIsoMillis(AccountVerificationData.INSTANCE.getAccountLastVerifyDay()));
            }
            Logger.info(TAG, "daysLeft: " + daysLeft);
        }

        observeViewModel();

        // Example: a daysLeft of 3 gives the clock glyph and the summary filled with "3". A value
        // of 0 also takes this branch, while -1 or any negative result shows the alert glyph and
        // the final text.
        if (daysLeft < 0) {
            binding.glyphView.setGlyph(getString(R.string.general_alert));
            binding.summaryText.setText(getString(R.string.account_verification_reminder_final_text));
        } else {
            binding.glyphView.setGlyph(getString(R.string.general_clock_alt));
            binding.summaryText.setText(getString(R.string.account_verification_reminder_summary_v2, Integer.toString(daysLeft)));
        }

        viewModel.getResendEmailResultLiveData().observe(this, this::onResendEmailResult);
        viewModel.getProfileSyncedLiveData().observe(this, this::onProfileSyncFinished);
        viewModel.getChangeEmailErrorLiveData().observe(this, this::showError);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so verification done elsewhere is noticed and
        // closeIfResolved can finish the activity.
        viewModel.syncProfile();
    }

    private void closeIfResolved() {
        AccountVerificationData data = AccountVerificationData.INSTANCE;
        Logger.debug(TAG, "Checking if reminder can be closed. Blocked: " + data.isAccountBlocked() + " Verify needed: " + data.isAccountVerifyNeeded());
        // Sync is re-enabled only here, when both flags are clear; otherwise the reminder stays
        // open.
        if (!data.isAccountBlocked() && !data.isAccountVerifyNeeded()) {
            SyncManager.enable();
            finish();
        }
    }

    private void closeReminder() {
        AccountVerificationData data = AccountVerificationData.INSTANCE;
        Logger.info(TAG, "closeAccountReminder, Account state blocked: " + data.isAccountBlocked());
        // A blocked user is logged out through the SSO path before finishing. An unblocked user
        // just leaves the reminder, even though verification may still be pending.
        if (data.isAccountBlocked()) {
            logOutUserWithSso();
        }
        finish();
    }

    void onChangeEmailClick(View view) {
        Logger.info(TAG, "ChangeEmailAddressButton clicked");
        viewModel.changeEmail(changeEmailLauncher);
    }

    private void onEmailChangeResult(ActivityResult result) {
        Logger.debug(TAG, "Logging user out after email change");
        logOutUserLocally();
    }

    void onCloseAccountClick(View view) {
        // The dialog's confirm button leads to onChangeEmailConfirmed, which starts the
        // close-account web redirect; cancel has no listener.
        final DialogInterface.OnClickListener onClick = (dialogInterface, which) ->
                onChangeEmailConfirmed(dialogInterface, which);
        makeInputDialog(
                R.string.account_verification_close_account_button,
                R.string.account_verification_close_account_text,
                R.string.account_verification_close_account_ok_button, onClick,
                R.string.general_cancel, null, null);
    }

    private void onChangeEmailConfirmed(DialogInterface dialogInterface, int which) {
        CloseAccountUtils.redirectToWebCloseAccount(closeAccountUtils, this);
    }

    void onResendEmailClick(View view) {
        Logger.info(TAG, "EmailResendButton clicked");
        // When offline, the view model is not called and only the offline toast appears.
        if (featureToggles.isConnected()) {
            viewModel.resendEmailVerification();
        } else {
            DeviceToasts.showToast(getApplicationContext(), getString(R.string.general_offline));
        }
    }

    private void onResendEmailResult(Boolean success) {
        Logger.debug(TAG, "ResendEmail was success: " + success);
        // success must be non-null because the ternary unboxes it. true shows the sent message and
        // false shows the resend error.
        String result = success
                ? getString(R.string.account_verification_resend_ok_message)
                : getString(R.string.error_email_resend);
        DeviceToasts.showToast(getApplicationContext(), result);
    }

    void onCloseButtonClick(View view) {
        closeReminder();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeReminder();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // closeReminder runs before the default back handling, so a blocked account is logged out
        // first.
        closeReminder();
        super.onBackPressed();
    }

    private void onProfileSyncFinished(Boolean success) {
        // The value must be non-null because it is unboxed. A false result leaves the reminder
        // open until a later sync succeeds.
        if (success) {
            Logger.debug(TAG, "Profile sync finished");
            closeIfResolved();
        }
    }

    private void showError(Throwable throwable) {
        // Example: an ActivityNotFoundException shows the no-connection string. Any other
        // throwable shows its message, or "Error" when the message is null.
        String error = throwable instanceof ActivityNotFoundException
                ? getString(R.string.crouton_message_error_no_connection)
                : (throwable.getMessage() != null
                    ? throwable.getMessage()
                    : "Error");
        Snackbar.make(this, mRootView, error, Snackbar.LENGTH_SHORT).show();
    }

    private void observeViewModel() {
        // The load is requested before the observer is attached; LiveData still delivers its
        // latest value once the activity is active.
        viewModel.getUserNameFromDb();
        viewModel.getUsernameLiveData()
                .observe(this, this::showUsername);
    }

    private void showUsername(String userName) {
        Logger.info(TAG, "getUsername: " + userName);
        binding.detailText.setText(userName);
    }
}
