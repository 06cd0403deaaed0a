/*
 * Wraps the protobuf PbTrainingSessionTarget as a ProtoEntity, supplying its file base name, a
 * byte parser and Parcelable support, and returns no sync task of its own.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public class TrainingSessionTargetProto
        extends ProtoEntity<fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget> {

    public TrainingSessionTargetProto() {
        super();

    }

    public TrainingSessionTargetProto(byte[] buffer) {
        super(buffer);
    }

    /**
     * TrainingSessionTargetList passes this same string to loadFromDevice.
     */
    @Override
    public String getFileBaseName() {
        return "TST";
    }

    /**
     * Parsing is delegated to the generated parser, which throws InvalidProtocolBufferException on
     * malformed bytes.
     */
    @Override
    public fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget parseFrom(byte[] bytes)
            throws InvalidProtocolBufferException {
        return fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(bytes);
    }

    /**
     * Returns null; the list launches syncing through TrainingSessionTarget.syncTask() instead.
     */
    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * Android rebuilds instances through the private Parcel constructor, which leaves the
     * restoring to ProtoEntity.
     */
    public static final Parcelable.Creator<TrainingSessionTargetProto> CREATOR
            = new Parcelable.Creator<TrainingSessionTargetProto>() {
                @Override
                public TrainingSessionTargetProto createFromParcel(Parcel in) {
                    return new TrainingSessionTargetProto(in);
                }

                @Override
                public TrainingSessionTargetProto[] newArray(int size) {
                    return new TrainingSessionTargetProto[size];
                }
            };

    private TrainingSessionTargetProto(Parcel in) {
        super(in);
    }
}
