/*
 * Synchronizes the user's orthostatic test references from the remote service after a change log
 * sync. call() first applies the change log: deleted entries are removed locally. A paged download
 * runs only if some entry was created, not deleted, and is not yet stored. The inner listener
 * reads each page, appends the parsed references to a list shared with call(), and raises
 * mLatestModifiedSince to the newest modification time. call() then saves or updates those
 * references and uses that time as the since value of the next request, and a local broadcast
 * announces the update once paging ends.
 */
package fi.velvotro.polarflow.data.orthostatictest;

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
import fi.velvotro.polarflow.data.orthostatictest.sugar.OrthostaticTestReference;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class OrthostaticTestReferenceSyncTask extends LegacySyncTask {
    private static final String TAG = "OrthostaticTestReferenceSyncTask";
    private final User mUser;
    private final String mListUrl;
    private final List<ChangeLogReference> mChangeLogReferences;
    private final String mChangeLogSince;
    /**
     * Long.MIN_VALUE means no reference has been seen on the current page; the listener replaces
     * it with the first modified time and then keeps the largest, and call() resets it after each
     * full page.
     */
    private long mLatestModifiedSince = Long.MIN_VALUE;
    /**
     * Page size that decides whether another page is requested; it has to match the amount value
     * written into ORTHOSTATIC_TEST_LIST_URL, otherwise a full page would never be recognized.
     */
    private static final int ORTHOSTATIC_TEST_MAX_AMOUNT = 50;
    /**
     * Already carries a query string, so further parameters are appended with an ampersand.
     */
    private static final String ORTHOSTATIC_TEST_LIST_URL = "/tests/orthostatic-tests/list-paginated?amount=50";
    private static final String KEY_ORTHOSTATIC_TEST_REFERENCES = "orthostaticTestResultReferenceList";
    public static final String ACTION_ORTHOSTATIC_TEST_REFERENCES_UPDATED = "fi.velvotro.polarflow.data.orthostatictest.ORTHOSTATIC_TEST_REFERENCES_UPDATED";

    private class OrthostaticTestListSyncTaskListener extends FlowJsonListener {
        /**
         * List owned by call(); the listener only appends to it, and call() reads and clears it
         * between pages.
         */
        final List<OrthostaticTestReferenceData> orthostaticTestReferences;

        private OrthostaticTestListSyncTaskListener(List<OrthostaticTestReferenceData> orthostaticTestReferences) {
            this.orthostaticTestReferences = orthostaticTestReferences;
        }

        @Override
        public void onResponse(JsonResponse response) {
            try {
                JSONObject json = (JSONObject) response.getData();
                // A response without the reference key is treated as an empty page and still
                // completes the future.
                if (json.has(OrthostaticTestReferenceSyncTask.KEY_ORTHOSTATIC_TEST_REFERENCES)) {
                    JSONArray jsonArray = json.getJSONArray(OrthostaticTestReferenceSyncTask.KEY_ORTHOSTATIC_TEST_REFERENCES);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrthostaticTestReferenceData orthostaticTestReference = new OrthostaticTestReferenceData(jsonArray.getJSONObject(i));
                        this.orthostaticTestReferences.add(orthostaticTestReference);
                        // Keeps the newest modification time seen on the page, e.g. modified
                        // values 100, 300, 200 leave it at 300.
                        if (OrthostaticTestReferenceSyncTask.this.mLatestModifiedSince == Long.MIN_VALUE || orthostaticTestReference.modified > OrthostaticTestReferenceSyncTask.this.mLatestModifiedSince) {
                            OrthostaticTestReferenceSyncTask.this.mLatestModifiedSince = orthostaticTestReference.modified;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Returning here keeps complete() from running after the future has already
                // failed.
                this.mWebFuture.fail(e);
                return;
            }
            this.mWebFuture.complete();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Unwraps a JSON parse failure carried inside the Volley error so the waiting caller
            // receives the JSONException itself.
            if (error.getCause() instanceof JSONException) {
                this.mWebFuture.fail((JSONException) error.getCause());
            } else {
                this.mWebFuture.fail(error);
            }
        }
    }

    OrthostaticTestReferenceSyncTask(User user, List<ChangeLogReference> changeLogReferences, String changeLogSince) {
        this.mUser = user;
        this.mListUrl = this.mUser.getRemotePath() + ORTHOSTATIC_TEST_LIST_URL;
        this.mChangeLogReferences = changeLogReferences;
        this.mChangeLogSince = changeLogSince;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        SyncTaskResult syncResult = new SyncTaskResult.Success(false, false);
        // Without network the result is marked failed, yet the change log below is still applied
        // to local data.
        if (!this.isRemoteAvailable) {
            syncResult = SyncTaskResult.Failed.INSTANCE;
            Logger.error(TAG, "No network available.");
        }
        Logger.info(TAG, "OrthostaticTestReferenceSyncTask started");
        boolean orthostaticTestAdded = false;
        for (ChangeLogReference changeLogReference : this.mChangeLogReferences) {
            // Deletions are applied from the change log alone, without contacting the remote.
            if (changeLogReference.getChangesList().containsKey("DELETED")) {
                this.mUser.orthostaticTestList.deleteOrthostaticTestReferenceByEcosystemId(changeLogReference.getId());
            }
            Hashtable<String, ChangeLogReference.Change> changeHashtable = changeLogReference.getChangesList();
            // One newly created reference that is not yet stored is enough to require the
            // download; entries that are both created and deleted do not count.
            if (!orthostaticTestAdded && changeHashtable.containsKey("CREATED") && !changeHashtable.containsKey("DELETED") && !this.mUser.orthostaticTestList.hasOrthostaticTestReferenceWithEcosystemId(changeLogReference.getId())) {
                orthostaticTestAdded = true;
            }
        }
        String remotePath;
        List<OrthostaticTestReferenceData> referenceDataList;
        String latestSinceSync;
        if (orthostaticTestAdded) {
            remotePath = this.mListUrl;
            // With no change log timestamp the first page starts from the beginning of the list.
            if (this.mChangeLogSince != null) {
                remotePath = remotePath + "&since=" + this.mChangeLogSince;
            }
            referenceDataList = new ArrayList<>();
            OrthostaticTestListSyncTaskListener listener = new OrthostaticTestListSyncTaskListener(referenceDataList);
            boolean hasMorePages = true;
            while (hasMorePages) {
                try {
                    // Blocks until the listener completes or fails the request; a failure is
                    // logged and marks the result failed, and processing continues with whatever
                    // references were collected.
                    this.remoteManager.sendGetRequest(remotePath, listener).get();
                } catch (Exception e) {
                    Logger.error(TAG, "Failed to load orthostatic test references from remote: " + e);
                    syncResult = SyncTaskResult.Failed.INSTANCE;
                }
                for (int i = 0; i < referenceDataList.size(); i++) {
                    OrthostaticTestReference orthostaticReference = new OrthostaticTestReference((OrthostaticTestReferenceData) referenceDataList.get(i));
                    // References are matched by date, so one returned again, or already stored, is
                    // updated in place instead of added a second time.
                    OrthostaticTestReference savedOrthostaticReference = this.mUser.getOrthostaticTestList().getOrthoStaticTestReferenceByDate(orthostaticReference.getDate());
                    if (savedOrthostaticReference == null) {
                        this.mUser.getOrthostaticTestList().addOrthostaticTestReference(orthostaticReference);
                    } else {
                        savedOrthostaticReference.copy(orthostaticReference);
                        savedOrthostaticReference.save();
                    }
                }
                // A full page means more references may follow; continue from the latest modification time
                if (referenceDataList.size() == ORTHOSTATIC_TEST_MAX_AMOUNT) {
                    // Example: a page of 50 references whose newest modified time is T leads to a
                    // next request with since=T; a page of 20 ends the loop.
                    latestSinceSync = DateTimeUtils.toDateTimeString(this.mLatestModifiedSince);
                    remotePath = this.mListUrl + "&since=" + latestSinceSync;
                    // Reset and clear so the next page's maximum and size are measured on their
                    // own.
                    this.mLatestModifiedSince = Long.MIN_VALUE;
                    referenceDataList.clear();
                } else {
                    hasMorePages = false;
                }
            }
            // Sent whenever the download branch ran, even if a page request failed.
            LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(new Intent(ACTION_ORTHOSTATIC_TEST_REFERENCES_UPDATED));
        }
        return syncResult;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
