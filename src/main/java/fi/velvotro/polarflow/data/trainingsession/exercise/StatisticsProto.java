/*
 * Binds ProtoEntity to the ExerciseStatistics.PbExerciseStatistics message under the base name
 * "STATS". It can be built empty, from bytes or from a Parcel. Its own work is limited to naming,
 * parsing stored bytes into the typed statistics message, and exposing CREATOR for unparcelling.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;

public class StatisticsProto
    extends ProtoEntity<ExerciseStatistics.PbExerciseStatistics>
{

    public StatisticsProto()
    {
        super();
    }

    public StatisticsProto(byte[] protoBytes)
    {
        super(protoBytes);
    }

    /**
     * The Parcel constructor is kept private so that CREATOR is the only way in; decoding the
     * Parcel is done by ProtoEntity.
     */
    private StatisticsProto(Parcel in)
    {
        super(in);
    }

    @Override
    public String getFileBaseName()
    {
        // The base name differs from every sibling proto class's name (ALAPS, BASE, LAPS, PHASES,
        // SWIMSAMP).
        return "STATS";
    }

    @Override
    public ExerciseStatistics.PbExerciseStatistics parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException
    {
        // Parsing is done by the generated message class. InvalidProtocolBufferException signals
        // malformed bytes, and a zero-length array gives a default PbExerciseStatistics.
        return ExerciseStatistics.PbExerciseStatistics.parseFrom(protoBytes);
    }

    /**
     * Android reads this public static field by name when it recreates a StatisticsProto from a
     * Parcel.
     */
    public static final Parcelable.Creator<StatisticsProto> CREATOR = new Parcelable.Creator<StatisticsProto>()
                                                                  {

                                                                      @Override
                                                                      public StatisticsProto createFromParcel(Parcel in)
                                                                      {
                                                                          return new StatisticsProto(in);
                                                                      }

                                                                      @Override
                                                                      public StatisticsProto[] newArray(int size)
                                                                      {
                                                                          return new StatisticsProto[size];
                                                                      }

                                                                  };

    @Override
    public SyncTask syncTask()
    {
        // Returns null, so this proto provides no sync task.
        return null;
    }
}
