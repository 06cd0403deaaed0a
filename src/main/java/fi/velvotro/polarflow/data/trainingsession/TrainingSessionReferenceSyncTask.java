/*
 * Keeps the user's training session references in step with locally stored sessions, the change
 * log and the remote paginated session list. call() first rebuilds references from valid local
 * sessions, then drops references whose change log entry carries a DELETED key. It then pages
 * through the remote list 50 entries at a time and merges each returned reference into the user's
 * list by date. The inner listener fills a list that call() shares with it, reads after each
 * blocking request and clears between pages. At the end it broadcasts an update, resolves
 * duplicate sessions and, on success only, stores the current time as the last reference sync,
 * which later runs use to pick the since parameter.
 */
package fi.velvotro.polarflow.data.trainingsession;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.reference.ChangeLogReference;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.duplicates.DuplicateSessionResolver;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.DateUtils;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale;
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier;
import fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class TrainingSessionReferenceSyncTask extends LegacySyncTask {
    private static final String TAG = "TrainingSessionReferenceSyncTask";

    public static final String ACTION_TRAINING_SESSION_REFERENCES_UPDATED = "fi.velvotro.polarflow.data.trainingsession.TRAINING_SESSION_REFERENCES_UPDATED";

    /**
     * Page size sent as the amount parameter; a response holding exactly this many entries counts
     * as a full page and triggers another request.
     */
    private static final int TRAINING_SESSION_MAX_AMOUNT = 50;
    /**
     * Already carries a query string, so getTargetUrl appends its parameters with an ampersand.
     */
    private static final String TRAINING_SESSION_LIST_URL = "/training-sessions/list-paginated?amount=" + TRAINING_SESSION_MAX_AMOUNT;

    private static final String KEY_TRAINING_SESSION_REFERENCES = "trainingSessionReferences";
    /**
     * Supplied by the caller; only entries whose change list holds a DELETED key are used, and
     * their id is treated as an ecosystem id.
     */
    private final List<ChangeLogReference> mChangeLogReferences;

    private final User mUser;
    private final String mListUrl;
    /**
     * Since value from the change log, used when the last reference sync is within the past month;
     * when null, no since parameter is added at all.
     */
    private final String mChangeLogSince;

    public TrainingSessionReferenceSyncTask(User user, List<ChangeLogReference> changeLogReferences, String changeLogSince) {
        mUser = user;
        mListUrl = mUser.getRemotePath() + TRAINING_SESSION_LIST_URL;

        mChangeLogReferences = changeLogReferences;
        mChangeLogSince = changeLogSince;
    }

    /**
     * Builds the URL for the page starting at index. With a last sync of 0, only the index is
     * added; with a last sync two months ago, since is that time formatted by DateUtils; with one
     * a week ago, since is mChangeLogSince. The second page gets index=50.
     */
    private String getTargetUrl(long timeSinceLastReferenceSync, int index) {
        String targetUrl = mListUrl;
        if (mChangeLogSince != null && timeSinceLastReferenceSync != 0) {
            // True when the stored sync time lies before the moment one month ago.
            if (timeSinceLastReferenceSync < DateTime.now().minusMonths(1).getMillis()) {
                targetUrl += "&since=" + DateUtils.formatDateTime(timeSinceLastReferenceSync);
            } else {
                targetUrl += "&since=" + mChangeLogSince;
            }
        }
        return targetUrl += "&index=" + index;
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Runs the resolver only when it reports duplicates in the user's session list.
     */
    private void resolveDuplicateTrainingSessions() {
        DuplicateSessionResolver resolver = new DuplicateSessionResolver(mUser.getTrainingSessionList());
        if (resolver.hasDuplicates()) {
            resolver.resolveDuplicates();
        }
    }

    /**
     * For each valid local session, looks up the reference with the same date and updates it or
     * creates one, so local data reaches the references before the remote list is merged.
     */
    private void updateDataFromLocalTrainingSessions() {
        List<TrainingSession> validTrainingSessions = mUser.getTrainingSessionList()
                .getValidTrainingSessions();

        for (TrainingSession trainingSession : validTrainingSessions) {
            TrainingSessionReference trSessionRef = mUser.getTrainingSessionList()
                    .getTrainingSessionReferenceByDate(trainingSession.getDate());
            updateOrCreateTrainingSessionReference(trainingSession, trSessionRef);
        }
    }

    /**
     * Derives summary values from the session's protobuf and writes them into the reference; when
     * the session has no proto, nothing is written and no broadcast is sent. A value of -1 marks
     * each absent field.
     */
    private void updateOrCreateTrainingSessionReference(TrainingSession trainingSession,
                                                        TrainingSessionReference trSessionRef) {
        int trainingSessionSportId = (int) trainingSession.getSportId();
        String remotePath = trainingSession.getRemotePath();

        // UTC ISO formatter turns the session's date, used as natural key, and its last-modified
        // string into epoch millis.
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime().withZoneUTC();

        ProtoEntity protoEntity = trainingSession.getTrainingSessionProto();
        PbTrainingSession trainingSessionProto = protoEntity != null ? (PbTrainingSession) protoEntity.getProto() : null;
        if (trainingSessionProto != null) {
            String duration = null;
            float perceivedLoad;
            if (trainingSessionProto != null && trainingSessionProto.getDuration() != null) {
                // Perceived load needs both the duration and the session RPE; the duration is
                // passed in seconds, so a 5400000 ms session gives 5400.0.
                duration = DateUtils.durationToPeriodString(trainingSessionProto.getDuration());
                if (trainingSessionProto.hasPerceivedLoad()) {
                    TrainingLoadProCalculatorAndroidImpl trainingLoadProCalculator = new TrainingLoadProCalculatorAndroidImpl();
                    perceivedLoad = (float) trainingLoadProCalculator.calculateExercisePerceivedLoad(RpeScale.
                            nameOf(trainingSessionProto.getPerceivedLoad().getSessionRpe().getNumber()),
                            DateUtils.durationToMillis(trainingSessionProto.getDuration()) / 1000.0F);
                } else {
                    perceivedLoad = -1.0F;
                }
            } else {
                perceivedLoad = -1.0F;
            }

            float muscleLoad = trainingSessionProto.hasMuscleLoad() ? (float) trainingSessionProto.getMuscleLoad() : -1.0F;
            // Only interpretations 1 to 5 are kept; 0, 6 or an absent field become -1.
            int muscleLoadInterpretation = trainingSessionProto.hasMuscleLoadInterpretation() && trainingSessionProto.getMuscleLoadInterpretation() > 0 && trainingSessionProto.getMuscleLoadInterpretation() < 6 ? trainingSessionProto.getMuscleLoadInterpretation() : -1;
            int sessionRpe = trainingSessionProto.hasPerceivedLoad() && trainingSessionProto.getPerceivedLoad().hasSessionRpe() ? trainingSessionProto.getPerceivedLoad().getSessionRpe().getNumber() : -1;
            int perceivedLoadInterpretation = trainingSessionProto.hasPerceivedLoadInterpretation() && trainingSessionProto.getPerceivedLoadInterpretation() > 0 && trainingSessionProto.getPerceivedLoadInterpretation() < 6 ? trainingSessionProto.getPerceivedLoadInterpretation() : -1;
            float cardioLoad = trainingSessionProto.hasCardioLoad() ? trainingSessionProto.getCardioLoad().getExerciseLoad() : -1.0F;
            // Unlike the other interpretations, this one is taken without a range check.
            int cardioLoadInterpretation = trainingSessionProto.hasCardioLoadInterpretation() ? trainingSessionProto.getCardioLoadInterpretation() : -1;
            String strRunningTestCategory = null;
            int runningVO2MaxTestResult = -1;
            RunningPerformanceTest runningPerformanceTest = trainingSession.getRunningPerformanceTest();

            if (runningPerformanceTest != null) {
                runningVO2MaxTestResult = runningPerformanceTest.getVo2Max();
                strRunningTestCategory = runningPerformanceTest.getResultType().name();
            }

            int cyclingFTPTestResult = -1;
            CyclingPerformanceTest cyclingPerformanceTest = trainingSession.getCyclingPerformanceTest();
            if (cyclingPerformanceTest != null) {
                cyclingFTPTestResult = cyclingPerformanceTest.getFtp();
            }

            Identifier identifier = trainingSession.getIdentifier();
            PbIdentifier identifierProto;
            long remoteId = -1L;
            // The remote id is read only when the identifier, its proto and an ecosystem id all
            // exist.
            if (identifier != null && (identifierProto = trainingSession.getIdentifier().getProto()) != null && identifierProto.hasEcosystemId()) {
                remoteId = identifierProto.getEcosystemId();
            }

            // A null or "-1" string means unknown; any other value is parsed, and Joda throws if
            // it does not match the ISO format.
            long lastModified = trainingSession.getLastModified() != null && !trainingSession.getLastModified().equals("-1") ? formatter.parseMillis(trainingSession.getLastModified()) : -1L;
            // A new reference always counts as changed; for an existing one, the return value of
            // update decides.
            boolean changed = true;

            TrainingSessionReference sessionReference;
            if (trSessionRef != null) {
                sessionReference = trSessionRef;
                changed = trSessionRef.update(remoteId, remotePath, trainingSessionSportId, duration, lastModified, perceivedLoad, muscleLoad, sessionRpe, muscleLoadInterpretation, perceivedLoadInterpretation, cardioLoad, cardioLoadInterpretation, runningVO2MaxTestResult, strRunningTestCategory, cyclingFTPTestResult);
            } else {
                // A new reference also gets muscle load, session RPE, load interpretations and
                // FTP through update, as existing ones do.
                sessionReference = new TrainingSessionReference(trainingSession.getDate());
                sessionReference.setEcosystemId(remoteId);
                sessionReference.setRemotePath(remotePath);
                sessionReference.setNaturalKey(formatter.parseMillis(trainingSession.getDate()));
                sessionReference.setModified(lastModified);
                sessionReference.setSportId(trainingSessionSportId);
                sessionReference.setDuration(duration);
                sessionReference.setPerceivedLoad(perceivedLoad);
                sessionReference.setCardioLoad(cardioLoad);
                sessionReference.setCardioLoadInterpretation(cardioLoadInterpretation);
                sessionReference.setVO2Max(runningVO2MaxTestResult);
                sessionReference.setRunningTestCategory(strRunningTestCategory);
                sessionReference.update(remoteId, remotePath, trainingSessionSportId, duration, lastModified, perceivedLoad, muscleLoad, sessionRpe, muscleLoadInterpretation, perceivedLoadInterpretation, cardioLoad, cardioLoadInterpretation, runningVO2MaxTestResult, strRunningTestCategory, cyclingFTPTestResult);
                // The new reference joins the user's list only after all its fields are set.
                mUser.getTrainingSessionList().addTrainingSessionReference(sessionReference);
            }

            if (changed) {
                // The per-reference broadcast carries the session date as intent_natural_key, so
                // receivers can refresh that one reference.
                Intent update = new Intent(ACTION_TRAINING_SESSION_REFERENCES_UPDATED);
                update.putExtra("intent_natural_key", sessionReference.getDate());
                LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(update);
            }
        }
    }

    @Override
    public SyncTaskResult call() throws Exception {
        // Starts as success; any failure below replaces it with Failed, which keeps the stored
        // sync time from being advanced.
        SyncTaskResult result = new SyncTaskResult.Success(false, false);
        // Without a remote the result becomes Failed, but the method still goes on to the local
        // update and deletions below.
        if (!isRemoteAvailable) {
            // handle duplicates even when the remote is not available
            resolveDuplicateTrainingSessions();
            result = SyncTaskResult.Failed.INSTANCE;
            AppLog.error(TAG, "No network available.");
        }
        AppLog.debug(TAG, "TrainingSessionReferenceSyncTask started");

        updateDataFromLocalTrainingSessions();
        for (ChangeLogReference changeLogReference : mChangeLogReferences) {
            if (changeLogReference.getChangesList().containsKey("DELETED")) {
                mUser.trainingSessionList.deleteTrainingSessionReferenceByEcosystemId(changeLogReference.getId());
            }
        }

        // Sync time is read from and written to the current user from EntityManager, while merging
        // uses mUser.
        final User currentUser = EntityManager.getCurrentUser();
        TrainingSessionList trainingSessionList = currentUser.getTrainingSessionList();
        long timeSinceLastReferenceSync = trainingSessionList.getTimeSinceLastReferenceSync();
        int index = 0;
        boolean doContinue = true;
        String targetUrl = getTargetUrl(timeSinceLastReferenceSync, index);
        List<TrainingSessionReferenceData> responseTrainingSessionReferenceDataList = new ArrayList<>();
        // The listener appends into this list; call() reads it after each blocking request.
        TrainingSessionListSyncTaskListener listener = new TrainingSessionListSyncTaskListener(responseTrainingSessionReferenceDataList);

        // Remote paging runs only when deviceAvailable is false; otherwise the result is Failed
        // and only local work is done.
        if (!deviceAvailable) {
            String errorMessage;
            while (doContinue) {
                try {
                    // get() blocks until the listener completes or fails the future; a failure is
                    // logged, marks the result Failed and the loop goes on with whatever the list
                    // holds.
                    remoteManager.requestJson(targetUrl, listener).get();
                } catch (Exception e) {
                    errorMessage = "Failed to load training session references from remote: " + e;
                    AppLog.error(TAG, errorMessage);
                    result = SyncTaskResult.Failed.INSTANCE;
                }

                // A reference whose date is already present overwrites the existing one through
                // copy and is saved; otherwise it is added as a new entry.
                for (int i = 0; i < responseTrainingSessionReferenceDataList.size(); i++) {
                    TrainingSessionReference entity = new TrainingSessionReference(responseTrainingSessionReferenceDataList.get(i));
                    TrainingSessionReference existing = mUser.getTrainingSessionList()
                            .getTrainingSessionReferenceByDate(entity.getDate());
                    if (existing == null) {
                        mUser.getTrainingSessionList().addTrainingSessionReference(entity);
                    } else {
                        existing.copy(entity);
                        existing.save();
                    }
                }

                // With 120 remote references, pages start at index 0, 50 and 100; the last returns
                // 20 and ends the loop. An empty list, as after a failed request, also ends it.
                if (responseTrainingSessionReferenceDataList.size() == TRAINING_SESSION_MAX_AMOUNT) {
                    //full page received -> increase index and continue with next rows
                    index += TRAINING_SESSION_MAX_AMOUNT;
                    targetUrl = getTargetUrl(timeSinceLastReferenceSync, index);
                    // Clearing keeps the previous page from being merged again with the next one.
                    responseTrainingSessionReferenceDataList.clear();
                } else {
                    doContinue = false;
                }
            }
        } else {
            result = SyncTaskResult.Failed.INSTANCE;
        }

        // This broadcast carries no natural key and is sent whether the run failed or not.
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(new Intent(ACTION_TRAINING_SESSION_REFERENCES_UPDATED));

        // Runs after the remote merge, so references added from the remote list are covered as
        // well.
        resolveDuplicateTrainingSessions();

        // A failed run keeps the old sync time, so the next run builds the same since parameter.
        if (result instanceof SyncTaskResult.Success) {
            EntityManager.getCurrentUser().getTrainingSessionList()
                    .setTimeSinceLastReferenceSync(System.currentTimeMillis());
        }

        return result;
    }

    /**
     * Parses the remote JSON into reference data and settles mWebFuture, which the get() in call()
     * waits on.
     */
    private class TrainingSessionListSyncTaskListener extends FlowJsonListener {
        final List<TrainingSessionReferenceData> mTrainingReferences;

        private TrainingSessionListSyncTaskListener(List<TrainingSessionReferenceData> list) {
            mTrainingReferences = list;
        }

        @Override
        public void onResponse(JsonResponse response) {
            try {
                JSONObject jsonObject = response.getJson();
                // A body without the key adds nothing but still completes the future, leaving the
                // list empty and ending paging.
                if (jsonObject.has(KEY_TRAINING_SESSION_REFERENCES)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(KEY_TRAINING_SESSION_REFERENCES);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        TrainingSessionReferenceData trainingSessionReference = new TrainingSessionReferenceData(json);
                        mTrainingReferences.add(trainingSessionReference);
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                // Failing and returning keeps complete from also running for the same response.
                mWebFuture.fail(e);
                return;
            }
            // Only a well-formed body completes the future successfully; a malformed one fails it
            // above.
            mWebFuture.complete();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A JSON parse failure wrapped in the Volley error is unwrapped, so the waiting get()
            // sees the JSONException itself.
            if( error.getCause() instanceof JSONException ) {
                mWebFuture.fail((JSONException)error.getCause());
            } else {
                mWebFuture.fail(error);
            }
        }
    }
}
