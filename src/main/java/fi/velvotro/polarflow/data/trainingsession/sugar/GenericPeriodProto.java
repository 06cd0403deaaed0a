/*
 * Wraps generic period data as a ProtoEntity, decoding bytes into PbGenericPeriod through
 * parseFrom and reporting the base name PERIODS. Like the other wrappers in this package, it is
 * built empty, from bytes, or restored from a Parcel.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.GenericPeriod;

public class GenericPeriodProto extends ProtoEntity<GenericPeriod.PbGenericPeriod> {
    public GenericPeriodProto() {
    }

    @Override
    public GenericPeriod.PbGenericPeriod parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GenericPeriod.PbGenericPeriod.parseFrom(data);
    }

    public GenericPeriodProto(byte[] data) {
        super(data);
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public String getFileBaseName() {
        return "PERIODS";
    }

    private GenericPeriodProto(Parcel in) {
        super(in);
    }

    /**
     * This public static CREATOR satisfies Android's Parcelable contract and is the only path to
     * the private Parcel constructor.
     */
    public static final Parcelable.Creator<GenericPeriodProto> CREATOR = new Parcelable.Creator<GenericPeriodProto>() {
        @Override
        public GenericPeriodProto createFromParcel(Parcel in) {
            return new GenericPeriodProto(in);
        }

        @Override
        public GenericPeriodProto[] newArray(int size) {
            return new GenericPeriodProto[size];
        }
    };
}
