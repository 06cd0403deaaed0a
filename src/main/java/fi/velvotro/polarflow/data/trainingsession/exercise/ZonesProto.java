/*
 * Wraps a recorded-zones protobuf message as a ProtoEntity. Bytes are parsed into PbRecordedZones,
 * and the entity is stored under the base name "ZONES". It can be restored from an Android Parcel
 * through CREATOR, and it returns no sync task.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.Zones;

public class ZonesProto extends ProtoEntity<Zones.PbRecordedZones> {
    @Override
    public Zones.PbRecordedZones parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Uses the generated protobuf parser, so invalid bytes propagate as
        // InvalidProtocolBufferException.
        return Zones.PbRecordedZones.parseFrom(data);
    }

    public ZonesProto() {
    }

    public ZonesProto(byte[] data) {
        super(data);
    }

    private ZonesProto(Parcel in) {
        super(in);
    }

    @Override
    public String getFileBaseName() {
        return "ZONES";
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * Android looks up this static field to rebuild ZonesProto objects from a Parcel, using the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<ZonesProto> CREATOR = new Parcelable.Creator<ZonesProto>() {
        public ZonesProto createFromParcel(Parcel in) {
            return new ZonesProto(in);
        }

        public ZonesProto[] newArray(int size) {
            return new ZonesProto[size];
        }
    };
}
