/*
 * Binds ProtoEntity to the SwimmingSamples.PbSwimmingSamples message under the base name
 * "SWIMSAMP". The three constructors cover empty, byte-array and Parcel creation. parseFrom gives
 * the superclass a way to decode held bytes into the swimming-samples message, and CREATOR lets
 * Android rebuild instances that were written to a Parcel.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.SwimmingSamples;

public class SwimmingSamplesProto
    extends ProtoEntity<SwimmingSamples.PbSwimmingSamples>
{

    public SwimmingSamplesProto()
    {
        super();
    }

    public SwimmingSamplesProto(byte[] protoBytes)
    {
        super(protoBytes);
    }

    /**
     * Private so that unparcelling must pass through CREATOR; the state in the Parcel is read by
     * the superclass constructor.
     */
    private SwimmingSamplesProto(Parcel in)
    {
        super(in);
    }

    @Override
    public String getFileBaseName()
    {
        // This base name is distinct from ALAPS, BASE, LAPS, PHASES and STATS, the names used by
        // the sibling proto classes.
        return "SWIMSAMP";
    }

    @Override
    public SwimmingSamples.PbSwimmingSamples parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException
    {
        // Malformed bytes make the generated parser throw InvalidProtocolBufferException, while an
        // empty array gives a PbSwimmingSamples whose fields all hold defaults.
        return SwimmingSamples.PbSwimmingSamples.parseFrom(protoBytes);
    }

    /**
     * This field must remain public, static and named CREATOR for Android's Parcelable machinery
     * to find it.
     */
    public static final Parcelable.Creator<SwimmingSamplesProto> CREATOR = new Parcelable.Creator<SwimmingSamplesProto>()
                                                                  {

                                                                      @Override
                                                                      public SwimmingSamplesProto createFromParcel(Parcel in)
                                                                      {
                                                                          return new SwimmingSamplesProto(in);
                                                                      }

                                                                      @Override
                                                                      public SwimmingSamplesProto[] newArray(int size)
                                                                      {
                                                                          return new SwimmingSamplesProto[size];
                                                                      }

                                                                  };

    @Override
    public SyncTask syncTask()
    {
        // Returns null; no sync task is supplied for this proto.
        return null;
    }
}
