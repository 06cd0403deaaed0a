/*
 * Gathers, for one entity type and one sync source, references to that type's records keyed by
 * date string, keeping per date only the reference with the latest modification time. Two
 * listeners fill a status from server JSON: one from a reference list, the other from change logs,
 * which it adds as deleted references. Both complete the web future whatever the outcome. The
 * static remove methods then prune dated entries outside a window, but keep references whose
 * modification time is the epoch, which the add methods store when no time was given.
 */
package fi.velvotro.polarflow.data;

import timeutil.DateTimeUtils;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.reference.ChangeLogReference;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.util.FormatUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

@SuppressWarnings("unused")
public class EntityListStatus {

    public static final String TAG = "EntityListStatus";
    /**
     * Holds an Entity flag; toString labels any value other than DEVICE or REMOTE as LOCAL.
     */
    public int source;
    /**
     * Modification time of the list as a whole, separate from each reference's own; null until a
     * response sets it.
     */
    private String lastModified = null;
    private final String entityName;
    // Date string -> entity reference
    private final java.util.Hashtable<String, EntityReference> entityRefs = new Hashtable<>();

    /**
     * A reference replaces the one under its date only if its lastModified parses to a strictly
     * later instant, so on a tie the first one stays.
     */
    public void add(EntityReference entityRef) {
    /*
     * Check if already in list by same date and add to list if modified later
     */
        if (!this.entityRefs.containsKey(entityRef.getDateString())
                || (FormatUtils.parseIsoMillis(this.entityRefs.get(entityRef.getDateString()).getLastModified()) < FormatUtils
                .parseIsoMillis(entityRef.getLastModified()))) {
            this.entityRefs.put(entityRef.getDateString(), entityRef);
        }
    }

    public void add(String dateString, String lastModified, String ecosystemId, String path, boolean deleted) {
        // Accepts lengths 7, 10, or 23 and more; null or any other shorter length throws
        // IllegalArgumentException, which the listeners catch per entry.
        if (dateString == null || dateString.length() < 23 && dateString.length() != 7 && dateString.length() != 10) {
            throw new IllegalArgumentException(
                    "Trying to create Entity reference for null or invalid date");
        }
        // The suffix becomes part of the map key, so callers must look such a date up with the "Z"
        // appended.
        if (dateString.length() == 23) {
            // date-time without zone designator, treated as UTC
            dateString += "Z";
        }
        EntityReference entityRef = new EntityReference();
        entityRef.setDateString(dateString);
        entityRef.setEcosystemId(ecosystemId);
        // A missing time becomes the ISO string for epoch 0, which loses to any later time below
        // and marks the entry as unsynced for the remove methods.
        entityRef.setLastModified((lastModified == null ? timeutil.DateTimeUtils.toIsoString(0L) : timeutil.DateTimeUtils.normalizeIsoDateTime(lastModified)));
        entityRef.setPath(path);
        entityRef.setDeleted(deleted);
    /*
     * Check if already in list by same date and add to list if modified later
     */
        if (!this.entityRefs.containsKey(dateString)
                || FormatUtils.parseIsoMillis(this.entityRefs.get(dateString).getLastModified()) < FormatUtils
                .parseIsoMillis(entityRef.getLastModified())) {
            this.entityRefs.put(dateString, entityRef);
        }
    }

    public void add(String dateString, String lastModified, String ecosystemId, String path, boolean deleted, int position) {
        // Leaves the date rules to the base add, then sets the position on whatever reference the
        // table holds under the caller's date string, which may be an earlier one that add kept.
        this.add(dateString, lastModified, ecosystemId, path, deleted);
        if (this.entityRefs.containsKey(dateString)) {
            this.entityRefs.get(dateString).setPosition(position);
        }
    }

    public void add(String dateString, String lastModified, String ecosystemId, String path, boolean deleted, boolean synctodevice) {
        this.add(dateString, lastModified, ecosystemId, path, deleted);
        if (this.entityRefs.containsKey(dateString)) {
            this.entityRefs.get(dateString).setSyncToDevice(synctodevice);
        }
    }

