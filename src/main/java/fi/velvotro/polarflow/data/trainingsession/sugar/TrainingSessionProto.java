/*
 * Wraps the stored bytes of a training-session protobuf message as a ProtoEntity. parseFrom gives
 * the base class its decoder, getFileBaseName reports TSESS, and CREATOR lets Android rebuild the
 * object from a Parcel through the private Parcel constructor. The protobuf type is fully
 * qualified because this package has its own TrainingSession class, which would otherwise clash
 * with an imported name.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public class TrainingSessionProto extends ProtoEntity<fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession>
{

    /**
     * Required by Android's Parcelable contract; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<TrainingSessionProto> CREATOR = new Parcelable.Creator<TrainingSessionProto>()
    {
        @Override
        public TrainingSessionProto createFromParcel(Parcel source)
        {
            return new TrainingSessionProto(source);
        }

        @Override
        public TrainingSessionProto[] newArray(int size)
        {
            return new TrainingSessionProto[size];
        }
    };

    public TrainingSessionProto()
    {
    }

    /**
     * The generated parser throws InvalidProtocolBufferException on malformed input.
     */
    @Override
    public fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession parseFrom(byte[] raw) throws InvalidProtocolBufferException
    {
        // Parses the bytes passed in as the raw argument.
        return fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession.parseFrom(raw);
    }

    public TrainingSessionProto(byte[] bytes)
    {
        super(bytes);
    }

    private TrainingSessionProto(Parcel in)
    {
        super(in);
    }

    @Override public String getFileBaseName()
    {
        return "TSESS";
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }
}
