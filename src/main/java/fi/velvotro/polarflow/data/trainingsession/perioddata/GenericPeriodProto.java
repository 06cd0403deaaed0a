/*
 * Wraps a generic-period protobuf message as a ProtoEntity. Incoming bytes are parsed into
 * PbGenericPeriod, the entity's file base name is "PERIODS", and CREATOR lets Android restore it
 * from a Parcel. No sync task is supplied for this entity.
 */
package fi.velvotro.polarflow.data.trainingsession.perioddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.GenericPeriod;

public class GenericPeriodProto extends ProtoEntity<GenericPeriod.PbGenericPeriod> {
    @Override
    public GenericPeriod.PbGenericPeriod parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Delegates to the generated parser, so bad input surfaces as
        // InvalidProtocolBufferException rather than an empty message.
        return GenericPeriod.PbGenericPeriod.parseFrom(data);
    }

    public GenericPeriodProto() {
    }

    public GenericPeriodProto(byte[] data) {
        super(data);
    }

    private GenericPeriodProto(Parcel in) {
        super(in);
    }

    @Override
    public String getFileBaseName() {
        return "PERIODS";
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * Static creator required by Parcelable; it recreates the entity from a Parcel through the
     * private constructor.
     */
    public static final Parcelable.Creator<GenericPeriodProto> CREATOR = new Parcelable.Creator<GenericPeriodProto>() {
        public GenericPeriodProto createFromParcel(Parcel in) {
            return new GenericPeriodProto(in);
        }

        public GenericPeriodProto[] newArray(int size) {
            return new GenericPeriodProto[size];
        }
    };
}
