/*
 * Coordinates third-party data providers kept in a map keyed by integer id, as a lazily created
 * singleton that starts with a Google Fit provider under id 0. Activity lifecycle calls (create,
 * save state, activity result) and connect or disconnect requests fan out over that map, some only
 * to enabled providers. The three SyncTask factories wrap upload jobs: each queries the local
 * database for one kind of record from the last week that is not yet in a provider's own sync
 * table, sends each record, and stores a success time in the user's third-party data. Provider
 * state changes come back through stateChanged and are relayed to every registered listener.
 */
package fi.velvotro.polarflow.service.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ThirdPartyDataManager extends AbstractThirdPartyDataManager {
    public static final String TAG = ThirdPartyDataManager.class.getSimpleName();

    /**
     * Read once in the constructor; the send methods write their success timestamps into it.
     */
    private final UserData.ThirdPartyData mThirdPartyData;
    /**
     * Receives every stateChanged callback in the order listeners were added.
     */
    private List<OnStateChangeListener> mConnectionStateListeners;
    private static ThirdPartyDataManager instance;
    /**
     * Per-kind guards so a second sync task of the same kind returns failure instead of running
     * concurrently; plain static booleans, checked and set under the class lock.
     */
    private static boolean trainingSessionSyncRunning = false;
    private static boolean activitySyncRunning = false;
    private static boolean calendarWeightSyncRunning = false;
    /**
     * Provider id to provider; iteration order follows HashMap, so the fan-out loops visit
     * providers in no guaranteed order.
     */
    private HashMap<Integer, ThirdPartyDataProvider> mThirdPartyDataProviders = null;
    /**
     * Number of weeks syncFromDate steps back from the next UTC midnight.
     */
    private static final int WEEKS_OF_DATA_TO_SYNC = 1;
    private static final long MIN_SYNC_READ_INTERVAL_MILLIS = 1000 * 60 * 2; // 2 minutes
    public static final int DATA_PROVIDER_GOOGLEFIT = 0;

    /**
     * Private, so instances come only from getInstance; the user's third-party data must already
     * be loadable when this first runs.
     */
    private ThirdPartyDataManager() {
        mThirdPartyDataProviders = new HashMap<>();
        mConnectionStateListeners = new ArrayList<>();
        mThirdPartyData = UserData.getUserData().getThirdPartyData();
    }

    /**
     * The first call builds the instance and registers the Google Fit provider under key 0, which
     * equals DATA_PROVIDER_GOOGLEFIT; later calls return the same object. There is no locking
     * around the null check.
     */
    public static ThirdPartyDataManager getInstance() {
        if (instance == null) {
            instance = new ThirdPartyDataManager();
            // The provider gets the manager itself, which it can use to report state changes back
            // through stateChanged.
            instance.addProvider(0, new GoogleFitDataProvider(instance));
        }
        return instance;
    }

    public void connectEnabledProviders(final Activity activity) {
        for (int key : mThirdPartyDataProviders.keySet()) {
            ThirdPartyDataProvider tpdp = mThirdPartyDataProviders.get(key);
            if (tpdp.isEnabled()) {
                tpdp.connect(activity);
            }
        }
    }

    /**
     * Unlike connectEnabledProviders, this disconnects every registered provider, including
     * disabled ones.
     */
    public void disconnectAllConnectedProviders() {
        for (int key: mThirdPartyDataProviders.keySet()) {
            ThirdPartyDataProvider tpdp = mThirdPartyDataProviders.get(key);
            tpdp.disconnect();
        }
    }

    /**
     * Unknown ids are ignored silently, as in setProviderEnabled.
     */
    public void disconnectProvider(int dataProviderId) {
        if (mThirdPartyDataProviders.containsKey(dataProviderId)) {
            mThirdPartyDataProviders.get(dataProviderId).disconnect();
        }
    }

    /**
     * A second call with an existing id replaces the earlier provider.
     */
    void addProvider(int dataProviderId, ThirdPartyDataProvider thirdPartyDataProvider) {
        mThirdPartyDataProviders.put(dataProviderId, thirdPartyDataProvider);
    }

    public void setProviderEnabled(int dataProviderId, boolean enable) {
        if (mThirdPartyDataProviders.containsKey(dataProviderId)) {
            mThirdPartyDataProviders.get(dataProviderId).setEnabled(enable);
        }
    }

    /**
     * Restoration is forwarded only when a saved bundle exists, so a fresh create reaches no
     * provider, and only enabled providers see it.
     */
    public void onCreateCallback(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            for (int key : mThirdPartyDataProviders.keySet()) {
                ThirdPartyDataProvider tpdp = mThirdPartyDataProviders.get(key);
                if (tpdp.isEnabled()) {
                    tpdp.onCreateCallback(savedInstanceState);
                }
            }
        }
    }

    public void onSaveInstanceStateCallback(Bundle outState) {
        for (int key : mThirdPartyDataProviders.keySet()) {
            ThirdPartyDataProvider tpdp = mThirdPartyDataProviders.get(key);
            if (tpdp.isEnabled()) {
                tpdp.onSaveInstanceStateCallback(outState);
            }
        }
    }

    /**
     * Forwarded to every provider, enabled or not, so each one must ignore request codes that are
     * not its own.
     */
    public void onActivityResultCallback(Activity activity, int requestCode, int resultCode,
            Intent data) {
        for (int key : mThirdPartyDataProviders.keySet()) {
            ThirdPartyDataProvider tpdp = mThirdPartyDataProviders.get(key);
            tpdp.onActivityResultCallback(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Returns false for an id with no registered provider.
     */
    public boolean isEnabled(int dataProviderId) {
        return mThirdPartyDataProviders.containsKey(dataProviderId) ? mThirdPartyDataProviders.get(dataProviderId).isEnabled() : false;
    }

    /**
     * For each enabled provider, the LEFT JOIN against that provider's sync table leaves is_synced
     * null only for sessions with no matching row there, so only unsent sessions from syncFromDate
     * onward are picked up. The filter uses the current user's training session list id. The
     * success flag is shared across providers: once any send fails it stays false, later providers
     * then store no timestamp, and the method returns false. With no enabled providers it returns
     * true.
     */
    private boolean sendTrainingSessions() {
        FlowLog.d(TAG, "Sending training data.");
        long userId = EntityManager.getCurrentUser().trainingSessionList.getId();
        boolean allSentSuccessfully = true;
        for (int key: mThirdPartyDataProviders.keySet()) {
            ThirdPartyDataProvider tpdp = mThirdPartyDataProviders.get(key);
            if (tpdp.isEnabled()) {

                List<TrainingSession> trainingSessionsToSend = SugarRecord.findWithQuery(
                        TrainingSession.class,
                        "SELECT ts.*, tpts.id as is_synced FROM TRAINING_SESSION ts LEFT JOIN " +
                                tpdp.trainingSessionTableName() +
                                " tpts ON ts.id = tpts.TRAINING_SESSION WHERE is_synced is null " +
                                "AND ts.DATE >= ? AND ts.TRAINING_SESSION_LIST = ?", syncFromDate(),
                        String.valueOf(userId));

                for (TrainingSession trainingSession : trainingSessionsToSend) {
                    boolean sent = tpdp.sendTrainingSession(trainingSession);
                    // The non-short-circuit &= still tries every remaining session after a
                    // failure.
                    allSentSuccessfully &= sent;
                }

                // An empty result also counts as success, so the timestamp is updated even when
                // nothing was sent.
                if (allSentSuccessfully) {
                    FlowLog.d(TAG, trainingSessionsToSend.size() > 0 ? "All training sessions sent successfully." : "No training session to sync.");
                    mThirdPartyData.setLastSuccessfulTrainingSessionSyncTimestamp(System.currentTimeMillis());
                }
            } else {
                FlowLog.i(TAG, "Provider not enabled");
            }
        }
        return allSentSuccessfully;
    }

    /**
     * Returns the result of whichever provider the key set yields first, without checking
     * isEnabled; returns false when no provider is registered.
     */
    private boolean getTrainingSessions() {
        boolean allSentSuccessfully = false;
        for (int key: mThirdPartyDataProviders.keySet()) {
            ThirdPartyDataProvider tpdp = mThirdPartyDataProviders.get(key);
            allSentSuccessfully = tpdp.getTrainingSessions();
            break; //read from first configgured
        }
        return allSentSuccessfully;
    }

    /**
     * Same flow as sendTrainingSessions, but the activity rows are filtered by the current user's
     * own id, and a provider's activityTableName supplies the sync table.
     */
    private boolean sendActivity() {
        FlowLog.d(TAG, "Sending activity data.");
        long userId = EntityManager.getCurrentUser().getId();
        boolean allSentSuccessfully = true;
        for (int key: mThirdPartyDataProviders.keySet()) {
            ThirdPartyDataProvider tpdp = mThirdPartyDataProviders.get(key);
            if (tpdp.isEnabled()) {
                List<ActivityData> activitiesToSend = SugarRecord.findWithQuery(
                        ActivityData.class,
                        "SELECT act.*, tpact.id as is_synced FROM ACTIVITY_DATA act LEFT JOIN " +
                                tpdp.activityTableName() +
                                " tpact ON act.id = tpact.ACTIVITY_DATA WHERE is_synced is null " +
                                "AND act.DATE >= ? AND act.USER = ?", syncFromDate(),
                        String.valueOf(userId));

                for (ActivityData activity: activitiesToSend) {
                    boolean sent = tpdp.sendActivityData(activity);
                    allSentSuccessfully &= sent;
                }

                if (allSentSuccessfully) {
                    FlowLog.d(TAG, activitiesToSend.size() > 0 ? "All daily activities sent successfully." : "No daily activies to sync.");
                    mThirdPartyData.setLastSuccessfulActivitySyncTimestamp(System.currentTimeMillis());
                }
            } else {
                FlowLog.i(TAG, "Provider not enabled");
            }
        }
        return allSentSuccessfully;
    }

    /**
     * Same flow as sendTrainingSessions, filtered by the id of the current user's calendar weight
     * list and joined against the provider's calendarWeightTableName.
     */
    private boolean sendCalendarWeight() {
        FlowLog.d(TAG, "Sending calendar weight data.");
        long userId = EntityManager.getCurrentUser().getCalendarWeightList().getId();
        boolean allSentSuccessfully = true;
        for (int key: mThirdPartyDataProviders.keySet()) {
            ThirdPartyDataProvider tpdp = mThirdPartyDataProviders.get(key);
            if (tpdp.isEnabled()) {
                List<CalendarWeight> calendarWeightToSend = SugarRecord.findWithQuery(
                        CalendarWeight.class,
                        "SELECT cw.*, tpcw.id as is_synced FROM CALENDAR_WEIGHT cw LEFT JOIN " +
                                tpdp.calendarWeightTableName() +
                                " tpcw ON cw.id = tpcw.CALENDAR_WEIGHT WHERE is_synced is null " +
                                "AND cw.DATE >= ? AND cw.CALENDAR_WEIGHT_LIST = ?", syncFromDate(),
                        String.valueOf(userId));

                FlowLog.d(TAG, "calendarWeightsToSend: " + calendarWeightToSend);

                for (CalendarWeight calendarWeight: calendarWeightToSend) {
                    boolean sent = tpdp.sendCalendarWeight(calendarWeight);
                    allSentSuccessfully &= sent;
                }

                if (allSentSuccessfully) {
                    FlowLog.i(TAG, calendarWeightToSend.size() > 0 ? "All calendar weights sent successfully." : "No calendar weights to sync.");
                    mThirdPartyData.setLastSuccessfulCalendarWeightSyncTimestamp(System.currentTimeMillis());
                }
            } else {
                FlowLog.i(TAG, "Provider not enabled");
            }
        }
        return allSentSuccessfully;
    }

    /**
     * Each call returns a new task; concurrent runs of the same kind are held off by the static
     * guard, not by the task object.
     */
    public SyncTask trainingSessionSyncTask() {
        return new TrainingSessionsSyncTask();
    }

    public SyncTask activitySyncTask() {
        return new ActivitySyncTask();
    }

    public SyncTask calendarWeightSyncTask() {
        return new CalendarWeightSyncTask();
    }

    /**
     * Returns 0 when the send succeeded and 1 when it failed or when another training session task
     * already held the guard; a skipped run therefore looks like a failure to the caller.
     */
    private class TrainingSessionsSyncTask extends SyncTask {
        @Override
        public Integer call() throws Exception {
            boolean synSuccessful = false;
            boolean acquired;
            // Test-and-set under the class lock, so only one of two racing tasks sees the flag
            // clear.
            synchronized (ThirdPartyDataManager.class) {
                acquired = !trainingSessionSyncRunning;
                if (acquired) {
                    trainingSessionSyncRunning = true;
                }
            }
            if (acquired) {
                // The guard is cleared in finally, so an exception from the send cannot leave
                // later tasks locked out.
                try {
                    synSuccessful = sendTrainingSessions();
                } finally {
                    synchronized (ThirdPartyDataManager.class) {
                        trainingSessionSyncRunning = false;
                    }
                }
            }
            return synSuccessful ? 0 : 1;
        }
    }

    /**
     * Same guard pattern as TrainingSessionsSyncTask, using activitySyncRunning and sendActivity.
     */
    private class ActivitySyncTask extends SyncTask {
        @Override
        public Integer call() throws Exception {
            boolean synSuccessful = false;
            boolean acquired;
            synchronized (ThirdPartyDataManager.class) {
                acquired = !activitySyncRunning;
                if (acquired) {
                    activitySyncRunning = true;
                }
            }
            if (acquired) {
                try {
                    synSuccessful = sendActivity();
                } finally {
                    synchronized (ThirdPartyDataManager.class) {
                        activitySyncRunning = false;
                    }
                }
            }
            return synSuccessful ? 0 : 1;
        }
    }

    /**
     * Same guard pattern as TrainingSessionsSyncTask, using calendarWeightSyncRunning and
     * sendCalendarWeight.
     */
    private class CalendarWeightSyncTask extends SyncTask {
        @Override
        public Integer call() throws Exception {
            boolean synSuccessful = false;
            boolean acquired;
            synchronized (ThirdPartyDataManager.class) {
                acquired = !calendarWeightSyncRunning;
                if (acquired) {
                    calendarWeightSyncRunning = true;
                }
            }
            if (acquired) {
                try {
                    synSuccessful = sendCalendarWeight();
                } finally {
                    synchronized (ThirdPartyDataManager.class) {
                        calendarWeightSyncRunning = false;
                    }
                }
            }
            return synSuccessful ? 0 : 1;
        }
    }

    /**
     * Takes the next UTC midnight and steps back WEEKS_OF_DATA_TO_SYNC weeks, returned as epoch
     * milliseconds in a string for the query parameter. For example, at Wednesday 15:00 UTC it
     * yields the previous Thursday 00:00 UTC, covering seven calendar days including today.
     */
    private String syncFromDate() {
        DateTime today = DateTime.now(DateTimeZone.UTC).plusDays(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).minusWeeks(WEEKS_OF_DATA_TO_SYNC);
        return String.valueOf(today.getMillis());
    }

    public interface OnStateChangeListener {
        void stateChanged(int providerId, boolean enabled, boolean connected);
    }

    @Override
    void stateChanged(int providerId, boolean enabled, boolean connected) {
        for (OnStateChangeListener connectionStateListener : mConnectionStateListeners) {
            connectionStateListener.stateChanged(providerId, enabled, connected);
        }
    }

    /**
     * Adds rather than replaces, so the same listener added twice is notified twice.
     */
    public void setConnectionStateChangeListener(OnStateChangeListener connectionStateListener) {
        mConnectionStateListeners.add(connectionStateListener);
    }

    /**
     * List.remove drops only the first matching entry.
     */
    public void removeConnectionStateChangeListener(OnStateChangeListener connectionStateListener) {
        mConnectionStateListeners.remove(connectionStateListener);
    }
}
