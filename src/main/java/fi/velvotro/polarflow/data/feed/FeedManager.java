/*
 * Loads a paged feed in two stages: fetchFeedReferences requests up to five item references per
 * call, appending them to a shared list and broadcasting how many were added, and
 * fetchMoreFeedItems then loads full data for the next references not yet fetched. Each item load
 * runs fetchFeedItemBlocking on an AsyncTask. That method chains requests for the item, its
 * comments and its likes, waiting on each with get(). Results reach the UI through
 * OnItemFetchedListener, or through a local broadcast on failure. cancelAllRequests sets a flag
 * that stops further requests, list additions and broadcasts.
 */
package fi.velvotro.polarflow.data.feed;

import android.content.Intent;
import android.os.AsyncTask;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.feed.FeedFragment;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.http.JSONListener;
import fi.velvotro.polarflow.service.RemoteManager;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;
import fi.qvik.android.util.WorkService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedManager {

    public static final String TAG = FeedManager.class.getSimpleName();
    /**
     * Kept in the order the backend returned them across pages; fetchMoreFeedItems relies on this
     * order to choose the next batch. The reference listener appends to it from a background work
     * thread.
     */
    List<FeedItemReference> feedReferences = new ArrayList<FeedItemReference>();
    private OnItemFetchedListener onItemFetchedListener = null;
    /**
     * Page size for reference requests (the limit parameter) and batch size for item loads in
     * fetchMoreFeedItems.
     */
    private final int ITEMS_TO_FETCH_COUNT = 5;

    public void setOnOnItemFetchedListener(OnItemFetchedListener onItemFetchedListener) {
        this.onItemFetchedListener = onItemFetchedListener;
    }

    public static final String FEED_REFERENCE_FETCH_COMPLETED = "fi.velvotro.polarflow.activity.feed.fetch_completed";
    public static final String FEED_FETCH_FAILED = "fi.velvotro.polarflow.activity.feed.fetch_failed";

    // Extra key: number of references added by the latest reference fetch.
    public static final String FEED_REFERENCE_COUNT = "fi.velvotro.polarflow.activity.feed.feed_count";

    long oldestReference = -1; // Last-modified time of the oldest reference received from the backend.
    /**
     * Built once when the manager is constructed, so a later base URL change does not reach this
     * instance.
     */
    private final String FEED_REFERENCE_REQUEST_BASE_URL = UserData.getUserData().getBaseUrl() + "/feed-items";

    private static final String TYPE_ALL = "ALL";
    private static final String TYPE_ACTIVITY = "ACTIVITY";
    private static final String TYPE_TRAINING_SESSION = "TRAINING_SESSION";
    private static final String OWNER_FOLLOWED = "FOLLOWED";
    private static final String OWNER_OWN = "OWN";
    /**
     * Starts with '&' because getFilter's result follows "&type=", which makes owner a separate
     * query parameter.
     */
    private static final String PARAMETER_OWNER = "&owner=";

    /**
     * Set by cancelAllRequests; nothing in this class resets it, so a cancelled manager stays
     * cancelled.
     */
    boolean CANCEL_ALL_REQUESTS = false;

    private FeedFragment.FeedFilterMode filterMode;

    public FeedManager() {
        this.filterMode = FeedFragment.FeedFilterMode.ALL;
    }

    public void setFeedFilterMode(FeedFragment.FeedFilterMode mode) {
        this.filterMode = mode;
    }

    /**
     * Tasks already running still finish, but their results reach no listener; the flag also
     * suppresses failure broadcasts, new item requests and reference additions.
     */
    public void cancelAllRequests() {
        setOnOnItemFetchedListener(null);
        CANCEL_ALL_REQUESTS = true;
    }

    /**
     * Finds the first reference whose item is not yet fetched and starts loads for it and up to
     * four following references, skipping any already in progress. Example: with 12 references and
     * indices 0–6 fetched, the first is 7 and the end is min(7+5, 12)=12, so indices 7–11 are
     * started.
     */
    public void fetchMoreFeedItems() {
        int firstNonFetchedRef = -1;
        for (int i = 0; i < feedReferences.size(); i++) {
            if (!feedReferences.get(i).isItemFetched()) {
                firstNonFetchedRef = i;
                break;
            }
        }

        if (firstNonFetchedRef != -1) {
            FlowLog.d(TAG, "fetchMoreFeedItems, firstNonFetchedRef:" + firstNonFetchedRef);
            // Clamps the batch end to the list size.
            int refs_to_fetch = firstNonFetchedRef + ITEMS_TO_FETCH_COUNT > feedReferences.size() ? feedReferences.size() : firstNonFetchedRef + ITEMS_TO_FETCH_COUNT;
            for (int i = firstNonFetchedRef; i < refs_to_fetch; i++) {
                if (!CANCEL_ALL_REQUESTS) {
                    if (!feedReferences.get(i).isItemFetchInProgress()) {
                        FlowLog.d(TAG, "fetchMoreFeedItems, fetchFeedItemFromReference:" + i);
                        fetchFeedItemFromReference(feedReferences.get(i));
                    }
                } else break;
            }
        }
    }

    private void fetchFeedItemFromReference(final FeedItemReference reference) {
        // Marked before the task starts, so a second fetchMoreFeedItems call in the meantime skips
        // this reference and it is not requested twice.
        reference.setItemFetchInProgress(true);
        new LongOperation().execute(reference);
    }

    /**
     * Runs one blocking item fetch off the main thread and hands the result to the main thread in
     * onPostExecute.
     */
    private class LongOperation extends AsyncTask<FeedItemReference, Void, FeedItemData> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected FeedItemData doInBackground(FeedItemReference... params) {
            return fetchFeedItemBlocking(params[0]);
        }

        @Override
        protected void onPostExecute(FeedItemData result) {
            // A null result means the fetch failed or there was no current user. It is broadcast
            // as FEED_FETCH_FAILED unless requests were cancelled, and a success after
            // cancellation goes nowhere because the listener was cleared.
            if (result != null) {
                if (onItemFetchedListener != null) onItemFetchedListener.onItemFetched(result);
            } else if (!CANCEL_ALL_REQUESTS) {
                Intent intent = new Intent(FEED_FETCH_FAILED);
                FlowLog.d(TAG, "SENDING BROADCAST FEED_FETCH_FAILED");
                LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Must run off the main thread because each get() blocks. The item is loaded first, since its
     * comment count and owner id decide the later steps. Comment references and then each comment
     * follow in sequence, and likes are requested only for items owned by someone else. Returns
     * the filled data and marks the reference fetched, or returns null with both flags cleared.
     */
    public static FeedItemData fetchFeedItemBlocking(final FeedItemReference reference) {
        FeedItemData feedData = new FeedItemData();

        FeedItemRemoteListener remoteListener = new FeedItemRemoteListener(feedData, reference.getId());
        try {
            // Blocks until this request completes; the steps below read what the listener stored
            // in feedData.
            RemoteManager.getInstance(BaseApplication.context).getJSON(reference.getUrl() + "?pictureSize=large", remoteListener).get();

            if (feedData.getCommentsCount() > 0) {
                List<FeedCommentReference> commentReferences = new ArrayList<FeedCommentReference>();
                // Fetch comment references from backend
                FeedCommentReferenceRemoteListener remoteCommentListener = new FeedCommentReferenceRemoteListener(commentReferences);
                RemoteManager.getInstance(BaseApplication.context).getJSON(reference.getUrl() + "/comments/", remoteCommentListener).get();
                FlowLog.i(TAG, "Comments count:" + commentReferences.size());
                // Comments load one at a time in reference order, so they are added to feedData in
                // that order.
                for (int i = 0; i < commentReferences.size(); i++) {
                    FeedCommentData commentData = new FeedCommentData();
                    FeedCommentDataRemoteListener remoteCommentDataListener = new FeedCommentDataRemoteListener(commentData);
                    RemoteManager.getInstance(BaseApplication.context).getJSON(commentReferences.get(i).getUrl() + "?pictureSize=large", remoteCommentDataListener).get();
                    feedData.addComment(commentData);
                }
            }

            // Request the likes data
            if (EntityManager.getCurrentUser() == null) {
                // Without a current user neither the owner check nor the likes lookup can run. The
                // reference is left unfetched so fetchMoreFeedItems can pick it again, and the
                // AsyncTask reports the null as a failure.
                reference.setItemFetchInProgress(false);
                reference.setItemFetched(false);
                return null;
            }

            // Own items skip the likes request, so this method never sets their liked flag.
            if (feedData.getOwnerId() != EntityManager.getCurrentUser().remoteIdentifier) {
                // Narrowed to int to compare with the int ids read from the likes response.
                FeedLikesRemoteListener remoteLikesListener = new FeedLikesRemoteListener(feedData, (int) EntityManager.getCurrentUser().remoteIdentifier);
                RemoteManager.getInstance(BaseApplication.context).getJSON(reference.getUrl() + "/likes", remoteLikesListener).get();
            }
            reference.setItemFetchInProgress(false);
            reference.setItemFetched(true);

            return feedData;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached only after an InterruptedException or ExecutionException; any partly filled data
        // is dropped, and clearing the in-progress flag lets this reference be requested again.
        reference.setItemFetchInProgress(false);
        reference.setItemFetched(false);
        return null;
    }

    /**
     * Called on the main thread from onPostExecute, once for each item that loads successfully.
     */
    public interface OnItemFetchedListener {
        public void onItemFetched(FeedItemData itemData);
    }

    /**
     * Builds the type query value; the owner variants append an extra owner parameter. Example:
     * ACTIVITY_OWN gives "ACTIVITY&owner=OWN", so the query ends in "&type=ACTIVITY&owner=OWN".
     * ALL and any unlisted mode give "ALL".
     */
    private String getFilter() {
        if (filterMode == FeedFragment.FeedFilterMode.ACTIVITY) return TYPE_ACTIVITY;
        else if (filterMode == FeedFragment.FeedFilterMode.TRAINING) return TYPE_TRAINING_SESSION;
        else if (filterMode == FeedFragment.FeedFilterMode.ACTIVITY_FOLLOWED)
            return TYPE_ACTIVITY + PARAMETER_OWNER + OWNER_FOLLOWED;
        else if (filterMode == FeedFragment.FeedFilterMode.ACTIVITY_OWN)
            return TYPE_ACTIVITY + PARAMETER_OWNER + OWNER_OWN;
        else if (filterMode == FeedFragment.FeedFilterMode.TRAINING_FOLLOWED)
            return TYPE_TRAINING_SESSION + PARAMETER_OWNER + OWNER_FOLLOWED;
        else if (filterMode == FeedFragment.FeedFilterMode.TRAINING_OWN)
            return TYPE_TRAINING_SESSION + PARAMETER_OWNER + OWNER_OWN;
        else return TYPE_ALL;
    }

    /**
     * Requests one page of references on WorkService. Later pages pass oldestReference as the to=
     * cursor, so each call continues from the oldest item seen so far. Unless cancelled, the
     * request ends in a FEED_REFERENCE_FETCH_COMPLETED broadcast carrying the number of references
     * added.
     */
    public void fetchFeedReferences() {
        final String url;
        String parameters = "";
        // oldestReference is -1 until a reference has been parsed, so the first call has no
        // cursor. A reference without "modified" has lastModified 0, which sets oldestReference to
        // 0, and later calls then omit the cursor as well.
        if (oldestReference > 0) {
            parameters = "?to=" + Utils.formatMillisToISO8601(oldestReference) + "&limit=" + Integer.toString(ITEMS_TO_FETCH_COUNT) + "&type=" + getFilter();
        } else {
            parameters = "?limit=" + Integer.toString(ITEMS_TO_FETCH_COUNT) + "&type=" + getFilter();
        }
        url = FEED_REFERENCE_REQUEST_BASE_URL + parameters;
        FlowLog.d(TAG, "fetchReferences url:" + url);

        final Intent intent = new Intent(FEED_REFERENCE_FETCH_COMPLETED);
        final FeedItemReferenceRemoteListener remoteListener = new FeedItemReferenceRemoteListener(feedReferences);
        // Captured before posting, so the broadcast count covers only what this request added.
        // Example: 10 references before and 15 after gives an extra of 5.
        final int referenceSizeBeforeFetch = feedReferences.size();
        WorkService.getInstance().postWork(new Runnable() {
            @Override
            public void run() {
                try {
                    RemoteManager.getInstance(BaseApplication.context).getJSON(url, remoteListener).get();
                    FlowLog.i(TAG, "references size:" + feedReferences.size());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                // Sent after success and failure alike, because exceptions from get() are caught
                // above; receivers get the added count either way.
                if (!CANCEL_ALL_REQUESTS) {
                    // broadcast result, also for error
                    intent.putExtra(FEED_REFERENCE_COUNT, feedReferences.size() - referenceSizeBeforeFetch);
                    FlowLog.i(TAG, "SENDING BROADCAST FEED_REFERENCE_FETCH_COMPLETED");
                    LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * An inner class, not static, so it can update the manager's oldestReference and read the
     * cancel flag while parsing.
     */
    class FeedItemReferenceRemoteListener extends JSONListener {

        private List<FeedItemReference> references;

        public FeedItemReferenceRemoteListener(List<FeedItemReference> references) {
            this.references = references;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            FlowLog.e(TAG, "Error getting feed reference items: " + error.getMessage());
            ret.setError(error);
        }

        @Override
        public String getRequestID() {
            return null;
        }

        @Override
        public void onResponse(JSONObject response) {
            FlowLog.d(TAG, "Feed reference response: " + response.toString());
            try {
                JSONArray referencesArray = response.getJSONArray("feedItemReferences");
                FlowLog.i(TAG, "Refs size:" + referencesArray.length());
                FlowLog.i(TAG, "Refs:" + referencesArray.toString());
                for (int i = 0; i < referencesArray.length(); i++) {
                    // Cancellation stops adding mid-page; references already added stay in the
                    // list.
                    if (!CANCEL_ALL_REQUESTS) {
                        FeedItemReference ref = new FeedItemReference(referencesArray.getJSONObject(i));
                        // Tracks the minimum lastModified across all pages, with -1 meaning unset.
                        // Example: with the current value 1000, a reference at 900 sets 900, while
                        // one at 1200 leaves 1000.
                        if (oldestReference < 0 || oldestReference > ref.getLastModified())
                            oldestReference = ref.getLastModified();
                        references.add(ref);
                        FlowLog.i(TAG, "Added new ref");
                    } else break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ret.setResult();
        }
    }

    /**
     * Needs no manager state; it appends into a list owned by fetchFeedItemBlocking.
     */
    private static class FeedCommentReferenceRemoteListener extends JSONListener {

        private List<FeedCommentReference> references;

        public FeedCommentReferenceRemoteListener(List<FeedCommentReference> references) {
            this.references = references;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            FlowLog.e(TAG, "Error getting feed reference items: " + error.getMessage());
            ret.setError(error);
        }

        @Override
        public String getRequestID() {
            return null;
        }

        @Override
        public void onResponse(JSONObject response) {
            FlowLog.d(TAG, "Feed comment reference response: " + response.toString());
            try {
                JSONArray referencesArray = response.getJSONArray("commentReferences");
                FlowLog.i(TAG, "comment refs size:" + referencesArray.length());
                FlowLog.i(TAG, "comment refs:" + referencesArray.toString());
                for (int i = 0; i < referencesArray.length(); i++) {
                    FeedCommentReference ref = new FeedCommentReference(referencesArray.getJSONObject(i));
                    references.add(ref);
                    FlowLog.i(TAG, "Added new comment ref");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ret.setResult();
        }
    }

    private static class FeedCommentDataRemoteListener extends JSONListener {

        private FeedCommentData comment;

        public FeedCommentDataRemoteListener(FeedCommentData comment) {
            this.comment = comment;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            FlowLog.e(TAG, "Error getting feed items: " + error.getMessage());
            ret.setError(error);
        }

        @Override
        public String getRequestID() {
            return null;
        }

        @Override
        public void onResponse(JSONObject response) {
            FlowLog.d(TAG, "Comment data response: " + response.toString());
            comment.setData(response);
            ret.setResult();
        }
    }

    private static class FeedItemRemoteListener extends JSONListener {

        private String feedItemReferenceId;
        private FeedItemData feedItemData;

        public FeedItemRemoteListener(FeedItemData feedItemData, String feedItemReferenceId) {
            this.feedItemReferenceId = feedItemReferenceId;
            this.feedItemData = feedItemData;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            FlowLog.e(TAG, "Error getting feed items: " + error.getMessage());
            ret.setError(error);
        }

        @Override
        public String getRequestID() {
            return null;
        }

        @Override
        public void onResponse(JSONObject response) {
            FlowLog.d(TAG, "Feed response: " + response.toString());
            feedItemData.setData(response, feedItemReferenceId);
            ret.setResult();
        }
    }


    /**
     * Records whether the current user is among the item's likers.
     */
    private static class FeedLikesRemoteListener extends JSONListener {

        private int currentUserRemoteId;
        private FeedItemData feedItemData;

        public FeedLikesRemoteListener(FeedItemData feedItemData, int currentUserRemoteId) {
            this.feedItemData = feedItemData;
            this.currentUserRemoteId = currentUserRemoteId;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            FlowLog.e(TAG, "Error getting likes: " + error.getMessage());
            ret.setError(error);
        }

        @Override
        public String getRequestID() {
            return null;
        }

        @Override
        public void onResponse(JSONObject response) {
            // Defaults to false, so a missing or malformed "users" array records the item as not
            // liked by the current user.
            boolean isCurrentUserLiked = false;
            try {
                JSONArray users = response.getJSONArray("users");
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    // Entries without an id are skipped; the scan stops at the first match.
                    if (user.has("id") && user.getInt("id") == currentUserRemoteId) {
                        isCurrentUserLiked = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            feedItemData.setCurrentUserLiked(isCurrentUserLiked);
            ret.setResult();
        }
    }
}