    public void add(String dateString, String lastModified, String ecosystemId, String path, boolean deleted,
                    int position, boolean synctodevice) {
        // Chains through the position overload, so position and syncToDevice land on the same
        // stored reference.
        this.add(dateString, lastModified, ecosystemId, path, deleted, position);
        if (this.entityRefs.containsKey(dateString)) {
            this.entityRefs.get(dateString).setSyncToDevice(synctodevice);
        }
    }

    public EntityListStatus(int source, String entityName) {
        this.source = source;
        this.entityName = entityName;
    }

    /**
     * dateFrom is epoch milliseconds, and each key is parsed as a full ISO date-time in UTC.
     * getEntityRefs returns the live table, so iter.remove shrinks the status itself without a
     * ConcurrentModificationException. Example: an entry dated before dateFrom stays when its
     * modified time is zero and is removed for any other time.
     */
    public static void removeObsoleteEntities(EntityListStatus listStatus, long dateFrom) {
        final DateTimeFormatter dtf = ISODateTimeFormat.dateTime().withZoneUTC();
        Iterator<Map.Entry<String, EntityReference>> iter = listStatus.getEntityRefs().entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, EntityReference> entrySet = iter.next();
            long dateTaken = dtf.parseDateTime(entrySet.getValue().getDateString()).getMillis();
            long lastModified = dtf.parseDateTime(entrySet.getValue().getLastModified()).getMillis();

            // remove if dateTaken (ie. key) is older than dateFrom, and
            // lastModified != 0 (marker for entity that has not been synced yet)
            if (dateTaken < dateFrom && lastModified != 0) {
                iter.remove();
            }
        }
    }

    /**
     * Same pruning against an inclusive LocalDate range: keys are read with LocalDate.parse, and a
     * key equal to dateFrom or dateTo is kept since only isBefore or isAfter removes.
     */
    public static void removeSyncedOutOfRangeDateEntities(EntityListStatus listStatus, LocalDate dateFrom, LocalDate dateTo) {
        final DateTimeFormatter dtf = ISODateTimeFormat.dateTime().withZoneUTC();
        Iterator<Map.Entry<String, EntityReference>> iter = listStatus.getEntityRefs().entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, EntityReference> entrySet = iter.next();
            LocalDate dateTaken = LocalDate.parse(entrySet.getValue().getDateString());
            long lastModified = dtf.parseDateTime(entrySet.getValue().getLastModified()).getMillis();

            // remove if dateTaken (ie. key) is out of range dateFrom-dateTo, and
            // lastModified != 0 (marker for entity that has not been synced yet)
            if ((dateTaken.isBefore(dateFrom) || dateTaken.isAfter(dateTo)) && lastModified != 0) {
                iter.remove();
            }
        }
    }

    /**
     * Empty this reference list
     */
    public void clear() {
        this.entityRefs.clear();
    }

    /**
     * This list contains the date string
     *
     * @param date date string
     * @return true if list contains entity with the date
     */
    public boolean containsEntity(String date) {
        return this.entityRefs.containsKey(date);
    }

    /**
     * Return the reference for date
     *
     * @param date date string
     * @return {@link EntityReference} with date string or null
     */
    public EntityReference entityFor(String date) {
        return this.entityRefs.get(date);
    }

    public java.util.Hashtable<String, EntityReference> getEntityRefs() {
        return this.entityRefs;
    }

    public String getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder(String.format("* %sListStatus [%s]:", this.entityName,
                (this.source == Entity.DEVICE ? "DEVICE" : (this.source == Entity.REMOTE ? "REMOTE" : "LOCAL"))));
        ret.append((this.lastModified != null ? "\nList lastModified: " + this.lastModified : ""));
        // Deleted references print " D"; the rest print "U: " and their path.
        for (EntityReference r : this.entityRefs.values()) {
            ret.append("\n*    ").append(this.entityName).append(" [").append(r.getDateString())
                    .append(", m: ").append(r.getLastModified()).append("]").append(r.isDeleted() ? " D" : "U: " + r.getPath());
        }
        if (this.entityRefs.isEmpty()) {
            ret.append("\n* No ").append(this.entityName).append("s at ").append((this.source == Entity.DEVICE ? "DEVICE" : (this.source == Entity.REMOTE ? "REMOTE" : "LOCAL")));
        }
        return ret.toString();
    }

    /**
     * Fills a status from a reference list response: each entry of the named array is added by its
     * naturalKey (the entity's date) with its modified time, id and url. The list's own "modified"
     * becomes the status's lastModified. An entry with an invalid date is skipped.
     */
    public static class EntityListListener extends FlowJsonListener {
        private final String referencesName;
        private final EntityListStatus listStatus;

        public EntityListListener(String referencesName, EntityListStatus listStatus) {
            this.referencesName = referencesName;
            this.listStatus = listStatus;
        }

        @Override
        public void onResponse(JsonResponse response) {
            // A missing "naturalKey" or "id" throws JSONException, caught by the outer block, so
            // the remaining references are skipped; an invalid date skips only its own entry. The
            // numeric id is stored as its decimal string.
            try {
                JSONObject json = response.getData();
                if (json.has("modified")) {
                    listStatus.setLastModified(json.getString("modified"));
                }
                if (json.has(referencesName)) {
                    JSONArray references = json.getJSONArray(referencesName);
                    for (int i = 0; i < references.length(); i++) {
                        JSONObject reference = references.getJSONObject(i);
                        try {
                            listStatus.add(reference.getString("naturalKey"), reference.optString("modified", null),
                                    String.valueOf(reference.getLong("id")), reference.optString("url", null), false);
                        } catch (IllegalArgumentException e) {
                            Logger.error(TAG, "Skipped " + listStatus.entityName + " reference: " + reference, e);
                        }
                    }
                }
            } catch (JSONException e) {
                Logger.error(TAG, "Invalid " + referencesName + " response", e);
            }
            // Runs after both success and JSON failure, so a waiting caller is released even when
            // the response was invalid.
            mWebFuture.complete();
        }
    }

    /**
     * Reads a change-log response: every change log goes to the given list (when there is one), and
     * each deletion is added to the status as a deleted entry at the old start time, modified at the
     * change time, so the sync removes it from the other domains.
     */
    public static class EntityChangeLogsListener extends FlowJsonListener {
        private final String url;
        private final String changeLogsName;
        private final EntityListStatus listStatus;
        private final List<ChangeLogReference> changeLogs;

        public EntityChangeLogsListener(String url, String changeLogsName, EntityListStatus listStatus, List changeLogs) {
            this.url = url;
            this.changeLogsName = changeLogsName;
            this.listStatus = listStatus;
            this.changeLogs = changeLogs;
        }

        @Override
        public void onResponse(JsonResponse response) {
            try {
                JSONObject json = response.getData();
                // A missing array reads as empty, so the method logs zero and still completes the
                // future.
                JSONArray logs = json.has(changeLogsName) ? json.getJSONArray(changeLogsName) : new JSONArray();
                Logger.debug(TAG, logs.length() + " " + changeLogsName + " from " + url);
                for (int i = 0; i < logs.length(); i++) {
                    JSONObject log = logs.getJSONObject(i);
                    // With a null list only the deletions reach the status.
                    if (changeLogs != null) {
                        changeLogs.add(new ChangeLogReference(log));
                    }
                    JSONArray changes = log.optJSONArray("changes");
                    for (int j = 0; changes != null && j < changes.length(); j++) {
                        JSONObject change = changes.getJSONObject(j);
                        // Only deletions carrying an oldStartTime touch the status; other changes
                        // go only into changeLogs.
                        if (ChangeLogReference.Change.CHANGE_TYPE_DELETED.equals(change.optString("changeType")) && change.has("oldStartTime")) {
                            try {
                                // Subject to the newest-wins rule: the deletion replaces a
                                // reference at that start time only if its changeTime is later. A
                                // missing changeTime becomes the epoch and loses to any newer
                                // reference, and a log without an id yields "0".
                                listStatus.add(change.getString("oldStartTime"), change.optString("changeTime", null),
                                        String.valueOf(log.optLong("id")), log.optString("url", null), true);
                            } catch (IllegalArgumentException e) {
                                Logger.error(TAG, "Skipped " + listStatus.entityName + " change log: " + log, e);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Logger.error(TAG, "Invalid " + changeLogsName + " response", e);
            }
            mWebFuture.complete();
        }
    }
}
