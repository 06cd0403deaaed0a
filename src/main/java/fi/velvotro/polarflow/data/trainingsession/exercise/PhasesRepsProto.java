/*
 * Binds ProtoEntity to the ExercisePhaseStats.PbPhaseRepetitions message under the base name
 * "PHASES". Besides the three constructors, it supplies a parser for stored bytes and a CREATOR
 * for Parcel round trips. Exercise creates and saves an empty instance of this class lazily the
 * first time its getter is called.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats;

public class PhasesRepsProto
    extends ProtoEntity<ExercisePhaseStats.PbPhaseRepetitions>
{

    public PhasesRepsProto()
    {
        super();
    }

    public PhasesRepsProto(byte[] protoBytes)
    {
        super(protoBytes);
    }

    /**
     * The constructor is private so only CREATOR builds from a Parcel; the ProtoEntity constructor
     * reads the Parcel contents.
     */
    private PhasesRepsProto(Parcel in)
    {
        super(in);
    }

    @Override
    public String getFileBaseName()
    {
        // This base name is distinct from the ALAPS, BASE, LAPS, STATS and SWIMSAMP names of the
        // sibling proto classes.
        return "PHASES";
    }

    @Override
    public ExercisePhaseStats.PbPhaseRepetitions parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException
    {
        // The generated parser throws InvalidProtocolBufferException on malformed bytes, and an
        // empty array yields a PbPhaseRepetitions with all fields at their defaults.
        return ExercisePhaseStats.PbPhaseRepetitions.parseFrom(protoBytes);
    }

    /**
     * Android's Parcelable lookup requires this public static field named CREATOR.
     */
    public static final Parcelable.Creator<PhasesRepsProto> CREATOR = new Parcelable.Creator<PhasesRepsProto>()
                                                                  {

                                                                      @Override
                                                                      public PhasesRepsProto createFromParcel(Parcel in)
                                                                      {
                                                                          return new PhasesRepsProto(in);
                                                                      }

                                                                      @Override
                                                                      public PhasesRepsProto[] newArray(int size)
                                                                      {
                                                                          return new PhasesRepsProto[size];
                                                                      }

                                                                  };

    @Override
    public SyncTask syncTask()
    {
        // Returns null; this proto supplies no sync task.
        return null;
    }
}
