/*
 * Wraps the stored bytes of an exercise target-info protobuf message as a ProtoEntity. It gives
 * the base class a decoder through parseFrom and reports the base name TARGET. Instances can be
 * built empty, from raw bytes, or rebuilt from an Android Parcel through CREATOR.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo;

public class TargetInfoProto extends ProtoEntity<ExerciseTargetInfo.PbExerciseTargetInfo>
{

    /**
     * Android unparcelling looks up this static field, so it is what recreates a TargetInfoProto
     * rather than a plain ProtoEntity.
     */
    public static final Parcelable.Creator<TargetInfoProto> CREATOR = new Parcelable.Creator<TargetInfoProto>()
    {
        @Override
        public TargetInfoProto createFromParcel(Parcel source)
        {
            return new TargetInfoProto(source);
        }

        @Override
        public TargetInfoProto[] newArray(int size)
        {
            return new TargetInfoProto[size];
        }
    };

    public TargetInfoProto()
    {
    }

    @Override
    public ExerciseTargetInfo.PbExerciseTargetInfo parseFrom(byte[] raw) throws InvalidProtocolBufferException
    {
        // The generated parser throws InvalidProtocolBufferException when the bytes are not a
        // valid message.
        return ExerciseTargetInfo.PbExerciseTargetInfo.parseFrom(raw);
    }

    public TargetInfoProto(byte[] bytes)
    {
        super(bytes);
    }

    private TargetInfoProto(Parcel in)
    {
        super(in);
    }

    @Override public String getFileBaseName()
    {
        return "TARGET";
    }

    @Override
    public SyncTask syncTask() {
        // This type supplies no sync task, so callers receive null.
        return null;
    }
}
