/*
 * Persists one raw block of automatic sample sessions read from a device, keyed by user, device
 * remote id and date. It also keeps a flag recording whether the block has been sent to the
 * service. getDeviceAutomaticSamples loads every such record for a user, ordered by date.
 * setSyncedToService writes to storage only when the flag actually changes. The entity reports no
 * parent, device path or sync task, and it parcels its user by id.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.AutomaticSamples.PbAutomaticSampleSessions;

import java.util.List;

import org.joda.time.LocalDate;

public class DeviceAutomaticSamples extends ProtoEntity<PbAutomaticSampleSessions> {
    public static final Parcelable.Creator<DeviceAutomaticSamples> CREATOR = new Parcelable.Creator<DeviceAutomaticSamples>() {
        @Override
        public DeviceAutomaticSamples createFromParcel(Parcel source) {
            return new DeviceAutomaticSamples(source);
        }

        @Override
        public DeviceAutomaticSamples[] newArray(int size) {
            return new DeviceAutomaticSamples[size];
        }
    };
    private User user = null;
    private String deviceRemoteId = null;
    private String date = null;
    private boolean syncedToService = false;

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

    public static List<DeviceAutomaticSamples> getDeviceAutomaticSamples(User user) {
        // Dates are stored in yyyy-MM-dd form, so ordering by the text follows calendar order.
        return SugarRecord.find(DeviceAutomaticSamples.class, "USER = ? ORDER BY DATE", Long.toString(user.getId().longValue()));
    }

    public String getDate() {
        return this.date;
    }

    public String getDeviceRemoteId() {
        return this.deviceRemoteId;
    }

    public boolean isSyncedToService() {
        return this.syncedToService;
    }

    public void setSyncedToService(boolean synced) {
        // Calling with an unchanged value skips the save. For example, setting true twice saves
        // only once.
        if (this.syncedToService != synced) {
            this.syncedToService = synced;
            save();
        }
    }

    @Override
    public void associateToParentEntity(String field, String parentId) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeValue(this.user.getId());
        parcel.writeValue(this.date);
        parcel.writeValue(this.deviceRemoteId);
        // The boolean travels as 1 or 0, and the parcel constructor treats only 1 as true.
        parcel.writeInt(this.syncedToService ? 1 : 0);
    }

    public DeviceAutomaticSamples() {
    }

    public DeviceAutomaticSamples(User user, String deviceRemoteId, String date, byte[] protoBytes) {
        // Normalises the date text the same way the stored records are written. An unparseable
        // date throws before any field is set.
        String safeDate = LocalDate.parse(date).toString();
        this.user = user;
        this.deviceRemoteId = deviceRemoteId;
        this.date = safeDate;
        this.syncedToService = false;
        // The constructor does not save, so the caller must persist the new record.
        setProtoBytes(protoBytes);
    }

    private DeviceAutomaticSamples(Parcel source) {
        super(source);
        // The read order mirrors writeToParcel: user id, date, device id, synced flag.
        this.user = SugarRecord.findById(User.class, (Long) source.readValue(Long.class.getClassLoader()));
        this.date = (String) source.readValue(String.class.getClassLoader());
        this.deviceRemoteId = (String) source.readValue(String.class.getClassLoader());
        this.syncedToService = source.readInt() == 1;
    }
}
