/*
 * Keeps an opaque payload as a ProtoEntity with no message type. The file name is fixed to
 * UBLOX.ALP rather than whatever the base class would build. parseFrom decodes nothing, and there
 * is no sync task. The constructors and CREATOR build it empty, from bytes, or from a Parcel.
 */
package fi.velvotro.polarflow.data.gps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public class UbloxProto extends ProtoEntity<Object> {
    public static final String FILE_EXTENSION_ALP = "ALP";

    public String getFileBaseName() {
        return "UBLOX";
    }

    @Override
    public String getFileName() {
        // Joins base name and extension, giving "UBLOX.ALP".
        return getFileBaseName() + "." + UbloxProto.FILE_EXTENSION_ALP;
    }

    /**
     * The type parameter is Object, so anyone asking for a parsed value always receives null.
     */
    public Object parseFrom(byte[] data) throws InvalidProtocolBufferException {
        /* Not needed to implement */
        return null;
    }

    public SyncTask syncTask() {
        // No sync task is defined here.
        return null;
    }

    public UbloxProto() {
    }

    public UbloxProto(byte[] data) {
        super(data);
    }

    public UbloxProto(Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator<UbloxProto> CREATOR = new Parcelable.Creator<UbloxProto>() {

        public UbloxProto createFromParcel(Parcel source) {
            return new UbloxProto(source);
        }

        public UbloxProto[] newArray(int size) {
            return new UbloxProto[size];
        }
    };
}
