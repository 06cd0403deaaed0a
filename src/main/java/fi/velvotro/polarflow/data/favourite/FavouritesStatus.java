package fi.velvotro.polarflow.data.favourite;

import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Snapshot of one domain's favourite list, keyed by ecosystem id. mSource is the domain bit (1
 * device, 2 remote, 4 local) and is used for labels and stored on references on save.
 */
public class FavouritesStatus {

    public static final String TAG = "FavouritesStatus";

    // Last modified date string of the list
    private String mLastModified = null;

    private Hashtable<String, FavouriteReference> favouriteRefs = new Hashtable<String, FavouriteReference>();

    private int mSource;

    private String mEntityName;

    /* package */
    FavouritesStatus(int source, String entityName) {
        mSource = source;
        mEntityName = entityName;
    }

    public void add(FavouriteReference reference) {
        // Add if not yet present as compared using the ecosystemId held
        // within the reference, or if newer than the present one.
        boolean add = (favouriteRefs.containsKey(reference.getEcosystemId()) == false
                || DateTimeUtils.parseMillis(favouriteRefs.get(reference.getEcosystemId()).getModifiedDate()) < DateTimeUtils
                        .parseMillis(reference.getModifiedDate()));
        if (add) {
            favouriteRefs.put(reference.getEcosystemId(), reference);
        }
    }

    public void add(String ecosystemId, String createdDate, String modifiedDate, String path, long stravaRouteSegmentId, boolean isDeleted) {
        // Create new FavouriteReference based on inputs.
        // Note! ecosystemId should NOT BE NULL or empty.
        // List of ecosystemIds of all FavouriteReferences added into this
        // FavouriteListStatus is used as a key within favouriteRreferences hash
        // table
        // and this, if null or otherwise conflicting, may create real confusion
        // in the status.

        if (ecosystemId == null || ecosystemId.length() <= 0) { throw new IllegalStateException("Trying to create favourite reference for null or zero length id"); }

        // Create favourite reference
        FavouriteReference newReference = new FavouriteReference();
        newReference.setEcosystemId(ecosystemId);
        // A null date becomes the formatted epoch 0, so any real date is newer in the comparison
        // below.
        newReference.setCreatedDate(createdDate == null ? DateTimeUtils.formatMillis(0) : DateTimeUtils.normalizeDateString(createdDate));
        newReference.setModifiedDate(modifiedDate == null ? DateTimeUtils.formatMillis(0) : DateTimeUtils.normalizeDateString(modifiedDate));
        newReference.setPath(path);
        newReference.setDeleted(isDeleted);
        newReference.setStravaRouteSegmentId(stravaRouteSegmentId);
        // Add only if not already added as compared using the ecosystemId.
        // The one with the latest modified date will be the one.
        boolean add = (favouriteRefs.containsKey(ecosystemId) == false || DateTimeUtils
                .parseMillis(favouriteRefs.get(ecosystemId).getModifiedDate()) < DateTimeUtils.parseMillis(newReference.getModifiedDate()));
        if (add) {
            favouriteRefs.put(ecosystemId, newReference);
        }
    }

    /**
     * Position is applied to whichever reference is stored for the id, even when the new one lost
     * to a newer existing reference.
     */
    public void add(String ecosystemId, String createdDate, String modifiedDate, String path, long stravaRouteSegmentId, boolean isDeleted,
                    int folderIndex) {
        add(ecosystemId, createdDate, modifiedDate, path, stravaRouteSegmentId, isDeleted);
        if (favouriteRefs.containsKey(ecosystemId)) {
            favouriteRefs.get(ecosystemId).setPosition(folderIndex);
        }
    }

    /* package */
    Hashtable<String, FavouriteReference> getFavouriteRefs() {
        return favouriteRefs;
    }

    /**
     * No identity checks. Caller must use with caution ensuring that containsEntity is true prior to calling this.
     *
     * @param ecosystemId
     * @return FavouriteReference Returns the reference. No identity check, returns null if not found.
     */
    public FavouriteReference entityFor(String ecosystemId) {
        return favouriteRefs.get(ecosystemId);
    }

    public boolean containsEntity(String ecosystemId) {
        return favouriteRefs.containsKey(ecosystemId);
    }

