/*
 * Fetches the service's list of sport profile references over HTTP and keeps it as a map keyed by
 * the id each JSON entry carries. getSportProfilesFromRepository issues the request with this
 * object as the listener. onResponse parses the reply, records the list's modified time, and
 * completes or fails the inherited mWebFuture. getReferences then folds in profiles that callers
 * put into the created-profiles map, keyed by their new identifier.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

import providers.RemoteManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.util.SyncLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fi.velvotro.polarflow.network.response.JsonResponse;

import dagger.hilt.android.EntryPointAccessors;

public class ServiceReferenceListBuilder extends FlowJsonListener {

    private final RemoteManager mRemoteManager;
    private final String mBaseUrl;
    private final SyncLogger mLogger;
    private final Map<Long, SportProfileReference> mCreatedProfiles;
    private DateTime mListModified;
    private Map<Long, SportProfileReference> mRemoteList;

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface HiltEntryPoint {
        SportCoroutineAdapter getSportCoroutineAdapter();
    }

    private ServiceReferenceListBuilder() {
        mRemoteManager = null;
        mBaseUrl = null;
        mLogger = null;
        mCreatedProfiles = null;
    }

    /**
     * Returns the live map, which starts empty; callers fill it and getReferences reads from it.
     */
    public Map<Long, SportProfileReference> getCreatedProfiles() {
        return mCreatedProfiles;
    }

    public DateTime getListModified() {
        return mListModified;
    }

    /**
     * Mutates the remote list in place, adding each created profile under its new identifier
     * unless a remote entry already holds that key. Returns null if no response has been parsed
     * yet.
     */
    public Map<Long, SportProfileReference> getReferences() {
        if (mRemoteList != null) {
            for (SportProfileReference createdProfile : mCreatedProfiles.values()) {
                if (!mRemoteList.containsKey(createdProfile.getNewIdentifier())) {
                    mRemoteList.put(createdProfile.getNewIdentifier(), createdProfile);
                }
            }
        }

        return mRemoteList;
    }

    public boolean getSportProfilesFromRepository() throws InterruptedException {
        boolean serviceResponseOk = false;
        // The page limit equals the number of sports the SportCoroutineAdapter knows, fetched
        // through the Hilt entry point; with 120 sports the URL ends in
        // "/sport-profiles/list/uris?limit=120".
        int sportCount = EntryPointAccessors.fromApplication(BaseApplication.instance, HiltEntryPoint.class)
                .getSportCoroutineAdapter().getSports().size();
        String listUrl = mBaseUrl + "/sport-profiles/list/uris?limit=" + sportCount;

        try {
            mRemoteManager.request(listUrl, this).get();
            serviceResponseOk = true;
        } catch (InterruptedException | ExecutionException e) {
            mLogger.error().append("Failed to get sport profiles from service").exception(e).log();
            // Restores the thread's interrupt flag, which catching InterruptedException clears, so
            // code further up can still see the interruption.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }

        return serviceResponseOk;
    }

    @Override
    public void onResponse(JsonResponse response) {
        JSONObject responseJson = response.getJson();
        try {
            // Set before the array is parsed, so a JSONException later in this block still leaves
            // a new modified time and a partly filled list behind.
            mListModified = DateTime.parse(responseJson.getString("modified"));
            JSONArray profileArray = responseJson.getJSONArray("sportProfileReferenceList");
            // Each response replaces the previous list rather than merging into it.
            mRemoteList = new HashMap<Long, SportProfileReference>();
            for (int i = 0; i < profileArray.length(); i++) {
                long sportId = profileArray.getJSONObject(i).getLong("id");
                DateTime lastModified = DateTime.parse(profileArray.getJSONObject(i).getString("modified"));
                // The array position becomes the profile index, and the JSON "id" goes in the slot
                // the other builders use for the identifier, with null in the sport id slot.
                mRemoteList.put(sportId, new SportProfileReference(i, sportId, null, lastModified, false));
            }
            mWebFuture.complete();
        } catch (JSONException e) {
            mWebFuture.fail(e);
        }
    }

    /**
     * The created-profiles map starts empty here; the remote list and modified time stay null
     * until a response is parsed.
     */
    public ServiceReferenceListBuilder(SyncLogger logger, RemoteManager remoteManager, String baseUrl) {
        mLogger = logger;
        mRemoteManager = remoteManager;
        mBaseUrl = baseUrl;
        mCreatedProfiles = new HashMap<Long, SportProfileReference>();
    }
}
