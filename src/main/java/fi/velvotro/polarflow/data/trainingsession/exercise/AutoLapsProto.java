/*
 * Binds the generic ProtoEntity to the ExerciseLap.PbAutoLaps message. An instance can start
 * empty, from raw bytes or from a Parcel, and the class adds only two things: the base name
 * "ALAPS" and a parser that turns the held bytes into the typed message.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseLap;

public class AutoLapsProto
    extends ProtoEntity<ExerciseLap.PbAutoLaps>
{

    public AutoLapsProto()
    {
        super();
    }

    public AutoLapsProto(byte[] protoBytes)
    {
        super(protoBytes);
    }

    /**
     * This constructor is private, so rebuilding from a Parcel can only happen through CREATOR.
     * Reading the state back out of the Parcel is left entirely to the ProtoEntity constructor.
     */
    private AutoLapsProto(Parcel in)
    {
        super(in);
    }

    @Override
    public String getFileBaseName()
    {
        return "ALAPS";
    }

    @Override
    public ExerciseLap.PbAutoLaps parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException
    {
        // Delegates to the generated protobuf parser. Malformed bytes raise
        // InvalidProtocolBufferException, while an empty array parses to a message with every
        // field at its default value.
        return ExerciseLap.PbAutoLaps.parseFrom(protoBytes);
    }

    /**
     * Android finds this public static field by its name when it unparcels an AutoLapsProto.
     */
    public static final Parcelable.Creator<AutoLapsProto> CREATOR = new Parcelable.Creator<AutoLapsProto>()
                                                                  {

                                                                      @Override
                                                                      public AutoLapsProto createFromParcel(Parcel in)
                                                                      {
                                                                          return new AutoLapsProto(in);
                                                                      }

                                                                      @Override
                                                                      public AutoLapsProto[] newArray(int size)
                                                                      {
                                                                          return new AutoLapsProto[size];
                                                                      }

                                                                  };

    /**
     * Returns null, so this proto contributes no sync task of its own.
     */
    @Override
    public SyncTask syncTask()
    {
        return null;
    }
}
