/*
 * Stores GPS almanac info as a ProtoEntity under the base file name ALMAINFO and decodes its bytes
 * into a GPSAlmanacInfo.PbGPSAlmanacInfo message. It defines no sync task of its own. The
 * constructors and CREATOR let it be built empty, from raw bytes, or rebuilt from a Parcel.
 */
package fi.velvotro.polarflow.data.gps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo;

public class AlmaInfoProto extends ProtoEntity<GPSAlmanacInfo.PbGPSAlmanacInfo> {
    public String getFileBaseName() {
        return "ALMAINFO";
    }

    public GPSAlmanacInfo.PbGPSAlmanacInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are not a valid message, so
        // malformed data surfaces to the caller instead of as a partial object.
        return GPSAlmanacInfo.PbGPSAlmanacInfo.parseFrom(data);
    }

    public SyncTask syncTask() {
        // No sync work is defined for this entity, so callers get null.
        return null;
    }

    public AlmaInfoProto() {
    }

    public AlmaInfoProto(byte[] data) {
        super(data);
    }

    public AlmaInfoProto(Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator<AlmaInfoProto> CREATOR = new Parcelable.Creator<AlmaInfoProto>() {

        public AlmaInfoProto createFromParcel(Parcel source) {
            return new AlmaInfoProto(source);
        }

        public AlmaInfoProto[] newArray(int size) {
            return new AlmaInfoProto[size];
        }
    };
}
