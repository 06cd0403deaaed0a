/*
 * Pushes training sessions, daily step counts and weight entries to Google Fit through a
 * GoogleApiClient and reports connection state to the owning manager. connect builds the client
 * once from a hosting activity, and the client callbacks forward state through stateChanged with
 * id 0. A failed connection that has a resolution launches authorization. onActivityResultCallback
 * then reconnects on success or disables on cancel, and authInProgress survives activity
 * recreation through the bundle callbacks. Each send needs a connected client, blocks up to ten
 * seconds per insert, and saves a local record after a successful send in the table its name
 * method exposes.
 */
package fi.velvotro.polarflow.service.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.ConfigApi;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.HistoryApi;
import com.google.android.gms.fitness.SessionsApi;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.orm.util.NamingHelper;

import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.thirdparty.GoogleFitActivityData;
import fi.velvotro.polarflow.data.thirdparty.GoogleFitTrainingSession;
import fi.velvotro.polarflow.data.thirdparty.GoogleFitWeight;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.service.thirdparty.googlefit.GoogleFitActivityDataBuilder;
import fi.velvotro.polarflow.service.thirdparty.googlefit.GoogleFitTrainingDataBuilder;
import fi.velvotro.polarflow.service.thirdparty.googlefit.GoogleFitWeightDataBuilder;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.TrackerUtils;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.Training;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;

class GoogleFitDataProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
                                        ThirdPartyDataProvider 
{
    public final static String TAG = GoogleFitDataProvider.class.getSimpleName();

    /**
     * The same code launches the resolution in onConnectionFailed and identifies its result in
     * onActivityResultCallback, so the two must stay equal.
     */
    private static final int REQUEST_CODE_AUTHORIZATION = 800813;
    /**
     * This bundle key carries authInProgress across activity recreation.
     */
    private static final String AUTH_PENDING = "auth_state_pending";
    /**
     * Table names are derived from the record classes by the ORM naming helper and handed out by
     * the table-name methods.
     */
    private static final String TRAINING_SESSION_TABLE_NAME =
            NamingHelper.toSQLName(GoogleFitTrainingSession.class);
    private static final String DAILY_ACTIVITY_TABLE_NAME =
            NamingHelper.toSQLName(GoogleFitActivityData.class);
    private static final String CALENDAR_WEIGHT_TABLE_NAME =
            NamingHelper.toSQLName(GoogleFitWeight.class);

    private final AbstractThirdPartyDataManager mManager;

    /**
     * This flag prevents a second authorization screen from starting while one is pending.
     * onConnectionFailed sets it; an authorization result or a failed launch clears it.
     */
    private boolean authInProgress = false;
    private Activity mHostingActivity;
    private GoogleApiClient mClient;
    /**
     * The constructor sets these to the static Fitness APIs, and the setters below can replace
     * them.
     */
    private SessionsApi mSessionsApi;
    private HistoryApi mHistoryApi;
    private ConfigApi mConfigApi;

    GoogleFitDataProvider(AbstractThirdPartyDataManager manager)
    {
        mManager = manager;
        mSessionsApi = Fitness.SessionsApi;
        mHistoryApi = Fitness.HistoryApi;
        mConfigApi = Fitness.ConfigApi;
    }

    /**
     * A client set here is used as is by connect, which builds its own client only when none
     * exists, so this code does not register this object's callbacks on it.
     */
    void setGoogleApiClient(GoogleApiClient gac) {
        mClient = gac;
    }

    void setSessionsApi(SessionsApi sa) {
        mSessionsApi = sa;
    }

    void setHistoryApi(HistoryApi ha) {
        mHistoryApi = ha;
    }

    void setConfigApi(ConfigApi ca) {
        mConfigApi = ca;
    }

    @Override
    public void connect(Activity activity)
    {
        FlowLog.d(TAG, "connect(" + (activity != null ? activity.getClass().getSimpleName() : "null") + ")");
        // This amounts to "no client or not connected": calling connect while already connected
        // does nothing and keeps the stored activity.
        if ((mClient == null) || (mClient != null && !mClient.isConnected())) {
            mHostingActivity = activity;

            // The client is built once, from the first non-null activity; later calls reuse it.
            // With no client and a null activity, nothing happens.
            if (mClient == null && mHostingActivity != null) {
                mClient = new GoogleApiClient.Builder(mHostingActivity)
                                             .addApi(Fitness.SESSIONS_API)
                                             .addApi(Fitness.HISTORY_API)
                                             .addApi(Fitness.CONFIG_API)
                                             .addScope(Fitness.SCOPE_ACTIVITY_READ_WRITE)
                                             .addScope(Fitness.SCOPE_BODY_READ_WRITE)
                                             .addScope(Fitness.SCOPE_LOCATION_READ_WRITE)
                                             .addConnectionCallbacks(this)
                                             .addOnConnectionFailedListener(this)
                                             .build();
            }

            if (mClient != null) {
                // The outcome arrives later through onConnected or onConnectionFailed, not from
                // this call.
                mClient.connect();
            }
        }
    }

    @Override
    public void disconnect()
    {
        FlowLog.d(TAG, "disconnect()");
        // State is reported only when a connected client is actually disconnected.
        if (mClient != null && mClient.isConnected()) {
            mClient.disconnect();
            mManager.stateChanged(0, this.isEnabled(), false);
        }
    }

    @Override
    public void setEnabled(boolean enable)
    {
        FlowLog.d(TAG, (enable)?"Enabled":"Disabled");

        UserData userData = UserData.getUserData();
        // The flag is stored in user data whatever the connection state.
        userData.getThirdPartyData().setGoogleFitEnabled(enable);

        // Disabling Fit and deleting the local training and activity records happen only while
        // connected; otherwise only the stored flag changes.
        if (!enable && mClient.isConnected()) {
            // When disabling, we disable Google Fit and clear data we've synced.
            mConfigApi.disableFit(mClient);
            GoogleFitTrainingSession.deleteAll(GoogleFitTrainingSession.class);
            GoogleFitActivityData.deleteAll(GoogleFitActivityData.class);
        }
    }

    @Override
    public boolean isEnabled() {
        final UserData userData = UserData.getUserData();
        return userData.getThirdPartyData().isGoogleFitEnabled();
    }


    ///// Training sessions /////
    @Override
    public String trainingSessionTableName() {
        return TRAINING_SESSION_TABLE_NAME;
    }

    @Override
    public boolean sendTrainingSession(TrainingSession ts) {
        FlowLog.d(TAG, "sendTrainingSession(" + ts + ")");
        boolean insertSuccess = true;
        // Without a connection, nothing is attempted and false is returned.
        if (mClient.isConnected()) {
            try {
                Identifier.PbIdentifier tsProto = (Identifier.PbIdentifier) ts.getIdentifier().getProto();
                // Returning true here counts the session as handled, but no local record is saved
                // for it.
                if (tsProto == null) {
                    // Only send training sessions that are in Flow (= already synced)
                    FlowLog.d(TAG, "Not inserting " + ts + " because it's not synced to Flow yet.");
                    return true;
                }

                GoogleFitTrainingDataBuilder tdb = new GoogleFitTrainingDataBuilder(mClient);
                List<ExerciseInterface> exercises = ts.getExercises();
                // One exercise can yield several requests, and they are flattened into one ordered
                // list.
                List<SessionInsertRequest> insertRequests = new ArrayList<SessionInsertRequest>(exercises.size());

                FlowLog.d(TAG, "Inserting " + ts + " with " + exercises.size() + " exercises.");
                for (ExerciseInterface exercise : exercises) {
                    Training.PbExerciseBase exerciseBase = exercise.getBaseProto().getProto();
                    ExerciseSamples.PbExerciseSamples samples = exercise.getSamplesProto().getProto();
                    insertRequests.addAll(tdb.createSessionInsertRequestsFor(
                                                        exerciseBase, exercise.getStatsProto().getProto(),
                                                        samples, exercise.getRouteProto().getProto()));
                }

                int rCount = insertRequests.size();
                FlowLog.d(TAG, "Generated " + rCount + " session insertion requests.");
                // Requests go out one at a time in order. The first failure stops the rest, and
                // this code does not undo requests that already succeeded.
                for (int i=0; i<rCount; i++) {
                    PendingResult<Status> statusResult = mSessionsApi.insertSession(
                            mClient, insertRequests.get(i));
                    // This blocks the calling thread for up to ten seconds; a timeout yields a
                    // non-success Status and counts as a failure.
                    Status statusResultValue = statusResult.await(10, TimeUnit.SECONDS);

                    FlowLog.d(TAG, "Session insertion request Status. " + statusResultValue);
                    if (statusResultValue.isSuccess()) {
                        FlowLog.d(TAG, "[" + i + "] Session insertion request succeeded.");
                    } else {
                        FlowLog.d(TAG, "[" + i + "] Session insertion request failed: " +
                                statusResultValue.getStatusMessage());
                        insertSuccess = false;
                        break;
                    }

                }
                // The local record, which marks the session as sent, is saved only when every
                // request succeeded and at least one exercise existed.
                if (insertSuccess && exercises.size() > 0) {
                    FlowLog.d(TAG, "Session insertion succeeded.");

                    TrackerUtils.createEvent("Training Session", "Send", "Google Fit");

                    // Save training session to local db
                    GoogleFitTrainingSession gts = new GoogleFitTrainingSession(ts);
                    gts.save();
                }

                // A session with no exercises produces no requests and would pass the loop, so it
                // is not saved above and is forced to fail here.
                if (exercises.size() <= 0) {
                    FlowLog.e(TAG, "Inserting of " + ts.toString() + " failed: No exercises found");
                    insertSuccess = false;
                }
            }
            catch (Exception e) {
                // Any exception, from proto access, the builder or the inserts, turns into a false
                // result.
                insertSuccess = false;
                FlowLog.e(TAG, "Inserting of " + ts.toString() + " failed.", e);
            }
        } else {
            insertSuccess = false;
        }

        return insertSuccess;
    }

    @Override
    public boolean getTrainingSessions() {
        // Reading sessions from Google Fit is not done here; the method always reports false.
        return false;
    }

    ///// Activity data /////
    @Override
    public String activityTableName() {
        return DAILY_ACTIVITY_TABLE_NAME;
    }

    @Override
    public boolean sendActivityData(ActivityData ad) {
        FlowLog.d(TAG, "sendActivityData(" + ad + ")");
        boolean insertSuccess = true;
        // Without a connection, false is returned and nothing is saved.
        if (mClient.isConnected()) {
            LocalDate localDate = ad.getDate();

            try {
                // Only past days get a local record. Today's data is inserted on every call but
                // never recorded, so it is sent again next time.
                boolean today = LocalDate.now().equals(localDate);

                GoogleFitActivityDataBuilder gab = new GoogleFitActivityDataBuilder(mClient, mHistoryApi);
                List<DataSet> dataSets = new ArrayList<>();
                DataSet dataSet;

                // Only step counts are sent. If the builder returns null, the loop does nothing
                // and insertSuccess stays true, so a past day is still recorded as sent. For
                // example, a null data set for yesterday returns true and saves a record.
                dataSet = gab.stepCountDataSet(ad);
                if (dataSet != null) {
                    dataSets.add(dataSet);
                }

                // Insert data into Google Fit
                for (DataSet ds : dataSets) {
                    // Insertion stops at the first failed data set, and that day gets no local
                    // record.
                    PendingResult<Status> statusResult = mHistoryApi.insertData(mClient, ds);
                    Status statusResultValue = statusResult.await(10, TimeUnit.SECONDS);
                    if (statusResultValue.isSuccess()) {
                        FlowLog.d(TAG, "Activity insertion request succeeded.");
                    } else {
                        FlowLog.d(TAG, "Activity insertion request failed: " +
                                statusResultValue.getStatusMessage());
                        insertSuccess = false;
                        break;
                    }
                }

                if (insertSuccess) {
                    FlowLog.d(TAG, "Activity insertion succeeded for date " + localDate + ".");

                    if (!today) {
                        // Report 'old' data as sent and remember that in our local DB
                        GoogleFitActivityData gad = new GoogleFitActivityData(ad);
                        gad.save();
                    }
                }
            } catch (Exception e) {
                insertSuccess = false;
                FlowLog.e(TAG, "Inserting of " + ad.toString() + " failed.", e);
            }
        } else {
            insertSuccess = false;
        }
        return insertSuccess;
    }

    ///// Calendar Weight /////
    @Override
    public String calendarWeightTableName() { return CALENDAR_WEIGHT_TABLE_NAME; }

    @Override
    public boolean sendCalendarWeight(CalendarWeight cw) {
        FlowLog.d(TAG, "sendCalendarWeight(" + cw + ")");
        // Unlike the other sends, this starts false. A missing connection, a null data set or a
        // failed insert each return false and save nothing.
        boolean insertSuccess = false;
        if (mClient.isConnected()) {
            try {
                GoogleFitWeightDataBuilder gfwdb = new GoogleFitWeightDataBuilder(mClient);

                // Insert data into Google Fit
                DataSet dataSet = gfwdb.calendarWeightDataSet(cw);
                if (dataSet != null) {
                    PendingResult<Status> statusResult = mHistoryApi.insertData(mClient, dataSet);
                    Status statusResultValue = statusResult.await(10, TimeUnit.SECONDS);
                    if (statusResultValue.isSuccess()) {
                        FlowLog.d(TAG, "Weight insertion request succeeded.");
                        insertSuccess = true;

                        // Save calendar data send as fact to local db
                        GoogleFitWeight gfw = new GoogleFitWeight(cw);
                        // The saved weight record marks this entry as sent.
                        gfw.save();
                    } else {
                        FlowLog.d(TAG, "Weight insertion request failed: " +
                                statusResultValue.getStatusMessage());
                    }
                } else {
                    FlowLog.d(TAG, "calendarWeightDataSet build failed");
                }
            } catch (Exception e) {
                insertSuccess = false;
                FlowLog.e(TAG, "Inserting of " + cw + " failed.", e);
            }
        }
        return insertSuccess;
    }


    @Override
    public void onCreateCallback(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restoring the pending flag stops a recreated activity from launching a second
            // authorization.
            authInProgress = savedInstanceState.getBoolean(AUTH_PENDING);
        }
    }

    @Override
    public void onActivityResultCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        FlowLog.d(TAG, "onActivityResultCallback()");

        // Results with other request codes are ignored, so a host can forward all of its activity
        // results here.
        if (requestCode == REQUEST_CODE_AUTHORIZATION) {
            FlowLog.d(TAG, "REQUEST_CODE_AUTHORIZATION ");
            authInProgress = false;
            if (resultCode == Activity.RESULT_OK) {
                FlowLog.d(TAG, "RESULT_OK ");
                // Make sure the app is not already connected or attempting to connect
                if (!mClient.isConnecting() && !mClient.isConnected()) {
                    connect(activity);
                }
            } else {
                FlowLog.d(TAG, "RESULT NOT OK ");
                // Disabling if user cancels the auth
                setEnabled(false);
                mManager.stateChanged(0, false, false);
            }
        }        
    }

    @Override
    public void onSaveInstanceStateCallback(Bundle outState) {
        // This is the value onCreateCallback reads back after recreation.
        outState.putBoolean(AUTH_PENDING, authInProgress);
    }

    @Override
    public void onConnected(Bundle bl)
    {
        FlowLog.d(TAG, "onConnected().");
        // Synced is reported as true, but enabled comes from user data, so a connected client can
        // still be reported as disabled.
        mManager.stateChanged(0, this.isEnabled(), true);
    }

    @Override
    public void onConnectionSuspended(int cause)
    {
        FlowLog.d(TAG, "onConnectionSuspended().");
        if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            FlowLog.d(TAG, "Connection lost.  Cause: Network Lost.");
        } else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            FlowLog.d(TAG, "Connection lost.  Reason: Service Disconnected");
        }
        // Both suspension causes, and any other, end with the same unsynced report.
        mManager.stateChanged(0, this.isEnabled(), false);
    }

    @Override
    public void onConnectionFailed(ConnectionResult cResult) {
        FlowLog.d(TAG, "onConnectionFailed(). " + cResult.toString());
        // State is reported before any recovery is attempted, whatever branch follows.
        mManager.stateChanged(0, this.isEnabled(), false);
        // With no live activity, the failure is only logged. Without a resolution, an error dialog
        // is shown with request code 0, which onActivityResultCallback ignores. With a resolution
        // and none pending, authorization starts, and its result comes back under
        // REQUEST_CODE_AUTHORIZATION.
        if (mHostingActivity == null || mHostingActivity.isFinishing()) {
            FlowLog.d(TAG, "No activity alive to start auth/login with... ");
        } else if (!cResult.hasResolution()) {
            // Show the localized error dialog
            GooglePlayServicesUtil.getErrorDialog(
                    cResult.getErrorCode(), mHostingActivity, 0).show();
        } else if (!authInProgress) {
            try {
                FlowLog.d(TAG, "Launching authorization.");
                authInProgress = true;
                cResult.startResolutionForResult(mHostingActivity, REQUEST_CODE_AUTHORIZATION);
            } catch (IntentSender.SendIntentException e) {
                FlowLog.e(TAG, "Exception while starting resolution activity", e);
                // Clearing the flag lets a later connection failure try authorization again.
                authInProgress = false;
            }
        }
    }
}
