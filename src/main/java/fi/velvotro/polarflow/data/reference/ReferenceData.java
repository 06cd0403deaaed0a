/*
 * Parses the shared reference fields from a JSON object into public fields, which the Reference
 * constructor then copies. Each key is optional, and an absent key leaves its field at 0 or null.
 */
package fi.velvotro.polarflow.data.reference;

import timeutil.DateTimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReferenceData {

    protected static final String JUMP_TEST_TYPE = "jumpTestType";
    protected static final String KEY_OWN_INDEX = "ownIndex";

    private static final String KEY_CREATED = "created";
    private static final String KEY_ID = "id";
    private static final String KEY_MODIFIED = "modified";
    private static final String KEY_NATURAL_KEY = "naturalKey";
    private static final String KEY_URL = "url";

    public long id;
    public String date;
    public long naturalKey;
    public long created;
    public long modified;
    public String remotePath;

    public ReferenceData(JSONObject json) {
        try {
            if (json.has(KEY_ID)) {
                id = json.getLong(KEY_ID);
            }
            if (json.has(KEY_NATURAL_KEY)) {
                // parseDate yields UTC epoch milliseconds rounded down to a whole second, or 0 for
                // a blank, "null" or malformed value; date is then derived from that number.
                naturalKey = ReferenceUtils.parseDate(KEY_NATURAL_KEY, json);
                date = DateTimeUtils.toIsoString(naturalKey);
            }
            if (json.has(KEY_CREATED)) {
                created = ReferenceUtils.parseDate(KEY_CREATED, json);
            }
            if (json.has(KEY_MODIFIED)) {
                modified = ReferenceUtils.parseDate(KEY_MODIFIED, json);
            }
            if (json.has(KEY_URL)) {
                remotePath = json.getString(KEY_URL);
            }
        } catch (JSONException e) {
            // A failure here, such as a non-numeric id, stops parsing, and the fields set before
            // it keep their values.
            e.printStackTrace();
        }
    }
}
