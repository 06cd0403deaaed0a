/*
 * Runs a flow, driven by callbacks, that links one merge type to a Google calendar and persists
 * the calendar's id. start records the merge type, calendar key and name, then checkPrerequisites
 * tests Play Services, network, the calendar app and the account in turn. The first failure of
 * each kind shows a dialog whose dismissal re-runs the check, and a repeat of the same failure
 * ends the flow with an error code. With an account in place, CalendarLookupTask pages through the
 * user's calendars. A name match leads to a reuse prompt, no match leads to CalendarCreateTask,
 * and a recoverable auth error launches an authorization activity whose result comes back through
 * onActivityResult. Each outcome passes through finish, which reports to the single listener while
 * active and then calls reset to drop the activity and cancel both tasks.
 */
package fi.velvotro.polarflow.service.calendarmerge;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.googleapis.extensions.android.accounts.GoogleAccountManager;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.util.DialogUtils;
import fi.velvotro.polarflow.util.DateUtils2;

import dagger.hilt.android.EntryPointAccessors;
import network.NetworkConnectionStatusProvider;

import java.io.IOException;
import java.util.Arrays;
import java.util.TimeZone;

public class GoogleCalendarManager
{
    private static final String LOG_TAG = "GoogleCalendarManager";
    /**
     * Both the read-only and the full calendar scope are requested when the OAuth credential is
     * built.
     */
    private static final String[] calendarScopes = {
            CalendarScopes.CALENDAR_READONLY,
            CalendarScopes.CALENDAR
    };

    private final Context context;
    private GoogleAccountManager accountManager;
    /**
     * Static override: when non-null, it is used instead of the Hilt entry point in
     * setMergeEnabled and in both static isXxxMergeEnabled checks.
     */
    public static CurrentUserProvider currentUserProvider = null;

    /**
     * True from start until reset. It blocks a second start while a flow runs, and finish reports
     * only while it is set.
     */
    private boolean active = false;
    private GoogleAccountCredential credential;
    /**
     * Display name that the lookup matches against calendar summaries; set by start for the merge
     * type.
     */
    private String calendarName;
    /**
     * Store key under which the chosen calendar id is saved; set by start and used again by both
     * tasks.
     */
    private String calendarKey;
    /**
     * Host activity for dialogs and startActivityForResult; null outside a flow, which makes
     * onActivityResult a no-op.
     */
    private Activity activity;
    private MergeType mergeType = null;
    private CalendarLookupTask lookupTask;
    private CalendarCreateTask createTask;
    private ProgressDialog progressDialog = null;

    /**
     * Each flag lets its error dialog appear once per start. When the same check fails again after
     * the dialog is dismissed, the flow finishes with that error instead.
     */
    private boolean noNetworkShown = false;
    private boolean playServicesErrorShown = false;
    private boolean launchErrorShown = false;


    /**
     * The credential has no account until restoreSelectedAccount or the account picker sets one.
     * setBackOff(null) gives token fetches no back-off policy.
     */
    public GoogleCalendarManager(Context context) {
        this.context = context;
        accountManager = new GoogleAccountManager(context);
        credential = GoogleAccountCredential.usingOAuth2(context, Arrays.asList(calendarScopes))
                .setBackOff(null);
    }

    public enum MergeType {
        TRAINING_SESSION_MERGE,
        TRAINING_SESSION_TARGET_MERGE,
    }

    /**
     * Result codes passed to ResultListener.onResult through finish.
     */
    public static final int CONNECTION_RESULT_SUCCESS = 0;
    public static final int CONNECTION_RESULT_CANCELLED = 1;
    public static final int CONNECTION_RESULT_ERROR_ACCOUNT = 2;
    public static final int CONNECTION_RESULT_ERROR_AUTHORIZATION = 3;
    public static final int CONNECTION_RESULT_ERROR_NETWORK = 4;
    public static final int CONNECTION_RESULT_ERROR_PLAY_SERVICES = 5;
    public static final int CONNECTION_RESULT_ERROR_APP_ERROR = 6;
    public static final int CONNECTION_RESULT_ERROR_UNKNOWN = 7;

