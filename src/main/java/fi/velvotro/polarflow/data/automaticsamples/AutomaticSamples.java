/*
 * Stores one day's automatic sample sessions for a user and a device as a persisted proto entity.
 * Static helpers query, count, merge or create these records through SugarRecord. Records are
 * keyed by user, device remote id and a date string. setSamples and updateWithSamples accept only
 * sessions whose day matches that date, and they store bytes produced by
 * AutomaticSampleSessionsMerger. save also notifies EntityManager. The entity reports no parent,
 * device path or sync task, and it parcels its user by id.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.AutomaticSamples.PbAutomaticSampleSessions;

import java.util.HashSet;
import java.util.List;

import org.joda.time.LocalDate;

public class AutomaticSamples extends ProtoEntity<PbAutomaticSampleSessions> {
    public static final Parcelable.Creator<AutomaticSamples> CREATOR = new Parcelable.Creator<AutomaticSamples>() {
        @Override
        public AutomaticSamples createFromParcel(Parcel source) {
            return new AutomaticSamples(source);
        }

        @Override
        public AutomaticSamples[] newArray(int size) {
            return new AutomaticSamples[size];
        }
    };
    private User user = null;
    private String date = null;
    private String deviceRemoteId = null;
    private int state = 0;

    @Override
    public Entity getParentEntity() {
        return null;
    }

    @Override
    public String getDevicePath() {
        return null;
    }

    @Override
    public String getDevicePathZipped() {
        return null;
    }

    @Override
    public String getFileBaseName() {
        return null;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public PbAutomaticSampleSessions parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PbAutomaticSampleSessions.parseFrom(data);
    }

    public void setSamples(PbAutomaticSampleSessions samples) {
        // The proto's day, formatted as a date string, must equal the stored date. On an instance
        // whose date is still null, this check always throws.
        if (!DateTimeUtils.toDateString(samples.getDay()).equals(this.date)) {
            throw new IllegalArgumentException("Dates does not match: " + DateTimeUtils.toDateString(samples.getDay()) + " vs " + this.date);
        }
        // Copying the lists into sets collapses equal samples before they are sorted.
        HashSet samplesSet = new HashSet<>(samples.getSamplesList());
        // Replaces the stored bytes outright, unlike updateWithSamples, which merges with what is
        // already stored.
        setProtoBytes(AutomaticSampleSessionsMerger.getSortedSampleSessions(PbAutomaticSampleSessions.newBuilder(samples), samplesSet, new HashSet<>(samples.getPpiSamplesList()), null, null).toByteArray());
    }

    public void updateWithSamples(PbAutomaticSampleSessions samples) {
        if (!DateTimeUtils.toDateString(samples.getDay()).equals(this.date)) {
            throw new IllegalArgumentException("Dates does not match: " + DateTimeUtils.toDateString(samples.getDay()) + " vs " + this.date);
        }
        // The stored sessions are merged with the incoming ones, and the merged result overwrites
        // the stored bytes.
        PbAutomaticSampleSessions currentSamples = getProto();
        setProtoBytes(AutomaticSampleSessionsMerger.mergePbAutomaticSampleSessions(currentSamples, samples).toByteArray());
    }

    public static PbAutomaticSampleSessions getAutomaticSampleSessions(User user, LocalDate date) {
        PbAutomaticSampleSessions samples = null;
        // Matches every device's record for the user and date, so rows from two devices on one day
        // are merged into one result. With no rows the method returns null, because the merge
        // starts from null.
        List<AutomaticSamples> samplesList = SugarRecord.find(AutomaticSamples.class, "USER = ? AND DATE = ?", Long.toString(user.getId().longValue()), date.toString());
        int count = samplesList.size();
        if (count > 0) {
            for (AutomaticSamples item : samplesList) {
                PbAutomaticSampleSessions temp = item.getProto();
                samples = AutomaticSampleSessionsMerger.mergePbAutomaticSampleSessions(samples, temp);
            }
        }
        return samples;
    }

    public static List<AutomaticSamples> getAutomaticSamples(User user, LocalDate start, LocalDate end) {
        // Both bounds are inclusive. Because LocalDate.toString gives the yyyy-MM-dd form, string
        // comparison and ordering follow calendar order.
        return SugarRecord.find(AutomaticSamples.class, "USER = ? AND DATE >= ? AND DATE <= ? ORDER BY DATE", Long.toString(user.getId().longValue()), start.toString(), end.toString());
    }

    public static long getAutomaticSamplesCount(User user) {
        return SugarRecord.count(AutomaticSamples.class, "USER = ?", new String[]{Long.toString(user.getId().longValue())});
    }

    public static AutomaticSamples getOrCreateAutomaticSamples(User user, String deviceRemoteId, String date) {
        // Parsing and reprinting normalises the date text to the form used in stored rows. An
        // unparseable string throws before any query runs.
        String safeDate = LocalDate.parse(date).toString();
        List<AutomaticSamples> samplesList = SugarRecord.find(AutomaticSamples.class, "USER = ? AND DEVICE_REMOTE_ID = ? AND DATE = ?", Long.toString(user.getId().longValue()), deviceRemoteId, safeDate);
        AutomaticSamples samples = null;
        // A missing record is created and saved immediately. When several match, the first
        // returned is used.
        if (samplesList.isEmpty()) {
            samples = new AutomaticSamples(user, deviceRemoteId, safeDate);
            SugarRecord.save(samples);
        } else {
            samplesList.size();
            samples = samplesList.get(0);
        }
        return samples;
    }

    public String getDate() {
        return this.date;
    }

    public String getDeviceRemoteId() {
        return this.deviceRemoteId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public long save() {
        // Listeners are notified only after the row has been written, and they receive this
        // instance.
        long id = super.save();
        EntityManager.notifyUpdated(this);
        return id;
    }

    @Override
    public String toString() {
        return "AutomaticSamples{date='" + this.date + "', deviceRemoteId='" + this.deviceRemoteId + "', state=" + this.state + '}';
    }

    @Override
    public void associateToParentEntity(String field, String parentId) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Needs a non-null user, because only the user's id is parcelled and the user is looked up
        // again on read.
        parcel.writeValue(this.user.getId());
        parcel.writeValue(this.date);
        parcel.writeValue(this.deviceRemoteId);
        parcel.writeInt(this.state);
    }

    /**
     * Leaves every field at its default, including a null date.
     */
    public AutomaticSamples() {
    }

    private AutomaticSamples(User user, String deviceRemoteId, String date) {
        this.user = user;
        this.deviceRemoteId = deviceRemoteId;
        this.date = date;
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: user id, date, device id, state.
     */
    private AutomaticSamples(Parcel source) {
        super(source);
        this.user = SugarRecord.findById(User.class, (Long) source.readValue(Long.class.getClassLoader()));
        this.date = (String) source.readValue(String.class.getClassLoader());
        this.deviceRemoteId = (String) source.readValue(String.class.getClassLoader());
        this.state = source.readInt();
    }
}
