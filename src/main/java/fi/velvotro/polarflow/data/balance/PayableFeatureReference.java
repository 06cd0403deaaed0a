/*
 * Parses one payable feature JSON object into public fields that are then copied into an entity.
 * Text fields are taken as they are, and the id is read as a string and parsed to a long. The
 * three time fields go through parseDate, which turns ISO date time strings into UTC epoch millis.
 * Missing, empty or literal "null" values leave the numeric fields at 0.
 */
package fi.velvotro.polarflow.data.balance;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data class holding payable feature values parsed from remote JSON
 */
public class PayableFeatureReference {

    private static final String KEY_PAYABLE_FEATURE_ID = "id";                                      // long
    private static final String KEY_PAYABLE_FEATURE_NAME = "name";                                  // string
    private static final String KEY_PAYABLE_FEATURE_DESCRIPTION = "description";                    // string
    private static final String KEY_PAYABLE_FEATURE_VALIDITY_PERIOD = "validity_period";            // ISO date time
    private static final String KEY_PAYABLE_FEATURE_SERVICE_ID = "serviceId";                       // string
    private static final String KEY_PAYABLE_FEATURE_CREATED = "created";                            // ISO date time
    private static final String KEY_PAYABLE_FEATURE_MODIFIED = "modified";                          // ISO date time

    // temporary variables to keep the data
    public long featureId;
    public String name;
    public String description;
    public long validityPeriod;
    public String serviceId;
    public long created;
    public long modified;


    public PayableFeatureReference(JSONObject payableFeature) {
        try {
            // The id is read as a string and then parsed, so both a JSON number 42 and the text
            // "42" give 42; an empty value or "null" leaves 0.
            if (payableFeature.has(KEY_PAYABLE_FEATURE_ID)) {
                String temp = payableFeature.getString(KEY_PAYABLE_FEATURE_ID);
                if (temp.length() > 0 && !temp.equalsIgnoreCase("null")) {
                    featureId = Long.parseLong(temp);
                }
            }
            if (payableFeature.has(KEY_PAYABLE_FEATURE_NAME)) {
                name = payableFeature.getString(KEY_PAYABLE_FEATURE_NAME);
            }
            if (payableFeature.has(KEY_PAYABLE_FEATURE_DESCRIPTION)) {
                description = payableFeature.getString(KEY_PAYABLE_FEATURE_DESCRIPTION);
            }
            if (payableFeature.has(KEY_PAYABLE_FEATURE_SERVICE_ID)) {
                serviceId = payableFeature.getString(KEY_PAYABLE_FEATURE_SERVICE_ID);
            }

            // Dates are parsed after the text fields, so a JSONException in an earlier read skips
            // them and leaves them at 0.
            validityPeriod = parseDate(KEY_PAYABLE_FEATURE_VALIDITY_PERIOD, payableFeature);
            created = parseDate(KEY_PAYABLE_FEATURE_CREATED, payableFeature);
            modified = parseDate(KEY_PAYABLE_FEATURE_MODIFIED, payableFeature);

        } catch (JSONException e) {
            // The error is only reported; the object keeps the fields set before it and is still
            // returned to the caller.
            e.printStackTrace();
        }
    }

    // Parses an ISO date time value into UTC milliseconds, 0 when missing or empty
    private static long parseDate(String key, JSONObject payableFeature) {
        if (payableFeature.has(key)) {
            // withZoneUTC sets the zone of the result, but the offset in the string still decides
            // the instant, so equal instants sent with different offsets give equal millis. A
            // string that does not match the format throws IllegalArgumentException from Joda,
            // which the catch below does not handle.
            DateTimeFormatter formatter = ISODateTimeFormat.dateTime().withZoneUTC();
            try {
                String temp = payableFeature.getString(key);
                if (temp.length() > 0 && !temp.equalsIgnoreCase("null")) {
                    return formatter.parseDateTime(temp).getMillis();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
