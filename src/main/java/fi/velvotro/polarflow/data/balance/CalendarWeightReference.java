/*
 * Holds one remote calendar-weight entry parsed from a JSON object, with its start time converted
 * to milliseconds for use as the local entry's date.
 */
package fi.velvotro.polarflow.data.balance;

import fi.velvotro.polarflow.util.DateUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarWeightReference {
    private String endTime;
    private long localSnapshotTime;
    private String startTime;
    private float value;

    /**
     * Reads startTime, endTime and value in that order. A missing or mistyped key stops parsing at
     * that point, and the later fields keep their defaults of null or 0, leaving localSnapshotTime
     * at 0.
     */
    public CalendarWeightReference(JSONObject json) {
        try {
            this.startTime = json.getString("startTime");
            this.endTime = json.getString("endTime");
            this.value = (float) json.getDouble("value");
            // The sync matches local rows by the start time, not the end time.
            this.localSnapshotTime = fi.velvotro.polarflow.util.DateTimeUtils.parseIsoMillis(this.startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getEndTime() {
        return this.endTime;
    }

    public long getLocalSnapshotTime() {
        return this.localSnapshotTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public float getValue() {
        return this.value;
    }

    public String toString() {
        // Prints the value to one decimal place, e.g. 72.46 prints as 72.5.
        return String.format("Calendar weight startTime %s endTime %s value %.1f", new Object[] { this.startTime, this.endTime, Float.valueOf(this.value) });
    }
}
