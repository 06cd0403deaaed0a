/*
 * Wraps automatic-lap data as a ProtoEntity, decoding bytes into PbAutoLaps and using the file
 * base name ALAPS. Instances can be created empty, from bytes, or restored from a Parcel.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseLap;

public class AutoLapsProto extends ProtoEntity<ExerciseLap.PbAutoLaps> {
    public AutoLapsProto() {
    }

    @Override
    public ExerciseLap.PbAutoLaps parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ExerciseLap.PbAutoLaps.parseFrom(data);
    }

    public AutoLapsProto(byte[] data) {
        super(data);
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public String getFileBaseName() {
        return "ALAPS";
    }

    /**
     * Private, so CREATOR is the only way to rebuild an instance from a Parcel.
     */
    private AutoLapsProto(Parcel in) {
        super(in);
    }

    /**
     * Required by Android's Parcelable contract; newArray returns an array of the given size with
     * every slot null.
     */
    public static final Parcelable.Creator<AutoLapsProto> CREATOR = new Parcelable.Creator<AutoLapsProto>() {
        @Override
        public AutoLapsProto createFromParcel(Parcel in) {
            return new AutoLapsProto(in);
        }

        @Override
        public AutoLapsProto[] newArray(int size) {
            return new AutoLapsProto[size];
        }
    };
}
