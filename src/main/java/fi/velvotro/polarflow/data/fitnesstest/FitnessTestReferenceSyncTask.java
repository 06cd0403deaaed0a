/*
 * Pulls fitness-test references from the remote service into the user's local list, but only when
 * the change log names a created reference that the list lacks. call() first applies every DELETED
 * entry to the local list and then decides whether a fetch is needed. If it is, call() pages
 * through the list endpoint. The inner listener parses each page into a list that call() also
 * holds, and records the largest modified time in mLatestModifiedSince. call() merges each page by
 * date and, when a page is full, uses that time as the next since value. A local broadcast follows
 * the paging.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.reference.ChangeLogReference;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class FitnessTestReferenceSyncTask
        extends LegacySyncTask {
    /**
     * Receivers filter on this action. call() builds its Intent from the same literal string, so
     * the two values must stay equal.
     */
    public static final String ACTION_FITNESS_TEST_REFERENCES_UPDATED = "fi.velvotro.polarflow.data.fitnesstest.FITNESS_TEST_REFERENCES_UPDATED";
    private static final String TAG = "FitnessTestReferenceSyncTask";
    private static final String KEY_FITNESS_TEST_REFERENCES = "fitnessTestReferences";
    private static final String FITNESS_TEST_LIST_URL = "/tests/fitness-tests/list-paginated?amount=50";
    private static final int FITNESS_TEST_MAX_AMOUNT = 50;
    private final User mUser;
    private final String mListUrl;
    private final String mChangeLogSince;
    private final List<ChangeLogReference> mChangeLogReferences;
    /**
     * Long.MIN_VALUE means no item has been seen on the current page. The listener raises the
     * value, and call() reads it and then resets it after each full page.
     */
    private long mLatestModifiedSince = Long.MIN_VALUE;

    FitnessTestReferenceSyncTask(User user, List<ChangeLogReference> changeLogReferences, String changeLogSince) {
        mUser = user;
        // The list path already carries the amount query, so every later parameter is appended
        // with "&".
        mListUrl = (user.getRemotePath() + FITNESS_TEST_LIST_URL);
        mChangeLogReferences = changeLogReferences;
        mChangeLogSince = changeLogSince;
    }

    @Override
    public SyncTaskResult call()
            throws Exception {
        // The result starts as Success. It becomes Failed when there is no network or a page
        // request throws, and in both cases the method carries on.
        SyncTaskResult result = new SyncTaskResult.Success(false, false);
        if (!isRemoteAvailable) {
            result = SyncTaskResult.Failed.INSTANCE;
            Logger.error("FitnessTestReferenceSyncTask", "No network available.");
        }
        Logger.info("FitnessTestReferenceSyncTask", "FitnessTestReferenceSyncTask started");

        boolean doSync = false;
        // Deletions are applied for every reference, whatever the other changes say. doSync turns
        // true once any reference is CREATED, not DELETED and not held locally. For example, a
        // reference with both CREATED and DELETED is removed locally and never triggers a fetch.
        for (ChangeLogReference changeLogReference : mChangeLogReferences) {
            if (changeLogReference.getChangesList().containsKey("DELETED")) {
                mUser.fitnessTestList.deleteFitnessTestReferenceByEcosystemId(changeLogReference
                        .getId());
            }
            Hashtable<String, ChangeLogReference.Change> changes = changeLogReference
                    .getChangesList();
            if ((!doSync) && (changes.containsKey("CREATED")) && (!changes
                    .containsKey("DELETED")) && (!mUser.fitnessTestList
                    .hasFitnessTestReferenceWithEcosystemId(changeLogReference.getId()))) {
                doSync = true;
            }
        }
        // When no created reference is missing, no request is made and no broadcast is sent.
        if (!doSync) {
            return result;
        }
        String url;
        // A null since fetches from the start of the list. Otherwise the change-log time limits
        // the first page.
        if (mChangeLogSince == null) {
            url = mListUrl;
        } else {
            url = mListUrl + "&since=" + mChangeLogSince;
        }
        List<FitnessTestReferenceData> fitnessTestReferencesFromRemote = new ArrayList<>();
        // The listener appends into this same list instance, which is why the list is cleared
        // between pages.
        FlowJsonListener listener = new FitnessTestListSyncTaskListener(
                fitnessTestReferencesFromRemote);

        boolean needMoreData = true;
        while (needMoreData) {
            try {
                // get() blocks until the listener completes or fails the future. On failure, any
                // items the listener already added are still merged below.
                remoteManager.getAsync(url, listener).get();
            } catch (Exception e) {
                Logger.error("FitnessTestReferenceSyncTask",
                        "Failed to load fitness test references from remote: " + e);
                result = SyncTaskResult.Failed.INSTANCE;
            }
            for (int i = 0; i < fitnessTestReferencesFromRemote.size(); i++) {
                FitnessTestReference newFitnessTestReference = new FitnessTestReference(
                        fitnessTestReferencesFromRemote.get(i));

                // Matching is by date, not by ecosystem id. A remote reference dated like a local
                // one overwrites it through copy() and save().
                FitnessTestReference localFitnessTestReference = mUser.getFitnessTestList()
                        .getFitnessTestReferenceByDate(newFitnessTestReference.getDate());
                if (localFitnessTestReference == null) {
                    mUser.getFitnessTestList().addFitnessTestReference(newFitnessTestReference);
                } else {
                    localFitnessTestReference.copy(newFitnessTestReference);
                    localFitnessTestReference.save();
                }
            }
            // A full page means there may be more; continue from the latest modified time seen
            if (fitnessTestReferencesFromRemote.size() == 50) {
                // For example, a page of 50 whose latest modified time is T sets the next URL to
                // the list path plus "&since=" and the formatted T, which replaces the original
                // since. A page of 0 to 49 items ends the loop.
                String dateString = DateTimeUtils.formatMillis(mLatestModifiedSince);
                url = mListUrl + "&since=" + dateString;

                // The reset lets the next page's maximum be computed from that page alone.
                mLatestModifiedSince = Long.MIN_VALUE;
                fitnessTestReferencesFromRemote.clear();
                needMoreData = true;
            } else {
                needMoreData = false;
            }
        }
        // The broadcast goes out whenever paging ran, even if the result was set to Failed.
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .sendBroadcast(new Intent("fi.velvotro.polarflow.data.fitnesstest.FITNESS_TEST_REFERENCES_UPDATED"));

        return result;
    }

    @Override
    public String getName() {
        return "FitnessTestReferenceSyncTask";
    }

    private class FitnessTestListSyncTaskListener
            extends FlowJsonListener {
        final List<FitnessTestReferenceData> fitnessTestReferences;

        private FitnessTestListSyncTaskListener(List<FitnessTestReferenceData> fitnessTestReferences) {
            this.fitnessTestReferences = fitnessTestReferences;
        }

        @Override
        public void onResponse(JsonResponse response) {
            try {
                JSONObject json = response.getJson();
                // A response without the key counts as an empty page and completes normally, which
                // ends the paging loop.
                if (json.has("fitnessTestReferences")) {
                    JSONArray fitnessTestReferencesJsonArray = json
                            .getJSONArray("fitnessTestReferences");
                    FitnessTestReferenceData newFitnessTestReference;
                    for (int i = 0; i < fitnessTestReferencesJsonArray.length(); i++) {
                        newFitnessTestReference = new FitnessTestReferenceData(
                                fitnessTestReferencesJsonArray.getJSONObject(i));
                        fitnessTestReferences.add(newFitnessTestReference);

                        // The sentinel check makes the first item always taken, and after that
                        // only a larger modified time replaces the value.
                        if (mLatestModifiedSince == Long.MIN_VALUE || newFitnessTestReference.modified > mLatestModifiedSince) {
                            mLatestModifiedSince = newFitnessTestReference.modified;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Failing the future makes get() in call() throw. Items parsed before the bad
                // element stay in the list.
                mWebFuture.fail(e);
                return;
            }
            mWebFuture.complete();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A JSON parse error wrapped by the HTTP layer is unwrapped, so the future fails with
            // the JSONException itself.
            if (error.getCause() instanceof JSONException) {
                mWebFuture.fail((JSONException) error.getCause());
            } else {
                mWebFuture.fail(error);
            }
        }
    }
}
