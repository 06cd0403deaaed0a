/*
 * Wraps swimming samples as a ProtoEntity, decoding bytes into PbSwimmingSamples and naming its
 * file SWIMSAMP. Like the other wrappers, it can be built empty, from bytes, or from a Parcel via
 * CREATOR.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.SwimmingSamples;

public class SwimmingSamplesProto extends ProtoEntity<SwimmingSamples.PbSwimmingSamples> {
    public SwimmingSamplesProto() {
    }

    @Override
    public SwimmingSamples.PbSwimmingSamples parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return SwimmingSamples.PbSwimmingSamples.parseFrom(data);
    }

    public SwimmingSamplesProto(byte[] data) {
        super(data);
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public String getFileBaseName() {
        return "SWIMSAMP";
    }

    /**
     * Private, so CREATOR is the only route from a Parcel to an instance.
     */
    private SwimmingSamplesProto(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SwimmingSamplesProto> CREATOR = new Parcelable.Creator<SwimmingSamplesProto>() {
        @Override
        public SwimmingSamplesProto createFromParcel(Parcel in) {
            return new SwimmingSamplesProto(in);
        }

        @Override
        public SwimmingSamplesProto[] newArray(int size) {
            return new SwimmingSamplesProto[size];
        }
    };
}
