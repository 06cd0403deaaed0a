/*
 * Binds ProtoEntity to the Training.PbExerciseBase message under the base name "BASE". It supplies
 * a parser for stored bytes and a CREATOR for Parcel round trips; all other behaviour comes from
 * the superclass.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.Training;

public class BaseProto
    extends ProtoEntity<Training.PbExerciseBase>
{

    public BaseProto()
    {
        super();
    }

    public BaseProto(byte[] protoBytes)
    {
        super(protoBytes);
    }

    /**
     * The constructor is private so that only CREATOR builds instances from a Parcel. The
     * superclass constructor consumes the Parcel contents.
     */
    private BaseProto(Parcel in)
    {
        super(in);
    }

    @Override
    public String getFileBaseName()
    {
        // This base name is distinct from the ALAPS, LAPS, PHASES, STATS and SWIMSAMP names used
        // by the sibling proto classes.
        return "BASE";
    }

    @Override
    public Training.PbExerciseBase parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException
    {
        // Bad bytes throw InvalidProtocolBufferException, and an empty array yields a default
        // PbExerciseBase.
        return Training.PbExerciseBase.parseFrom(protoBytes);
    }

    /**
     * The field must stay public, static and named CREATOR for Android's Parcelable lookup to find
     * it.
     */
    public static final Parcelable.Creator<BaseProto> CREATOR = new Parcelable.Creator<BaseProto>()
                                                              {

                                                                  @Override
                                                                  public BaseProto createFromParcel(Parcel in)
                                                                  {
                                                                      return new BaseProto(in);
                                                                  }

                                                                  @Override
                                                                  public BaseProto[] newArray(int size)
                                                                  {
                                                                      return new BaseProto[size];
                                                                  }

                                                              };

    /**
     * Returns null; this entity does not supply a sync task.
     */
    @Override
    public SyncTask syncTask()
    {
        return null;
    }
}