    public String getLastModified() {
        return mLastModified;
    }

    /* package */
    long getLastModifiedInMillis() {
        // Throws NullPointerException if lastModified was never set, because the field starts as
        // null.
        return mLastModified.length() > 0 ? DateTimeUtils.parseMillis(mLastModified) : -1;
    }

    public void setLastModified(String lastModified) {
        mLastModified = lastModified;
    }

    /**
     * Every reference is stamped with the current device id and this status's source before
     * saving.
     */
    public void save() {
        // Update device id so that all references will be associated
        // to device that the last status was retrieved from.
        String currentDeviceId = EntityManager.getCurrentTrainingComputer().getDeviceId();
        Enumeration<FavouriteReference> records = favouriteRefs.elements();
        FavouriteReference entry = null;
        while (records.hasMoreElements()) {
            entry = records.nextElement();
            entry.setDeviceId(currentDeviceId);
            entry.setSource(mSource);
            entry.save();
        }
    }

    public void clear() {
        favouriteRefs.clear();
    }

    @Override
    public String toString() {
        String statusString = String.format("* %sListStatus [%s]:", mEntityName, mSource == 1
                ? "DEVICE"
                : mSource == 2 ? "REMOTE" : "LOCAL");
        statusString += (mLastModified != null) ? "\nList lastModified: " + mLastModified : "";

        Enumeration<FavouriteReference> references = favouriteRefs.elements();
        FavouriteReference element;
        while (references.hasMoreElements()) {
            element = references.nextElement();
            statusString += "\n*    " + mEntityName + " [" + element.getCreatedDate() + ", m: " + element.getModifiedDate() + "]"
                    + (element.isCached() ? " C" : "") + (element.isDeleted() ? " D" : "U: " + element.getPath());
        }
        if (favouriteRefs.isEmpty()) {
            statusString += "\n* No " + mEntityName + "s at " + (mSource == 1 ? "DEVICE" : mSource == 2 ? "REMOTE" : "LOCAL");
        }
        return statusString;
    }

    public static class FavouriteListListener extends FlowJsonListener {

        private FavouritesStatus remoteListStatus;
        private String referencesName;

        FavouriteListListener(String referencesName, FavouritesStatus remoteListStatus) {
            this.referencesName = referencesName;
            this.remoteListStatus = remoteListStatus;
        }

        @Override
        public void onResponse(JsonResponse response) {
            JSONObject json = response.getData();
            try {
                Logger.debug(TAG, "Full response" + json.toString());
                // Take last modified string for later use
                remoteListStatus.mLastModified = json.has("modified") ? json.getString("modified") : "";
                JSONArray entities = json.getJSONArray(referencesName);
                // Add the entity references to domain status
                JSONObject entity;
                String ecosystemId, createdDate, modifiedDate, path;
                long stravaRouteSegmentId;
                final int size = entities.length();
                for (int i = 0; i < size; i++) {
                    entity = entities.getJSONObject(i);
                    // The numeric server id is stored as a string so it matches locally stored
                    // ecosystem ids.
                    ecosystemId = String.valueOf(entity.getLong("id"));
                    createdDate = DateTimeUtils.normalizeDateString(entity.getString("created"));
                    modifiedDate = DateTimeUtils.normalizeDateString(entity.getString("modified"));
                    path = entity.getString("url");
                    stravaRouteSegmentId = entity.has("stravaRouteReference") && entity.get("stravaRouteReference") != JSONObject.NULL
                            ? entity.getJSONObject("stravaRouteReference").getLong("id")
                            : 0;
                    Logger.debug(TAG, "Reference" + i + ": " + (stravaRouteSegmentId != 0 ? "StravaSegment" : "NormalFavourite"));
                    // The syncToTrainingComputer flag defaults to true when absent; its negation is
                    // what gets passed as the isDeleted argument.
                    boolean syncToTc = entity.has("syncToTrainingComputer") ? entity.getBoolean("syncToTrainingComputer") : true;
                    // The array index i becomes the favourite's position; this is what drives
                    // folder ordering and the position checks.
                    remoteListStatus.add(ecosystemId, createdDate, modifiedDate, path, stravaRouteSegmentId, !syncToTc, i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mWebFuture.complete();
        }
    }
}
