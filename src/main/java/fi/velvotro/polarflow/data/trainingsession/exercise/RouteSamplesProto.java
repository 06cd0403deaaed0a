/*
 * Holds exercise route samples as a ProtoEntity: raw bytes decode into PbExerciseRouteSamples via
 * parseFrom, and instances pass between Android components as Parcelables through CREATOR. The
 * file base name is always ROUTE.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples;

public class RouteSamplesProto extends ProtoEntity<ExerciseRouteSamples.PbExerciseRouteSamples> {
    public RouteSamplesProto() {
    }

    public RouteSamplesProto(byte[] data) {
        super(data);
    }

    @Override
    public ExerciseRouteSamples.PbExerciseRouteSamples parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ExerciseRouteSamples.PbExerciseRouteSamples.parseFrom(data);
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public String getFileBaseName() {
        return "ROUTE";
    }

    /**
     * Protected, so subclasses and this package can also rebuild from a Parcel, besides CREATOR;
     * reading the Parcel is left to the superclass.
     */
    protected RouteSamplesProto(Parcel in) {
        super(in);
    }

    /**
     * Android's Parcelable contract requires this public static field; it rebuilds instances
     * through the Parcel constructor and allocates typed arrays.
     */
    public static final Parcelable.Creator<RouteSamplesProto> CREATOR = new Parcelable.Creator<RouteSamplesProto>() {
        @Override
        public RouteSamplesProto createFromParcel(Parcel in) {
            return new RouteSamplesProto(in);
        }

        @Override
        public RouteSamplesProto[] newArray(int size) {
            return new RouteSamplesProto[size];
        }
    };
}
