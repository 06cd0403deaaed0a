/*
 * Parses a change-log JSON object into an id and a table of Change entries keyed by change type.
 * Each Change reads its type and three timestamps; timestamp values go through
 * ReferenceUtils.parseDate. A missing key leaves the default: 0 for numbers, null for the type. A
 * JSONException is printed and ends parsing early, so fields and changes read before it are kept.
 */
package fi.velvotro.polarflow.data.reference;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLogReference {

    private static final String KEY_ID = "id";
    private static final String KEY_CHANGES = "changes";

    /**
     * Keys are change type strings such as CREATED or DELETED. Each value is the last change of
     * that type in the array.
     */
    private Hashtable<String, Change> mChangesList = new Hashtable<>();
    private long mId;

    public ChangeLogReference(JSONObject json) {
        try {
            if (json.has(KEY_ID)) {
                mId = json.getLong(KEY_ID);
            }
            if (json.has(KEY_CHANGES)) {
                JSONArray changesJsonArray = json.getJSONArray(KEY_CHANGES);
                for (int i = 0; i < changesJsonArray.length(); i++) {
                    Change c = new Change(changesJsonArray.getJSONObject(i));
                    // Keyed by change type, so a later change of the same type replaces an earlier
                    // one; a change without a type has no key and is skipped.
                    if (c.changeType != null) {
                        mChangesList.put(c.changeType, c);
                    }
                }
            }
        } catch (JSONException e) {
            // An exception on element n stops the loop, so elements 0 to n-1 stay in the table and
            // the rest are dropped.
            e.printStackTrace();
        }
    }

    /**
     * Returns the same Hashtable the constructor filled, not a copy, so edits by the caller change
     * this object.
     */
    public Hashtable<String, Change> getChangesList() {
        return mChangesList;
    }

    public long getId() {
        return mId;
    }

    /**
     * Inner (non-static) class, so each instance belongs to an enclosing ChangeLogReference, as
     * when the constructor creates it.
     */
    public class Change {
        public static final String CHANGE_TYPE_CREATED = "CREATED";
        public static final String CHANGE_TYPE_DELETED = "DELETED";

        private static final String KEY_CHANGE_TYPE = "changeType";
        private static final String KEY_CHANGE_TIME = "changeTime";
        private static final String KEY_CHANGE_OLD_START_TIME = "oldStartTime";
        private static final String KEY_CHANGE_NEW_START_TIME = "newStartTime";

        String changeType;
        long changeTime;
        long oldStartTime;
        long newStartTime;

        /**
         * Each field is read only if its key exists, so an absent key keeps null or 0.
         */
        public Change(JSONObject json) {
            try {
                if (json.has(KEY_CHANGE_TYPE)) {
                    changeType = json.getString(KEY_CHANGE_TYPE);
                }
                if (json.has(KEY_CHANGE_TIME)) {
                    changeTime = ReferenceUtils.parseDate(KEY_CHANGE_TIME, json);
                }
                if (json.has(KEY_CHANGE_OLD_START_TIME)) {
                    oldStartTime = ReferenceUtils.parseDate(KEY_CHANGE_OLD_START_TIME, json);
                }
                if (json.has(KEY_CHANGE_NEW_START_TIME)) {
                    newStartTime = ReferenceUtils.parseDate(KEY_CHANGE_NEW_START_TIME, json);
                }
            } catch (JSONException e) {
                // A failure on one key skips the keys after it; earlier fields keep their parsed
                // values.
                e.printStackTrace();
            }
        }
    }
}
