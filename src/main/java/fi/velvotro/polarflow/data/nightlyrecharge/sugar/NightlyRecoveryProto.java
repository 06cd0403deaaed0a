/*
 * ProtoEntity bound to PbNightlyRecoveryStatus: parseFrom decodes stored bytes, the file base name
 * is "NR", and syncTask yields null. Parcel handling is delegated to ProtoEntity through the
 * private constructor and CREATOR.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.remote.representation.protobuf.NightlyRecovery;

/**
 * Container for nightly recharge data
 */

public class NightlyRecoveryProto extends ProtoEntity<NightlyRecovery.PbNightlyRecoveryStatus> {

    public NightlyRecoveryProto() {
    }

    @Override
    public NightlyRecovery.PbNightlyRecoveryStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return NightlyRecovery.PbNightlyRecoveryStatus.parseFrom(data);
    }

    @Override
    public String getFileBaseName() {
        return "NR";
    }

    @Override
    public SyncTask syncTask() {
        // Returns null instead of throwing, so callers must check before using the task.
        return null;
    }

    private NightlyRecoveryProto(Parcel in) {
        super(in);
    }

    /**
     * NightlyRecharge relies on this CREATOR when it reads its recovery proto back from a Parcel.
     */
    public static final Parcelable.Creator<NightlyRecoveryProto> CREATOR = new Parcelable.Creator<NightlyRecoveryProto>() {
        @Override
        public NightlyRecoveryProto createFromParcel(Parcel source) { return new NightlyRecoveryProto(source); }

        @Override
        public NightlyRecoveryProto[] newArray(int size) { return new NightlyRecoveryProto[size]; }
    };
}
