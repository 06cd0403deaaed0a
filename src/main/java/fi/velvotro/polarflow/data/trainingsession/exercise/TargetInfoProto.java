/*
 * Wraps an exercise target-info protobuf message as a ProtoEntity. Raw bytes are parsed into
 * PbExerciseTargetInfo, and the entity uses the file base name "TARGET". Android can rebuild it
 * from a Parcel through CREATOR, and it supplies no sync task of its own.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo;

public class TargetInfoProto extends ProtoEntity<ExerciseTargetInfo.PbExerciseTargetInfo> {
    @Override
    public ExerciseTargetInfo.PbExerciseTargetInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Delegates to the generated protobuf parser, so malformed bytes surface to the caller as
        // InvalidProtocolBufferException.
        return ExerciseTargetInfo.PbExerciseTargetInfo.parseFrom(data);
    }

    public TargetInfoProto() {
    }

    public TargetInfoProto(byte[] data) {
        super(data);
    }

    private TargetInfoProto(Parcel in) {
        super(in);
    }

    @Override
    public String getFileBaseName() {
        return "TARGET";
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * Android reads this static CREATOR field to recreate instances from a Parcel, going through
     * the private Parcel constructor.
     */
    public static final Parcelable.Creator<TargetInfoProto> CREATOR = new Parcelable.Creator<TargetInfoProto>() {
        public TargetInfoProto createFromParcel(Parcel in) {
            return new TargetInfoProto(in);
        }

        public TargetInfoProto[] newArray(int size) {
            return new TargetInfoProto[size];
        }
    };
}
