/*
 * Wraps exercise statistics as a ProtoEntity, decoding bytes into PbExerciseStatistics and
 * reporting the base name STATS. The empty, byte-array and Parcel constructors all defer to the
 * superclass.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;

public class StatisticsProto extends ProtoEntity<ExerciseStatistics.PbExerciseStatistics> {
    public StatisticsProto() {
    }

    @Override
    public ExerciseStatistics.PbExerciseStatistics parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ExerciseStatistics.PbExerciseStatistics.parseFrom(data);
    }

    /**
     * Passes the bytes to the superclass without parsing them here.
     */
    public StatisticsProto(byte[] data) {
        super(data);
    }

    @Override
    public SyncTask syncTask() {
        // Returns null, since statistics carry no SyncTask of their own.
        return null;
    }

    @Override
    public String getFileBaseName() {
        return "STATS";
    }

    private StatisticsProto(Parcel in) {
        super(in);
    }

    /**
     * Required by Android's Parcelable contract; createFromParcel goes through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<StatisticsProto> CREATOR = new Parcelable.Creator<StatisticsProto>() {
        @Override
        public StatisticsProto createFromParcel(Parcel in) {
            return new StatisticsProto(in);
        }

        @Override
        public StatisticsProto[] newArray(int size) {
            return new StatisticsProto[size];
        }
    };
}