    public interface ResultListener {
        public void onResult(int result);
    }
    /**
     * Only one listener slot exists, so addResultListener replaces any earlier listener.
     */
    private ResultListener resultListener = null;

    /**
     * Hilt entry point resolved from BaseApplication.instance through EntryPointAccessors wherever
     * a dependency is needed.
     */
    public interface Dependencies {
        NetworkConnectionStatusProvider getConnectivityChecker();

        CurrentUserProvider getCurrentUserProvider();
    }

    /**
     * Maps a result code to its constant's name for log messages. Any code outside 0..7 yields
     * "???".
     */
    public static String connectionResultName(int result) {
        final String resultName;

        if (result == CONNECTION_RESULT_SUCCESS) {
            resultName = "CONNECTION_RESULT_SUCCESS";
        } else if (result == CONNECTION_RESULT_ERROR_ACCOUNT) {
            resultName = "CONNECTION_RESULT_ERROR_ACCOUNT";
        } else if (result == CONNECTION_RESULT_ERROR_AUTHORIZATION) {
            resultName = "CONNECTION_RESULT_ERROR_AUTHORIZATION";
        } else if (result == CONNECTION_RESULT_ERROR_NETWORK) {
            resultName = "CONNECTION_RESULT_ERROR_NETWORK";
        } else if (result == CONNECTION_RESULT_ERROR_PLAY_SERVICES) {
            resultName = "CONNECTION_RESULT_ERROR_PLAY_SERVICES";
        } else if (result == CONNECTION_RESULT_ERROR_APP_ERROR) {
            resultName = "CONNECTION_RESULT_ERROR_APP_ERROR";
        } else if (result == CONNECTION_RESULT_CANCELLED) {
            resultName = "CONNECTION_RESULT_CANCELLED";
        } else if (result == CONNECTION_RESULT_ERROR_UNKNOWN) {
            resultName = "CONNECTION_RESULT_ERROR_UNKNOWN";
        } else {
            resultName = "???";
        }
        return resultName;
    }

    /**
     * Request codes that onActivityResult uses to tell the account picker, the Play Services error
     * dialog and the authorization screen apart.
     */
    private static final int CALENDAR_MERGE_ACCOUNT_PICKER = 3;
    private static final int CALENDAR_MERGE_GOOGLE_PLAY_SERVICES = 4;
    private static final int CALENDAR_MERGE_AUTHORIZATION = 5;


    /**
     * The credential's current account wins: it succeeds only if the device still has that
     * account, and the saved name is ignored. With no current account, a saved name that exists on
     * the device is adopted into the credential. A null saved name, or one the device no longer
     * knows, returns false and sends the flow to the account picker.
     */
    private boolean restoreSelectedAccount() {
        boolean success = false;

        String selectedAccountName = credential.getSelectedAccountName();
        String savedAccountName = UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().getGoogleAccountName();

        if (selectedAccountName == null) {
            if (savedAccountName == null) {
                success = false;
            } else if (accountManager.getAccountByName(savedAccountName) != null) {
                credential.setSelectedAccountName(savedAccountName);
                success = true;
            }
        } else {
            success = (accountManager.getAccountByName(selectedAccountName) != null);
        }
        return success;
    }

    /**
     * Persists the calendar id under the given key and returns the store's success flag. Both
     * callers turn false into CONNECTION_RESULT_ERROR_UNKNOWN, and insertCalendar also deletes the
     * new calendar.
     */
    private boolean storeCalendarId(String calendarKey, String calendarId) {
        boolean success;
        success = UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().setCalendarId(calendarKey, calendarId);

        if (success) {
            Logger.debug(LOG_TAG, "Set calendar id " + calendarId + " for key " + calendarKey);
        } else {
            Logger.error(LOG_TAG, "Failed to save calendar id " + calendarId + " for key " + calendarKey);
        }
        return success;
    }


