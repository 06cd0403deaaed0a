/*
 * Wraps lap data as a ProtoEntity, using the PbLaps message, which is separate from the PbAutoLaps
 * held by AutoLapsProto, and the file base name LAPS. parseFrom decodes bytes, and CREATOR
 * restores instances from a Parcel.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseLap;

public class LapsProto extends ProtoEntity<ExerciseLap.PbLaps> {
    public LapsProto() {
    }

    @Override
    public ExerciseLap.PbLaps parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ExerciseLap.PbLaps.parseFrom(data);
    }

    /**
     * Hands the raw bytes to the superclass; this class does no validation of its own.
     */
    public LapsProto(byte[] data) {
        super(data);
    }

    @Override
    public SyncTask syncTask() {
        // No sync task exists for laps, so null is returned.
        return null;
    }

    @Override
    public String getFileBaseName() {
        return "LAPS";
    }

    private LapsProto(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<LapsProto> CREATOR = new Parcelable.Creator<LapsProto>() {
        @Override
        public LapsProto createFromParcel(Parcel in) {
            return new LapsProto(in);
        }

        @Override
        public LapsProto[] newArray(int size) {
            return new LapsProto[size];
        }
    };
}
