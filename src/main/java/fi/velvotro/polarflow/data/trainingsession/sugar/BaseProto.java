/*
 * Wraps the base record of an exercise as a ProtoEntity: parseFrom decodes bytes into
 * Training.PbExerciseBase, and the file base name is BASE. Instances are created the same way as
 * the other wrappers: empty, from bytes, or from a Parcel via CREATOR.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.Training;

public class BaseProto extends ProtoEntity<Training.PbExerciseBase> {
    public BaseProto() {
    }

    @Override
    public Training.PbExerciseBase parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return Training.PbExerciseBase.parseFrom(data);
    }

    public BaseProto(byte[] data) {
        super(data);
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public String getFileBaseName() {
        return "BASE";
    }

    private BaseProto(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<BaseProto> CREATOR = new Parcelable.Creator<BaseProto>() {
        @Override
        public BaseProto createFromParcel(Parcel in) {
            return new BaseProto(in);
        }

        @Override
        public BaseProto[] newArray(int size) {
            return new BaseProto[size];
        }
    };
}
