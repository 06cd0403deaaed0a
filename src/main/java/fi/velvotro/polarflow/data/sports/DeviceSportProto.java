/*
 * Wraps sport protobuf payloads as a ProtoEntity typed to PbSport: parseFrom decodes bytes with
 * PbSport's generated parser, getFileBaseName gives "SPORT", and CREATOR rebuilds instances from a
 * Parcel.
 */
package fi.velvotro.polarflow.data.sports;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.Sport.PbSport;

public class DeviceSportProto extends ProtoEntity<PbSport> {
    @Override
    public PbSport parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PbSport.parseFrom(bytes);
    }

    public DeviceSportProto(Parcel parcel) {
        super(parcel);
    }

    public DeviceSportProto() {
        super();
    }

    public DeviceSportProto(byte[] data) {
        super(data);
    }

    @Override
    public String getFileBaseName() {
        return "SPORT";
    }

    @Override
    public SyncTask syncTask() {
        // Returns null, so callers asking any entity for its task must handle the absence of one
        // here.
        return null;
    }

    /**
     * Android's Parcelable contract needs this static CREATOR; createFromParcel goes through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DeviceSportProto> CREATOR = new Parcelable.Creator<DeviceSportProto>() {
        public DeviceSportProto createFromParcel(Parcel source) {
            return new DeviceSportProto(source);
        }

        public DeviceSportProto[] newArray(int size) {
            return new DeviceSportProto[size];
        }
    };
}
