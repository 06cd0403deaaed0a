/*
 * Wraps the stored bytes of a recorded-zones protobuf message as a ProtoEntity. parseFrom supplies
 * the decoder and getFileBaseName reports ZONES. CREATOR, together with the private Parcel
 * constructor, lets Android rebuild instances from a Parcel.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.Zones;

public class ZonesProto extends ProtoEntity<Zones.PbRecordedZones>
{

    public static final Parcelable.Creator<ZonesProto> CREATOR = new Parcelable.Creator<ZonesProto>()
    {
        @Override
        public ZonesProto createFromParcel(Parcel source)
        {
            return new ZonesProto(source);
        }

        @Override public ZonesProto[] newArray(int size)
        {
            return new ZonesProto[size];
        }
    };

    public ZonesProto()
    {
    }

    @Override
    public Zones.PbRecordedZones parseFrom(byte[] raw) throws InvalidProtocolBufferException
    {
        // The generated parser throws InvalidProtocolBufferException when the bytes are not a
        // valid recorded-zones message.
        return Zones.PbRecordedZones.parseFrom(raw);
    }

    public ZonesProto(byte[] bytes)
    {
        super(bytes);
    }

    private ZonesProto(Parcel in)
    {
        super(in);
    }

    @Override
    public String getFileBaseName() {return "ZONES";}

    @Override
    public SyncTask syncTask() {
        // This type supplies no sync task, so callers get null.
        return null;
    }
}
