/*
 * Applies the jump test change logs gathered by the list sync. DELETED entries remove matching
 * references by ecosystem id first. When a CREATED entry is not yet stored, it downloads
 * references from the paginated remote list, one page of up to JUMP_TEST_MAX_AMOUNT after another,
 * and stores them by date. The listener appends each page's parsed references and tracks their
 * newest modified time, which becomes the since value of the next page. A local broadcast
 * announces the update once paging ends.
 */
package fi.velvotro.polarflow.data.jumptest;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.http.listener.FlowListener;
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
import fi.velvotro.polarflow.data.jumptest.sugar.JumpTestReference;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class JumpTestReferenceSyncTask extends LegacySyncTask
{
    private static final String TAG = "JumpTestReferenceSyncTask";

    private static final String KEY_JUMP_TEST_REFERENCES = "jumpTestResultReferenceList";
    private static final int JUMP_TEST_MAX_AMOUNT = 50;
    /**
     * Each request asks for at most 50 references; the paging loop treats a page of exactly this
     * size as full.
     */
    private static final String JUMP_TEST_LIST_URL = "/tests/jump-tests/list-paginated?amount=" + JUMP_TEST_MAX_AMOUNT;

    /**
     * Jump test list updated
     */
    public static final String ACTION_JUMP_TEST_REFERENCES_UPDATED = "fi.velvotro.polarflow.data"
            + ".jumptest.JUMP_TEST_REFERENCES_UPDATED";

    private final String mListUrl;
    private final User mUser;
    /**
     * Newest modified time in the current page; Long.MIN_VALUE means none has been seen yet. The
     * listener writes it, and the paging loop reads and resets it.
     */
    private long mLatestModifiedSince = Long.MIN_VALUE;
    private final List<ChangeLogReference> mChangeLogReferences;
    /**
     * Since value from the list sync; when null, the first page is requested without since.
     */
    private final String mChangeLogSince;

    @Override
    public String getName()
    {
        return TAG;
    }

    JumpTestReferenceSyncTask(final User user, final List<ChangeLogReference> changeLogReferences,
                              final String since)
    {
        mUser = user;
        mListUrl = user.getRemotePath() + JUMP_TEST_LIST_URL;
        mChangeLogReferences = changeLogReferences;
        mChangeLogSince = since;
    }

    private class JumpTestListSyncTaskListener extends FlowListener
    {
        final List<JumpTestReferenceData> jumpTestReferences;

        private JumpTestListSyncTaskListener(final List<JumpTestReferenceData> references)
        {
            jumpTestReferences = references;
        }

        @Override
        public void onResponse(final JsonResponse response)
        {
            try
            {
                final JSONObject syncJSON = (JSONObject) response.getContent();
                // A response without the key adds nothing, and the future still completes, so the
                // loop sees a short page and stops.
                if (syncJSON.has(KEY_JUMP_TEST_REFERENCES))
                {
                    final JSONArray referenceArray = syncJSON.getJSONArray(KEY_JUMP_TEST_REFERENCES);
                    final int referenceAmount = referenceArray.length();

                    for (int i = 0; i < referenceAmount; i++)
                    {
                        final JSONObject jumpTestReference = referenceArray.getJSONObject(i);
                        final JumpTestReferenceData reference = new JumpTestReferenceData(jumpTestReference);

                        jumpTestReferences.add(reference);
                        // Keeps the page maximum: modified values 100, 300, 200 leave 300.
                        if (mLatestModifiedSince == Long.MIN_VALUE || reference.modified > mLatestModifiedSince)
                        {
                            mLatestModifiedSince = reference.modified;
                        }
                    }
                }
            }
            catch (final JSONException e)
            {
                // A malformed page fails the future, so the sync reports failure and stops paging.
                e.printStackTrace();
                mWebFuture.fail(e);
                return;
            }
            mWebFuture.complete();
        }

        @Override
        public void onErrorResponse(final VolleyError error)
        {
            // Unwraps a JSON parse failure carried as the cause, so the future fails with the
            // JSONException itself.
            if (error.getCause() instanceof JSONException)
            {
                final JSONException exception = (JSONException) error.getCause();
                mWebFuture.fail(exception);
            }
            else
            {
                mWebFuture.fail(error);
            }
        }
    }

    @Override
    public SyncTaskResult call() throws Exception
    {
        SyncTaskResult result = new SyncTaskResult.Success(false, false);
        String listUrl;
        boolean hasNewItems = false;

        // The result becomes Failed, but the method goes on, so the purely local change-log
        // deletions below are still applied.
        if (isRemoteAvailable == false)
        {
            result = SyncTaskResult.Failed.INSTANCE;
            Logger.warn(TAG, "No network available.");
        }

        Logger.info(TAG, "JumpTestReferenceSyncTask started");

        for (final ChangeLogReference changeLog : mChangeLogReferences)
        {
            if (changeLog.getChangesList().containsKey("DELETED"))
            {
                mUser.jumpTestList.deleteJumpTestReferenceByEcosystemId(changeLog.getId());
            }

            final Hashtable<String, ChangeLogReference.Change> changesList = changeLog.getChangesList();

            // A log counts as new only when it is CREATED, not DELETED, and no stored reference
            // has its id. Once one such log is found, the stored-reference query is skipped for
            // the rest.
            if (!hasNewItems && changesList.containsKey("CREATED") && !changesList.containsKey("DELETED")
                    && !mUser.jumpTestList.hasJumpTestReferenceWithEcosystemId(changeLog.getId()))
            {
                hasNewItems = true;
            }
        }

        if (hasNewItems)
        {
            // The first page is bounded by the change-log since value; later pages use the newest
            // modified time of the previous page.
            listUrl = (mChangeLogSince == null) ? mListUrl : (mListUrl + "&since=" + mChangeLogSince);
            final List<JumpTestReferenceData> newItemsList = new ArrayList<JumpTestReferenceData>();
            final JumpTestListSyncTaskListener jumpTestListListener = new JumpTestListSyncTaskListener(newItemsList);

            while (true)
            {
                try
                {
                    remoteManager.request(listUrl, jumpTestListListener).get();
                }
                catch (final Exception ex)
                {
                    // A failed request marks the result Failed; any references already appended to
                    // the list are still stored below.
                    Logger.warn(TAG, "Failed to load jump test references from remote: " + ex);
                    result = SyncTaskResult.Failed.INSTANCE;
                }

                for (int i = 0; i < newItemsList.size(); i++)
                {
                    final JumpTestReference ref = new JumpTestReference(newItemsList.get(i));
                    // Upsert by date: an existing reference with the same date takes the new
                    // values and is saved, and otherwise the new one is linked to the list and
                    // saved.
                    final JumpTestReference OldRef = mUser.getJumpTestList().getJumpTestReferenceByDate(ref.getDate());

                    if (OldRef == null)
                    {
                        mUser.getJumpTestList().addJumpTestReference(ref);
                    }
                    else
                    {
                        OldRef.copy(ref);
                        OldRef.save();
                    }
                }

                // A full page means more references may follow
                if (newItemsList.size() == JUMP_TEST_MAX_AMOUNT)
                {
                    // Example: a page of 50 whose newest modified time is T leads to the next
                    // request with since set to T formatted. The tracker and the list are reset so
                    // the next page is measured on its own; a page of 0 to 49 ends the loop.
                    final String timeString = DateTimeUtils.formatTimestamp(mLatestModifiedSince);
                    listUrl = mListUrl + "&since=" + timeString;
                    mLatestModifiedSince = Long.MIN_VALUE;
                    newItemsList.clear();
                    continue;
                }
                break;
            }
            // The broadcast goes out after paging whenever new items were detected, even if a page
            // request failed.
            final Context context = BaseApplication.appContext;
            final Intent intent = new Intent(ACTION_JUMP_TEST_REFERENCES_UPDATED);
            final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
            broadcastManager.sendBroadcast(intent);
        }
        return result;
    }
}
