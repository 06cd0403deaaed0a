/*
 * Persists one day's activity samples for a DailyActivitySamplesList and manages its child
 * ActivitySamplesProto rows, which are split into the one "service" source and any other source,
 * treated as device data. updateOrCreateActivitySamplesProto finds or saves the parent row for a
 * list and date. It then finds or creates the child that matches the number and source, stores the
 * bytes and saves it. Device children are held in an in-memory list that is not persisted. That
 * list is filled lazily from the database, replaced when a new device child is created, and
 * cleared when device rows are deleted.
 */
package fi.velvotro.polarflow.data.activity;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.LocationSample;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivitySamples;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class ActivitySamples extends Entity {

    final String date;
    private long lastModified;
    Identifier identifier;
    @Ignore
    private List<ActivitySamplesProto> cachedDeviceSampleProtoList = new ArrayList<>();
    private DailyActivitySamplesList dailyActivitySamplesList;
    /**
     * Stored as 1 or 0 and read through isReadyForFinalization and setReadyForFinalization.
     */
    private int readyForFinalization;

    /**
     * A no-argument constructor that leaves date and identifier null, so toString and
     * getLastModified cannot be used on an instance that is left in this state.
     */
    public ActivitySamples() {
        date = null;
        identifier = null;
        lastModified = 0;
    }

    /**
     * Builds an unsaved parent whose device cache holds one child per given proto. Each child is
     * made with the no-argument constructor, so it has no number, source or parent link.
     */
    static ActivitySamples createTemporaryActivitySamples(List<PbActivitySamples> activitySamplesList, String date, DailyActivitySamplesList dailyActivitySamplesList) {
        ActivitySamples activitySamples = new ActivitySamples(dailyActivitySamplesList, date);

        List<ActivitySamplesProto> tmpDeviceSamplesProto = new ArrayList<>();
        for (PbActivitySamples dev : activitySamplesList) {
            ActivitySamplesProto deviceSamples = new ActivitySamplesProto();
            deviceSamples.setProtoBytes(dev.toByteArray());
            tmpDeviceSamplesProto.add(deviceSamples);
        }
        activitySamples.cachedDeviceSampleProtoList = tmpDeviceSamplesProto;
        return activitySamples;
    }

    public static ActivitySamplesProto updateOrCreateActivitySamplesProto(DailyActivitySamplesList dailyActivitySamplesList, String date, String sourceDevice, String number, byte[] protoData) {
        // If several rows match the list and date, only the first is used.
        List<ActivitySamples> activitiesSamplesList = SugarRecord.find(ActivitySamples.class, "DAILY_ACTIVITY_SAMPLES_LIST = ? AND DATE = ?", dailyActivitySamplesList.getId().toString(), date);
        ActivitySamples activitySamples;
        // Create and save activity samples if not yet saved
        if (!activitiesSamplesList.isEmpty()) {
            activitySamples = activitiesSamplesList.get(0);
        } else {
            activitySamples = new ActivitySamples(dailyActivitySamplesList, date);
            // Saved before the child query runs, because that query needs this row's id.
            activitySamples.save();
            activitiesSamplesList.add(activitySamples);
        }

        // The number is reduced to the first match of NUMBER_PATTERN, and becomes "0" when nothing
        // matches.
        final Matcher matcher = LocationSample.NUMBER_PATTERN.matcher(number);
        if (matcher.find()) {
            number = matcher.group(0);
        } else {
            number = "0";
        }

        // Check if activity samples proto contains samples already
        String andSourceBinaryOperator = "SOURCE";
        // Any source other than SOURCE_SERVICE, including null, counts as device data.
        final boolean isDeviceSamples = !ActivitySamplesProto.SOURCE_SERVICE.equals(sourceDevice);
        if (isDeviceSamples) {
            andSourceBinaryOperator += " != ?";
        } else {
            andSourceBinaryOperator += " = ?";
        }

        // The bound literal "service" is the same value as SOURCE_SERVICE, so the query selects
        // either all device rows or only the service row of this parent.
        List<ActivitySamplesProto> protoList = SugarRecord.findWithQuery(ActivitySamplesProto.class, "SELECT * FROM ACTIVITY_SAMPLES_PROTO WHERE ACTIVITY_SAMPLES = ? AND " + andSourceBinaryOperator, activitySamples.getId().toString(), "service");
        ActivitySamplesProto activitySamplesProto = null;

        for (ActivitySamplesProto p : protoList) {
            // Within that set, a child is reused only if both its number and its exact source
            // match.
            if (p.getNumber().equals(number) && p.getSource().equals(sourceDevice)) {
                activitySamplesProto = p;
                break;
            }
        }

        if (activitySamplesProto == null) {
            activitySamplesProto = new ActivitySamplesProto(activitySamples, number, sourceDevice);
            protoList.add(activitySamplesProto);
            activitySamplesProto.activitySamples = activitySamples;
            if (isDeviceSamples) {
                // The new device child is added to the queried device list, and that list becomes
                // the parent's cache.
                activitySamples.cachedDeviceSampleProtoList = protoList;
            }
        }

        activitySamplesProto.setProtoBytes(protoData);
        // The bytes are written on every call, so repeated syncs of the same number and source
        // overwrite one row.
        activitySamplesProto.save();

        return activitySamplesProto;
    }

    void deleteAllDeviceSamples() {
        SugarRecord.deleteAll(ActivitySamplesProto.class, "ACTIVITY_SAMPLES = ? AND SOURCE != ?", String.valueOf(getId()), ActivitySamplesProto.SOURCE_SERVICE);
        // The cache is cleared as well, so that a later getDeviceSampleProtoList reloads from the
        // now empty table.
        cachedDeviceSampleProtoList.clear();
    }

    public String getDate() {
        return date;
    }

    List<ActivitySamplesProto> getDeviceSampleProtoList() {
        // An empty cache triggers a query on every call, including when the database really has no
        // device rows.
        if (cachedDeviceSampleProtoList.isEmpty()) {
            List<ActivitySamplesProto> list = SugarRecord.findWithQuery(ActivitySamplesProto.class, "SELECT * FROM ACTIVITY_SAMPLES_PROTO WHERE ACTIVITY_SAMPLES = ? AND SOURCE != ?", getId().toString(), ActivitySamplesProto.SOURCE_SERVICE);
            for (ActivitySamplesProto proto : list) {
                // Links each loaded child back to this object so that getParentEntity and toString
                // can reach it.
                proto.activitySamples = this;
            }
            cachedDeviceSampleProtoList = list;
        }
        return cachedDeviceSampleProtoList;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public long getLastModified() {
        // A lastModified value that was set explicitly wins. Zero means unset and falls back to
        // the identifier's proto timestamp, or to 0 if the identifier has no data.
        if (lastModified != 0) {
            return lastModified;
        }
        return identifier.hasData() ? DateTimeUtils.protoTimeToMillis(identifier.getProto().getLastModified()) : 0;
    }

    public ActivitySamplesProto getServiceSampleProto() {
        // Returns the first service row with its parent link set, or null when there is none.
        List<ActivitySamplesProto> list = SugarRecord.findWithQuery(ActivitySamplesProto.class, "SELECT * FROM ACTIVITY_SAMPLES_PROTO WHERE ACTIVITY_SAMPLES = ? AND SOURCE = ?", getId().toString(), ActivitySamplesProto.SOURCE_SERVICE);
        if (list.isEmpty()) {
            return null;
        }
        list.get(0).activitySamples = this;
        return list.get(0);
    }

    boolean hasDeviceSamples() {
        // Counts rows in the database rather than reading the cache, so the result reflects rows
        // that have not been loaded yet.
        return SugarRecord.count(ActivitySamplesProto.class, "ACTIVITY_SAMPLES = ? AND SOURCE != ?", new String[]{ getId().toString(), ActivitySamplesProto.SOURCE_SERVICE }) > 0;
    }

    boolean isReadyForFinalization() {
        return readyForFinalization == 1;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    void setReadyForFinalization(boolean value) {
        readyForFinalization = value ? 1 : 0;
    }

    @Override
    public String toString() {
        // Labels the object "finalized" when its identifier holds data.
        return String.format("ActivitySamples [date=%s,%s]", date, identifier.hasData() ? "finalized" : "unfinished");
    }

    private ActivitySamples(DailyActivitySamplesList dailyActivitySamplesList, String date) {
        this.dailyActivitySamplesList = dailyActivitySamplesList;
        this.date = date;
        // A date such as YYYY-MM-DD becomes YYYYMMDD for use in the device path.
        String dateWithoutDashes = date.replace("-", "");
        setDevicePath("/U/0/" + dateWithoutDashes + "/ACT/");
        // Runs after the device path is set, on every new parent, whether it is persisted or
        // temporary.
        initializeProtoFields();
    }

}
