/*
 * Represents a stored list of payable features and refreshes it from the server. Features are
 * found by querying the database for rows whose PAYABLE_FEATURE_LIST column equals this list's id,
 * and name lookups scan that result without regard to case. The sync task works in three steps: it
 * deletes this list's stored features, requests the remote list and waits while the listener
 * collects parsed references, then builds a feature from each reference and attaches it through
 * addPayableFeature. The task and its listener share one references list, which is filled before
 * the blocking wait returns.
 */
package fi.velvotro.polarflow.data.balance;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.payablefeatures.PayableFeature;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * Entity representing list of PayableFeatures
 */
public class PayableFeatureList extends Entity {

    @Ignore private static final String TAG = "PayableFeatureList";
    @Ignore private static final String TAG_SYNC = "PayableFeatureListSync";
    @Ignore private static final String KEY_PAYABLE_FEATURE_LIST = "payableFeatures";

    // feature names
    @Ignore public static final String PAYABLE_FEATURE_POLAR_BALANCE = "Polar Balance";

    public PayableFeatureList() {
    }

    ////////////////////////////////////////////////////////////////////////////
    // External methods
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Adds payable feature to this list. If the feature already belongs to a list, this is ignored
     *
     * @param payableFeature payable feature
     */
    public void addPayableFeature(PayableFeature payableFeature) {
        // If payable feature has no list, then it is new in this list
        if (payableFeature.getPayableFeatureList() == null) {
            // Links the feature before saving so the stored row carries this list's id and later
            // queries find it.
            payableFeature.setPayableFeatureList(this);
            payableFeature.save();
        }
    }

    /**
     * Returns the first feature whose name equals the argument ignoring case, so "polar balance"
     * matches "Polar Balance"; returns null when nothing matches, including when no features are
     * stored.
     */
    public PayableFeature getPayableFeature(String name) {
        for (PayableFeature feature : getPayableFeatures()) {
            if (feature.getName().equalsIgnoreCase(name)) {
                return feature;
            }
        }
        return null;
    }

    public boolean hasPayableFeature(String name) {
        return getPayableFeature(name) != null;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Entity Inherited Methods
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public SyncTask syncTask() {
        return new PayableFeatureListSyncTask();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Internal Helper Methods
    ////////////////////////////////////////////////////////////////////////////

    private List<PayableFeature> getPayableFeatures() {
        // Each call runs a fresh query, so the result reflects the rows stored at that moment.
        return PayableFeature.find(PayableFeature.class, "PAYABLE_FEATURE_LIST = ?", String.valueOf(getId()));
    }

    ////////////////////////////////////////////////////////////////////////////
    // PayableFeatureListSyncTask class
    ////////////////////////////////////////////////////////////////////////////
    private class PayableFeatureListSyncTask extends LegacySyncTask {

        @Override
        public SyncTaskResult call() throws Exception {
            Logger.info(TAG_SYNC, "PayableFeatureListSyncTask SyncTask");
            // Without a reachable server the stored features are left as they are and the sync
            // still reports success.
            if (!isRemoteAvailable) { //if server not available
                return new SyncTaskResult.Success(false, false);
            }

            String requestUrl = EntityManager.getCurrentUser().getRemotePath();

            requestUrl += "/payable-features/list";

            // Delete local payable features; they are replaced by the remote list
            List<PayableFeatureReference> payableFeatureReferences = new ArrayList<>();
            PayableFeatureListSyncTaskListener listener = new PayableFeatureListSyncTaskListener(requestUrl, payableFeatureReferences);

            // The deletion runs before the request, so if the request fails the list stays empty
            // until a later sync succeeds.
            PayableFeature.deleteAll(PayableFeature.class, "PAYABLE_FEATURE_LIST = ? ", String.valueOf(PayableFeatureList.this.getId()));

            try {
                // Blocks until the listener completes or fails the shared future; the references
                // list is read only after this returns.
                remoteManager.requestJson(requestUrl, listener).get();
            } catch (Exception e) {
                Logger.error(TAG_SYNC, "Failed to get payable features list from remote: " + e.getMessage());
                // A JSON parsing cause is treated as a finished sync with nothing stored, while
                // any other error reports the task as failed.
                if (e.getCause() instanceof JSONException) {
                    return new SyncTaskResult.Success(false, false);
                } else {
                    return SyncTaskResult.Failed.INSTANCE;
                }
            }

            // Runs after the wait and turns each collected reference into a feature;
            // addPayableFeature then links and saves each one that has no list yet.
            for (PayableFeatureReference payableFeatureReference : payableFeatureReferences) {
                PayableFeature payableFeature = new PayableFeature(payableFeatureReference);
                addPayableFeature(payableFeature);
            }

            return new SyncTaskResult.Success(false, false);
        }

        @Override
        public String getName() {
            return "PayableFeatureListSyncTask";
        }

        /**
         * Collects parsed references into the list owned by the enclosing call and signals the end
         * of the request through mWebFuture, which that call waits on.
         */
        private class PayableFeatureListSyncTaskListener extends FlowJsonListener {

            String requestUrl;
            List<PayableFeatureReference> payableFeatureReferences;

            public PayableFeatureListSyncTaskListener(String requestUrl, List<PayableFeatureReference> payableFeatureReferences) {
                super();
                this.requestUrl = requestUrl;
                this.payableFeatureReferences = payableFeatureReferences;
            }

            @Override
            public void onResponse(JsonResponse response) {
                JSONObject json = (JSONObject) response.getData();

                try {
                    // A response without the payableFeatures key leaves the references empty, so
                    // the sync ends with no stored features.
                    if (json.has(KEY_PAYABLE_FEATURE_LIST)) {
                        JSONArray payableFeaturerArray = json.getJSONArray(KEY_PAYABLE_FEATURE_LIST);
                        int payableFeatures = payableFeaturerArray.length();
                        for (int j = 0; j < payableFeatures; j++) {
                            JSONObject payableFeature = payableFeaturerArray.getJSONObject(j);
                            PayableFeatureReference payableFeatureReference = new PayableFeatureReference(payableFeature);
                            payableFeatureReferences.add(payableFeatureReference);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop but keeps the references added so far, and the
                    // future is still completed below.
                    e.printStackTrace();
                }
                mWebFuture.complete();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // JSON causes are passed on unwrapped so the waiting call can tell them apart from
                // other errors.
                if (volleyError.getCause() instanceof JSONException) {
                    mWebFuture.fail((JSONException) volleyError.getCause());
                } else {
                    Logger.error(TAG_SYNC, "* Get PayableFeatureList [REMOTE]: " + requestUrl + "\n* Error response:" + volleyError.getMessage());
                    mWebFuture.fail(volleyError);
                }
            }
        }
    }
}
