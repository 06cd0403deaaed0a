/*
 * Wraps serialized RR-interval data as a ProtoEntity, decoding raw bytes into
 * PbExerciseRRIntervals through parseFrom. An instance can be built empty, from raw bytes, or from
 * a Parcel via CREATOR, and it always reports the base name RR.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples;

public class RRSamplesProto extends ProtoEntity<ExerciseRRSamples.PbExerciseRRIntervals> {
    public RRSamplesProto() {
    }

    public RRSamplesProto(byte[] data) {
        super(data);
    }

    @Override
    public ExerciseRRSamples.PbExerciseRRIntervals parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ExerciseRRSamples.PbExerciseRRIntervals.parseFrom(data);
    }

    @Override
    public SyncTask syncTask() {
        // No sync task is tied to this entity, so callers get null.
        return null;
    }

    @Override
    public String getFileBaseName() {
        return "RR";
    }

    protected RRSamplesProto(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<RRSamplesProto> CREATOR = new Parcelable.Creator<RRSamplesProto>() {
        @Override
        public RRSamplesProto createFromParcel(Parcel in) {
            return new RRSamplesProto(in);
        }

        @Override
        public RRSamplesProto[] newArray(int size) {
            return new RRSamplesProto[size];
        }
    };
}