    /**
     * Does nothing unless a user is logged in. Both flags are read before writing, and only the
     * given type's flag is written, and only when it changes. On disable, the other type's flag
     * decides the account: disabling training while target merge is off clears the saved account
     * name and the credential's account, but with target merge on the account is kept.
     */
    private void setMergeEnabled(boolean enable, MergeType type) {
        CurrentUserProvider provider = currentUserProvider != null ? currentUserProvider : EntryPointAccessors.fromApplication(BaseApplication.instance, Dependencies.class).getCurrentUserProvider();
        boolean userLoggedIn = provider.isUserLoggedIn();

        if (userLoggedIn) {
            UserDataRepository userDataRepository = UserDataRepository.getInstance();
            boolean tsTraining = userDataRepository.getFavouriteLibraryStoreInstance().isTrainingSessionMergeEnabled();
            boolean tsTarget = userDataRepository.getFavouriteLibraryStoreInstance().isTargetMergeEnabled();
            boolean value = type == MergeType.TRAINING_SESSION_MERGE ? tsTraining : tsTarget;

            if (value != enable) {
                if (type == MergeType.TRAINING_SESSION_MERGE) {
                    userDataRepository.getFavouriteLibraryStoreInstance().setTrainingSessionMergeEnabled(enable);
                } else {
                    userDataRepository.getFavouriteLibraryStoreInstance().setTargetMergeEnabled(enable);
                }
            }
            if (!enable) {
                if ((type == MergeType.TRAINING_SESSION_MERGE) ?
                        !tsTarget :
                        !tsTraining) {//if both merge types off, savedAccountName is not needed anymore
                    UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().setGoogleAccountName(null);
                    credential.setSelectedAccountName(null);
                }
            }
        }
    }

    public void setTrainingSessionMerge(boolean enable) {
        setMergeEnabled(enable, MergeType.TRAINING_SESSION_MERGE);
    }

    public void setTargetSessionMerge(boolean enable) {
        setMergeEnabled(enable, MergeType.TRAINING_SESSION_TARGET_MERGE);
    }

    /**
     * True only when a user is logged in and the stored training-session flag is set.
     */
    public static boolean isTrainingSessionMergeEnabled() {
        CurrentUserProvider provider = currentUserProvider != null ? currentUserProvider : EntryPointAccessors.fromApplication(BaseApplication.instance, Dependencies.class).getCurrentUserProvider();
        UserDataRepository userDataRepository = UserDataRepository.getInstance();
        return provider.isUserLoggedIn() && userDataRepository.getFavouriteLibraryStoreInstance().isTrainingSessionMergeEnabled();
    }

    /**
     * True only when a user is logged in and the stored target flag is set.
     */
    public static boolean isTargetMergeEnabled() {
        CurrentUserProvider provider = currentUserProvider != null ? currentUserProvider : EntryPointAccessors.fromApplication(BaseApplication.instance, Dependencies.class).getCurrentUserProvider();
        UserDataRepository userDataRepository = UserDataRepository.getInstance();
        return provider.isUserLoggedIn() && userDataRepository.getFavouriteLibraryStoreInstance().isTargetMergeEnabled();
    }

    /**
     * listener, mergeType and the task references stay as they are. cancel(true) may interrupt a
     * running background call, and cancelling a task that has already finished has no effect.
     */
    public void reset() {
        active = false;
        activity = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (lookupTask != null) {
            lookupTask.cancel(true);
        }
        if (createTask != null) {
            createTask.cancel(true);
        }
    }

    public void addResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Only one listener is kept; it is cleared only if it is the one given.
     */
    public void removeResultListener(ResultListener listener) {
        if (this.resultListener == listener) {
            this.resultListener = null;
        }
    }

