/*
 * Binds ProtoEntity to the PbIdentifier protobuf message. parseFrom decodes raw bytes into that
 * message, getFileBaseName gives "ID" and syncTask supplies none. CREATOR rebuilds instances from
 * a Parcel through the private Parcel constructor.
 */
package fi.velvotro.polarflow.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier;

public class Identifier extends ProtoEntity<PbIdentifier> {

    @Override
    public String getFileBaseName() {
        return "ID";
    }

    @Override
    public SyncTask syncTask() {
        // Returns null, so an identifier has no sync task of its own.
        return null;
    }

    @Override
    public PbIdentifier parseFrom(byte[] bdata) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are not a valid PbIdentifier.
        return PbIdentifier.parseFrom(bdata);
    }

    public Identifier() {

    }

    public Identifier(byte[] data) {
        super(data);
    }

    private Identifier(Parcel in) {
        super(in);
    }

    /**
     * newArray returns an array of nulls of the requested size, as Parcelable.Creator expects.
     */
    public static final Parcelable.Creator<Identifier> CREATOR = new Parcelable.Creator<Identifier>() {
        @Override
        public Identifier createFromParcel(Parcel in) {
            return new Identifier(in);
        }

        @Override
        public Identifier[] newArray(int size) {
            return new Identifier[size];
        }
    };

}
