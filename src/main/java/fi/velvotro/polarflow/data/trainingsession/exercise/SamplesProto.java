/*
 * Holds exercise sample data as a ProtoEntity, decoding raw bytes into PbExerciseSamples when
 * parseFrom runs and naming its file SAMPLES. The empty, byte-array and Parcel constructors all
 * defer to the superclass.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;

public class SamplesProto extends ProtoEntity<ExerciseSamples.PbExerciseSamples> {
    public SamplesProto() {
    }

    /**
     * Passes the bytes straight to the superclass; outside parseFrom, this class does no decoding
     * of its own.
     */
    public SamplesProto(byte[] data) {
        super(data);
    }

    @Override
    public ExerciseSamples.PbExerciseSamples parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ExerciseSamples.PbExerciseSamples.parseFrom(data);
    }

    @Override
    public SyncTask syncTask() {
        // Returns null, so no SyncTask is associated with samples.
        return null;
    }

    @Override
    public String getFileBaseName() {
        return "SAMPLES";
    }

    protected SamplesProto(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SamplesProto> CREATOR = new Parcelable.Creator<SamplesProto>() {
        @Override
        public SamplesProto createFromParcel(Parcel in) {
            return new SamplesProto(in);
        }

        @Override
        public SamplesProto[] newArray(int size) {
            return new SamplesProto[size];
        }
    };
}
