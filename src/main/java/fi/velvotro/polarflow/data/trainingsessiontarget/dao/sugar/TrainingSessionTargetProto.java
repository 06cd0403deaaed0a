/*
 * Wraps a PbTrainingSessionTarget in a ProtoEntity and supplies the byte parser, the file base
 * name and a Parcelable creator. It can be built empty for Sugar, from raw bytes, or from a Parcel
 * through CREATOR, which calls the private parcel constructor.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget;

public class TrainingSessionTargetProto extends ProtoEntity<PbTrainingSessionTarget> {
    public static final Parcelable.Creator<TrainingSessionTargetProto> CREATOR = new Parcelable.Creator<TrainingSessionTargetProto>() {
        @Override
        public TrainingSessionTargetProto createFromParcel(Parcel in) {
            return new TrainingSessionTargetProto(in);
        }

        @Override
        public TrainingSessionTargetProto[] newArray(int size) {
            return new TrainingSessionTargetProto[size];
        }
    };

    public TrainingSessionTargetProto() {
        // Default constructor for sugar
    }

    public TrainingSessionTargetProto(byte[] bytes) {
        super(bytes);
    }

    private TrainingSessionTargetProto(Parcel in) {
        super(in);
    }

    @Override
    public PbTrainingSessionTarget parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PbTrainingSessionTarget.parseFrom(bytes);
    }

    @Override
    public String getFileBaseName() {
        return "TST";
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }
}
