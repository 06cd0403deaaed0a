package fi.velvotro.polarflow.data.reference;

import android.text.format.DateUtils;

import fi.velvotro.polarflow.core.utils.Logger;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferenceUtils {
    private static final String TAG = "ReferenceUtils";

    /**
     * Returns 0 when the key is missing, empty, "null" or not a JSON string.
     */
    public static long parseDate(String key, JSONObject jsonObject) {
        long timestamp = 0;
        if (jsonObject.has(key)) {
            DateTimeFormatter fmt = ISODateTimeFormat.dateTime().withZoneUTC();
            try {
                String stuff = jsonObject.getString(key);
                if (!stuff.isEmpty() && !stuff.equalsIgnoreCase("null")) {
                    // A malformed date throws an IllegalArgumentException, which is caught
                    // below.
                    DateTime dt = fmt.parseDateTime(stuff);
                    // Values are rounded down to the last full second
                    timestamp = (dt.getMillis() / DateUtils.SECOND_IN_MILLIS) * DateUtils.SECOND_IN_MILLIS;
                }
            } catch (JSONException e) {
                Logger.warn(TAG, "Failed to parse date from reference JSON", e);
            } catch (IllegalArgumentException e) {
                Logger.warn(TAG, "Failed to parse date from reference JSON", e);
            }
        }
        return timestamp;
    }

    /**
     * Returns the ISO 8601 duration string (for example "PT1H2M3S") stored under the key, or null
     * when the key is missing, empty, "null" or not a JSON string.
     */
    public static String parseDuration(String key, JSONObject jsonObject) {
        if (jsonObject.has(key)) {
            try {
                String duration = jsonObject.getString(key);
                if (!duration.isEmpty() && !duration.equalsIgnoreCase("null")) {
                    return duration;
                }
            } catch (JSONException e) {
                Logger.warn(TAG, "Failed to parse duration from reference JSON", e);
            }
        }
        return null;
    }
}
