/*
 * Proto entity holding one UserIds.PbUserIdentifier message. parseFrom hands decoding to the
 * generated protobuf parser, and the base name "USERID" yields USERID.BPB and USERID.GZB file
 * names. CREATOR rebuilds instances through ProtoEntity's parcel constructor, so its field order
 * applies.
 */
package fi.velvotro.polarflow.data;

import android.os.Parcel;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.UserIds;

public class UserId extends ProtoEntity<UserIds.PbUserIdentifier>
{
    public UserId()
    {
        super();
    }

    public UserId(byte[] data)
    {
        super(data);
    }

    @Override
    public UserIds.PbUserIdentifier parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
        return UserIds.PbUserIdentifier.parseFrom(data);
    }

    public UserId(Parcel in)
    {
        super(in);
    }

    public static final Creator<UserId> CREATOR = new Creator<UserId>()
    {
        @Override
        public UserId createFromParcel(Parcel in)
        {
            return new UserId(in);
        }

        @Override
        public UserId[] newArray(int size)
        {
            return new UserId[size];
        }
    };

    @Override
    public String getFileBaseName()
    {
        return "USERID";
    }

    @Override
    public SyncTask syncTask()
    {
        // Returns null rather than a task, so no sync work is defined for this entity.
        return null;
    }
}
