/*
 * Parcelable holder for serialized RR interval samples, the ProtoEntity counterpart of the result
 * holder: the base class keeps the bytes and this subclass names the protobuf message, the file
 * base name and a null sync task.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples;

public class RRSamplesProto extends ProtoEntity<ExerciseRRSamples.PbExerciseRRIntervals> {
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

    public RRSamplesProto() {
    }

    public RRSamplesProto(byte[] bytes) {
        super(bytes);
    }

    @Override
    public ExerciseRRSamples.PbExerciseRRIntervals parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException {
        // Decodes stored bytes into the generated RR intervals message; bad bytes raise
        // InvalidProtocolBufferException.
        return ExerciseRRSamples.PbExerciseRRIntervals.parseFrom(protoBytes);
    }

    /**
     * Protected, yet CREATOR can still call it because it is declared inside this class.
     */
    protected RRSamplesProto(Parcel in) {
        super(in);
    }

    @Override
    public String getFileBaseName() {
        // File base name used when these samples are stored.
        return "RR";
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }
}
