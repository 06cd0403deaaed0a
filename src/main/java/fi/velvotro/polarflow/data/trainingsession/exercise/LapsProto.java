/*
 * Binds ProtoEntity to the ExerciseLap.PbLaps message under the base name "LAPS". Instances can
 * start empty, from raw bytes or from a Parcel, and stored bytes are turned into the typed message
 * through parseFrom.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExerciseLap;

public class LapsProto
    extends ProtoEntity<ExerciseLap.PbLaps>
{

    public LapsProto()
    {
        super();
    }

    public LapsProto(byte[] protoBytes)
    {
        super(protoBytes);
    }

    /**
     * Private, so Parcel reconstruction goes through CREATOR; restoring the fields is done by the
     * superclass constructor.
     */
    private LapsProto(Parcel in)
    {
        super(in);
    }

    @Override
    public String getFileBaseName()
    {
        // This name differs from "ALAPS" in AutoLapsProto, so the two lap protos stay
        // distinguishable by base name.
        return "LAPS";
    }

    @Override
    public ExerciseLap.PbLaps parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException
    {
        // Malformed input throws InvalidProtocolBufferException, and empty input gives a default
        // PbLaps.
        return ExerciseLap.PbLaps.parseFrom(protoBytes);
    }

    /**
     * Android locates this field by name to unparcel LapsProto instances.
     */
    public static final Parcelable.Creator<LapsProto> CREATOR = new Parcelable.Creator<LapsProto>()
                                                              {

                                                                  @Override
                                                                  public LapsProto createFromParcel(Parcel in)
                                                                  {
                                                                      return new LapsProto(in);
                                                                  }

                                                                  @Override
                                                                  public LapsProto[] newArray(int size)
                                                                  {
                                                                      return new LapsProto[size];
                                                                  }

                                                              };

    @Override
    public SyncTask syncTask()
    {
        // Returns null, so no sync task comes from this proto.
        return null;
    }

}