    /**
     * Only a back key release that was not cancelled counts, so one press ends the flow once with
     * CONNECTION_RESULT_CANCELLED. Returning true consumes the key.
     */
    private boolean onBackPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_UP)
                && (!event.isCanceled())) {
            Logger.debug(LOG_TAG, "On back pressed");
            finish(CONNECTION_RESULT_CANCELLED);
            result = true;
        }
        return result;
    }

    /**
     * Dismissing the dialog in any way re-runs checkPrerequisites. With the shown flag now set,
     * that run either finishes with the matching error or, if the problem is gone, moves on to the
     * next check.
     */
    private void showErrorDialog(int titleId, int messageId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        builder.setTitle(context.getString(titleId));
        builder.setMessage(context.getString(messageId));
        builder.setPositiveButton(context.getString(android.R.string.ok), null);
        builder.setOnDismissListener(dialog -> onDialogDismissed(dialog));
        builder.show();
    }

    /**
     * Check that prerequisites are met and prompt user to make needed changes.
     */
    protected void checkPrerequisites()
    {
        // Without an activity or an active flow, this ends with CONNECTION_RESULT_ERROR_UNKNOWN.
        // For example, a dialog dismissed after reset lands here, and finish stays silent because
        // active is already false.
        if (activity != null && active)
        {
            // Checks run in a fixed order (Play Services, network, calendar app, account, then the
            // API lookup), and each re-entry starts again from the first.
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            final int servicesAvailibility = googleAPI.isGooglePlayServicesAvailable(context);
            NetworkConnectionStatusProvider connected = EntryPointAccessors.fromApplication(BaseApplication.instance, Dependencies.class).getConnectivityChecker();

            if (servicesAvailibility != ConnectionResult.SUCCESS) {
                Logger.debug(LOG_TAG, "Google play services not available");

                // A user-resolvable error gets the Play Services dialog once. A non-resolvable
                // error, or a second failure, finishes with CONNECTION_RESULT_ERROR_PLAY_SERVICES.
                if ((googleAPI.isUserResolvableError(servicesAvailibility)) && (!playServicesErrorShown)) {
                    playServicesErrorShown = true;

                    Dialog dialog = googleAPI.getErrorDialog(activity, servicesAvailibility,
                            CALENDAR_MERGE_GOOGLE_PLAY_SERVICES);
                    dialog.setOnDismissListener(dialogInterface -> onPlayServicesDialogDismissed(dialogInterface));
                    dialog.show();
                } else {
                    finish(CONNECTION_RESULT_ERROR_PLAY_SERVICES);
                }
            } else if (!connected.isConnected()) {
                Logger.debug(LOG_TAG, "No network connection");
                if (!noNetworkShown) {
                    noNetworkShown = true;
                    showErrorDialog(R.string.google_calendar_sync_error_title,
                            R.string.google_calendar_sync_error_network);
                } else {
                    finish(CONNECTION_RESULT_ERROR_NETWORK);
                }
            } else if (getCalendarAppIntent() == null) {
                Logger.debug(LOG_TAG, "Google calendar launch intent not found");
                if (!launchErrorShown) {
                    launchErrorShown = true;
                    showErrorDialog(R.string.google_calendar_sync_error_launch_title,
                            R.string.google_calendar_sync_error_launch);
                } else {
                    finish(CONNECTION_RESULT_ERROR_APP_ERROR);
                }
            } else if (!restoreSelectedAccount()) {
                Logger.debug(LOG_TAG, "Choose google account");
                //this step will return to this method again via onActivityResult()
                activity.startActivityForResult(credential.newChooseAccountIntent(),
                        CALENDAR_MERGE_ACCOUNT_PICKER);
            } else {
                Logger.debug(LOG_TAG, "Check Google Calendars via API");

                // A lookup still pending or running from an earlier pass is cancelled so that only
                // the newest task reports.
                if (lookupTask != null && lookupTask.getStatus() != AsyncTask.Status.FINISHED) {
                    lookupTask.cancel(true);
                }
                lookupTask = new CalendarLookupTask();
                lookupTask.execute();
            }
        } else {
            finish(CONNECTION_RESULT_ERROR_UNKNOWN);
        }
    }

    /**
     * Start process to find or create the Google calendar for the given merge type
     * @param activity Currently active activity
     * @param type Target mergetype (training session or target)
     */
    public void start(Activity activity, GoogleCalendarManager.MergeType type) {

        // Calls made while a flow is active are ignored. mergeType and calendarKey stay as the
        // first call set them.
        if (!active) {
            progressDialog = DialogUtils.createProgressDialog(activity);
            progressDialog.setOnKeyListener((dialog, keyCode, event) -> onBackPressed(dialog, keyCode, event));

            mergeType = type;
            active = true;

            // Cleared so that each new flow may show every error dialog once more.
            noNetworkShown = false;
            playServicesErrorShown = false;
            launchErrorShown = false;

            this.activity = activity;

            // These literal keys are the same ones CalendarLookupTask reads the stored id with.
            if (type == MergeType.TRAINING_SESSION_MERGE) {
                calendarKey = "google_calendar_training_session";
                calendarName = context.getString(R.string.google_calendar_name_ts);
            } else {
                calendarKey = "google_calendar_training_session_target";
                calendarName = context.getString(R.string.google_calendar_name_ts_target);
            }

            checkPrerequisites();
        }
    }

    /**
     * Logs the outcome and notifies the listener only when a flow is active. reset then clears
     * active, so a second finish for the same flow is logged but not reported.
     */
    protected void finish(int result) {
        Logger.debug(LOG_TAG, "Connecting finished with result: " + connectionResultName(result));

        if (active && resultListener != null) {
            resultListener.onResult(result);
        }
        reset();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        Logger.debug(LOG_TAG, "Dialog dismissed");
        checkPrerequisites();
    }

    private void onPlayServicesDialogDismissed(DialogInterface dialog) {
        Logger.debug(LOG_TAG, "Google play services error dialog dismissed");
        checkPrerequisites();
    }

    /**
     * Returns the launch intent for the Google Calendar package. It returns null when the package
     * has no launch intent or when no activity resolves it under MATCH_DEFAULT_ONLY.
     */
    public Intent getCalendarAppIntent() {
        final PackageManager packageManager = context.getPackageManager();
        final String calendarAppPackage = "com.google.android.calendar";
        Intent intent;

        intent = packageManager.getLaunchIntentForPackage(calendarAppPackage);
        if (intent != null) {
            // An intent that resolves to no activity is treated like a missing app, so
            // checkPrerequisites shows the launch error.
            if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() <= 0) {
                intent = null;
            }
        }
        return intent;
    }


    /**
     * The host activity must forward its results here. While no flow holds an activity, every
     * result is ignored.
     */
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (activity != null) {
            if (requestCode == CALENDAR_MERGE_ACCOUNT_PICKER) {
                Logger.debug(LOG_TAG, "CALENDAR_MERGE_ACCOUNT_PICKER onResult");

                String accountName = null;

                // The account is accepted only on RESULT_OK with a non-null name extra. It is
                // saved to the store and set on the credential before the checks run again.
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(
                        AccountManager.KEY_ACCOUNT_NAME)) {
                    accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().setGoogleAccountName(accountName);
                        credential.setSelectedAccountName(accountName);
                        checkPrerequisites();
                    }
                }
                // A cancelled picker or an empty result ends the flow with
                // CONNECTION_RESULT_ERROR_ACCOUNT.
                if (accountName == null) {
                    finish(CONNECTION_RESULT_ERROR_ACCOUNT);
                }
                Logger.debug(LOG_TAG,
                        "Google Account selection " + (accountName == null ? "not ok" : "ok"));
            } else if (requestCode == CALENDAR_MERGE_GOOGLE_PLAY_SERVICES) {
                // Nothing is done here: the Play Services dialog's dismiss listener already
                // re-runs the checks.
                Logger.debug(LOG_TAG, "CALENDAR_MERGE_GOOGLE_PLAY_SERVICES onResult");
            } else if (requestCode == CALENDAR_MERGE_AUTHORIZATION) {
                Logger.debug(LOG_TAG, "CALENDAR_MERGE_AUTHORIZATION onResult");
                Logger.debug(LOG_TAG, "Google account authorization " + (resultCode == Activity.RESULT_OK ? "success" : "failed"));

                // After consent the checks run again, which starts a fresh lookup that can now get
                // a token.
                if (resultCode == Activity.RESULT_OK) {
                    checkPrerequisites();
                } else {
                    finish(CONNECTION_RESULT_ERROR_AUTHORIZATION);
                }
            }
        }
    }

    /**
     * Query whether a calendar with given MergeType exists or not.
     */
    private class CalendarLookupTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Kept so handleResult can pull a recovery intent out of a recoverable auth exception.
         */
        private Exception exception = null;
        private int resultCode = CONNECTION_RESULT_SUCCESS;
        /**
         * Id of the first calendar whose summary equals calendarName; offered for reuse when the
         * stored id is no longer listed.
         */
        private String foundCalendarId = null;
        /**
         * This field means "no stored-id match but a name match", which triggers the reuse prompt.
         * The local variable of the same name in doInBackground tracks the stored-id match.
         */
        private boolean calendarFound = false;
        /**
         * Set when neither the stored id nor the name is found, so handleResult creates a
         * calendar.
         */
        private boolean createNeeded = false;

        @Override
        protected Integer doInBackground(Void... voids) {
            // The account is checked again on the background thread. If it is gone, the result is
            // CONNECTION_RESULT_ERROR_ACCOUNT with no exception, and handleResult finishes with
            // that code.
            if (restoreSelectedAccount()) {
                final HttpTransport transport = new NetHttpTransport();
                final JacksonFactory jacksonFactory = JacksonFactory.getDefaultInstance();
                final Calendar calendar = new Calendar.Builder(transport, jacksonFactory, credential)
                        .setApplicationName(context.getString(R.string.google_play_application_name))
                        .build();

                try
                {
                    // Fetching the token first makes auth problems, including the user-recoverable
                    // ones, throw before any list request.
                    credential.getToken();
                    String calendarId;

                    if (mergeType == MergeType.TRAINING_SESSION_MERGE)
                    {
                        // Key literals match calendarKey from start. The value is null when
                        // nothing was stored yet, and then it never matches an id.
                        calendarId = UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().getCalendarId("google_calendar_training_session");
                    }
                    else
                    {
                        calendarId = UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().getCalendarId("google_calendar_training_session_target");
                    }
                    Logger.debug(LOG_TAG, mergeType + " calendar id in database: " + calendarId);
                    // Shadows the field. A stored-id match leaves the field false and createNeeded
                    // false, so handleResult falls through to finish with
                    // CONNECTION_RESULT_SUCCESS.
                    boolean calendarFound = false;

                    String pageToken = null;

                    // Pages through the calendar list until there is no next page token or the
                    // stored id is found. A cancelled task returns null, and AsyncTask then calls
                    // onCancelled instead of onPostExecute, so no result is handled.
                    do {
                        if (isCancelled()) {
                            return null;
                        }
                        Logger.debug(LOG_TAG, "Get calendar list via Google Calendar API");
                        CalendarList feed = calendar.calendarList()
                                .list()
                                .setPageToken(pageToken)
                                .execute();

                        for (CalendarListEntry calendarListEntry : feed.getItems())
                        {
                            if (isCancelled()) {
                                return null;
                            }
                            String id = calendarListEntry.getId();
                            // The id is compared before the name. The break leaves only the entry
                            // loop, and the do-while condition then stops paging.
                            if (id != null && id.equals(calendarId)) { //check if previously created calendar still exists
                                Logger.debug(LOG_TAG, "Calendar with id " + id + " found from list.");
                                calendarFound = true;
                                break;
                            }
                            // Only the first name match is kept; later calendars with the same
                            // summary are ignored.
                            if (foundCalendarId == null && calendarName.equals(calendarListEntry.getSummary())) { //search calendar with specific name
                                Logger.debug(LOG_TAG, "Calendar with name " + calendarName + " found from list.");
                                foundCalendarId = id;
                            }
                        }
                        pageToken = feed.getNextPageToken();

                    } while (pageToken != null && !calendarFound);

                    if (isCancelled()) {
                            return null;
                    }
                    // Example: stored id absent, one calendar named calendarName gives
                    // calendarFound=true and a reuse prompt. No calendar with that name gives
                    // createNeeded=true and a new calendar.
                    if (!calendarFound) {
                        if (foundCalendarId != null) {
                            this.calendarFound = true;
                        } else {
                            createNeeded = true;
                        }
                    }
                } catch (Exception ex) {
                    // Any failure makes the result CONNECTION_RESULT_ERROR_UNKNOWN. Recoverable
                    // auth errors are logged at debug level only, since handleResult launches
                    // their recovery intent.
                    exception = ex;
                    resultCode = CONNECTION_RESULT_ERROR_UNKNOWN;

                    if (ex instanceof UserRecoverableAuthIOException || ex instanceof UserRecoverableAuthException) {
                        Logger.debug(LOG_TAG, "User recoverable exception when checking Google Calendars: " + ex.getMessage());
                    } else {
                        Logger.error(LOG_TAG, "Exception thrown when checking Google Calendars: " + DateUtils2.getExceptionStackTrace(ex));
                    }
                }
            } else {
                resultCode = CONNECTION_RESULT_ERROR_ACCOUNT;
            }
            return resultCode;
        }

        /**
         * Reuse: stores the name-matched calendar's id under calendarKey and finishes with success
         * only if the store accepts it.
         */
        private void onPositiveClick(DialogInterface dialog, int which) {
            Logger.debug(LOG_TAG, "Positive button pressed when prompting use of existing calendar");
            boolean success = storeCalendarId(calendarKey, foundCalendarId);
            finish(success ? CONNECTION_RESULT_SUCCESS : CONNECTION_RESULT_ERROR_UNKNOWN);
        }

        /**
         * Creates a new calendar even though one with the same name exists.
         */
        private void onNegativeClick(DialogInterface dialog, int which) {
            Logger.debug(LOG_TAG, "Negative button pressed when prompting use of existing calendar");
            startCreateTask();
        }


        /**
         * Back or outside touch on the reuse prompt ends the flow with
         * CONNECTION_RESULT_CANCELLED.
         */
        private void onPromptCancelled(DialogInterface dialog) {
            Logger.debug(LOG_TAG, "Cancelled when prompting use of existing calendar");
            finish(CONNECTION_RESULT_CANCELLED);
        }

        /**
         * Any earlier create task is cancelled so that only one insert reports.
         */
        private void startCreateTask() {
            if (createTask != null) {
                createTask.cancel(true);
            }
            createTask = new CalendarCreateTask();
            createTask.execute();
        }


        /**
         * Branch order: reuse prompt, then create, then recovery. If none applies, the task's own
         * code is passed to finish: success for a stored-id match, ERROR_ACCOUNT for a lost
         * account, or ERROR_UNKNOWN for other exceptions.
         */
        protected void handleResult(Integer result) {

            if (activity != null) {
                if (calendarFound) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
                    builder.setTitle(context.getString(R.string.google_calendar_reuse_prompt_title));
                    builder.setMessage(context.getString(R.string.google_calendar_reuse_prompt_message, calendarName));

                    DialogInterface.OnClickListener positiveListener = (dialog, which) -> onPositiveClick(dialog, which);
                    DialogInterface.OnClickListener negativeListener = (dialog, which) -> onNegativeClick(dialog, which);
                    DialogInterface.OnCancelListener cancelListener = (dialog) -> onPromptCancelled(dialog);
                    builder.setPositiveButton(R.string.google_calendar_reuse_prompt_reuse_button, positiveListener);
                    builder.setNegativeButton(R.string.google_calendar_reuse_prompt_create_new_button, negativeListener);
                    builder.setOnCancelListener(cancelListener);
                    builder.show();
                } else if (createNeeded) {
                    startCreateTask();
                } else {
                    final Intent intent;

                    // Only the two recoverable auth exception types carry an intent. Its result
                    // comes back as CALENDAR_MERGE_AUTHORIZATION.
                    if (exception != null) {
                        if (exception instanceof UserRecoverableAuthIOException) {
                            intent = ((UserRecoverableAuthIOException) exception).getIntent();
                        } else if (exception instanceof UserRecoverableAuthException) {
                            intent = ((UserRecoverableAuthException) exception).getIntent();
                        } else {
                            intent = null;
                        }
                    } else {
                        intent = null;
                    }
                    if (intent != null) {
                        activity.startActivityForResult(
                                intent, CALENDAR_MERGE_AUTHORIZATION);
                    } else {
                        finish(result);
                    }
                }
            } else {
                // The flow was reset while the task ran. finish stays silent because active is
                // already false.
                finish(CONNECTION_RESULT_ERROR_UNKNOWN);
            }
        }

        @Override
        protected void onPreExecute() {
            // A task started after reset, or without a merge type, is cancelled before its
            // background work, so no result is handled.
            if (mergeType == null || !active) {
                cancel(false);
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleResult(result);
        }
    }

    /**
     * Create a new calendar.
     */
    private class CalendarCreateTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Any IOException from insert or delete goes up to doInBackground, which turns it into
         * false.
         */
        private boolean insertCalendar(com.google.api.services.calendar.model.Calendar calendar, String calendarKey, Calendar api) throws IOException {
            com.google.api.services.calendar.model.Calendar result = api.calendars().insert(calendar).execute();

            String calendarId = result.getId();
            // If the id cannot be stored, the new calendar is deleted on the server so no calendar
            // is left that the store does not track.
            if (calendarId != null) {
                if (storeCalendarId(calendarKey, calendarId)) {
                    Logger.debug(LOG_TAG, "Created calendar " + result.getSummary() + " with Google Calendar id " + calendarId);
                    return true;
                } else {
                    Logger.error(LOG_TAG, "Failed to save calendar id for " + result.getSummary() + " -> delete calendar with id " + calendarId);
                    api.calendars().delete(calendarId).execute();
                }
            } else {
                Logger.error(LOG_TAG, "Failed to get calendar id for " + result.getSummary());
            }
            return false;
        }

        /**
         * The new calendar gets the device's default time zone ID, so its events follow local
         * time.
         */
        private com.google.api.services.calendar.model.Calendar buildCalendar(String name) {
            final com.google.api.services.calendar.model.Calendar calendar = new com.google.api.services.calendar.model.Calendar();
            calendar.setSummary(name);
            calendar.setTimeZone(TimeZone.getDefault().getID());
            return calendar;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean success = false;
            final HttpTransport transport = new NetHttpTransport();
            final JacksonFactory jacksonFactory = JacksonFactory.getDefaultInstance();
            final Calendar api = new Calendar.Builder(transport, jacksonFactory, credential)
                    .setApplicationName(context.getString(R.string.google_play_application_name))
                    .build();

            try {
                com.google.api.services.calendar.model.Calendar calendar;

                // Picks the same name string that start put in calendarName for this merge type.
                if (mergeType == MergeType.TRAINING_SESSION_MERGE) {
                    calendar = buildCalendar(context.getString(R.string.google_calendar_name_ts));
                } else {
                    calendar = buildCalendar(context.getString(R.string.google_calendar_name_ts_target));
                }
                // Checked once, just before the network insert. After that, only cancel(true) with
                // an interrupt can stop the call.
                if (isCancelled()) {
                    return success;
                }
                success = insertCalendar(calendar, calendarKey, api);

            } catch (Exception ex) {
                Logger.error(LOG_TAG, "Exception thrown when creating Google calendar: " + DateUtils2.getExceptionStackTrace(ex));
            }
            return success;
        }

        /**
         * Maps the create outcome to CONNECTION_RESULT_SUCCESS or CONNECTION_RESULT_ERROR_UNKNOWN.
         */
        protected void handleCreateResult(Boolean success) {
            finish(success ? CONNECTION_RESULT_SUCCESS : CONNECTION_RESULT_ERROR_UNKNOWN);
        }

        @Override
        protected void onPreExecute() {
            // Unlike the lookup task, this check looks only at mergeType, not at active.
            if (mergeType == null) {
                cancel(false);
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            handleCreateResult(success);
        }
    }
}
