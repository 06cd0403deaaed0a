/*
 * Wraps a stored PbSport protobuf message as a ProtoEntity: it decodes bytes with
 * PbSport.parseFrom, can travel through Android Parcels via CREATOR, and gives SPORT as its base
 * name.
 */
package fi.velvotro.polarflow.data.sports;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.Sport.PbSport;

public class SportProto extends ProtoEntity<PbSport>
{
    public static final Parcelable.Creator<SportProto> CREATOR = new Parcelable.Creator<SportProto>()
    {
        public SportProto createFromParcel(Parcel in)
        {
            return new SportProto(in);
        }

        public SportProto[] newArray(int size)
        {
            return new SportProto[size];
        }
    };
    public int sportID;

    public SportProto()
    {

    }

    public SportProto(byte[] data)
    {
        super(data);
    }

    /**
     * Returns null; this proto entity has no sync task of its own.
     */
    @Override
    public SyncTask syncTask()
    {
        return null;
    }

    @Override
    public PbSport parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
        return PbSport.parseFrom(data);
    }

    public SportProto(Parcel in)
    {
        super(in);
    }

    @Override
    public String getFileBaseName()
    {
        return "SPORT";
    }
}
