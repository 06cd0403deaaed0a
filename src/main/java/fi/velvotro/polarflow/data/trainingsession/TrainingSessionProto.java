/*
 * Wraps a training session protobuf message as a ProtoEntity. It tells the base class how to
 * decode stored bytes into a PbTrainingSession and which base name its file uses. An instance can
 * be built empty, from raw bytes, or restored from an Android Parcel through CREATOR.
 */
package fi.velvotro.polarflow.data.trainingsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession;

public class TrainingSessionProto extends ProtoEntity<PbTrainingSession> {

    public TrainingSessionProto() {
    }

    public TrainingSessionProto(byte[] protoBytes) {
        super(protoBytes);
    }

    /**
     * Private, so restoring from a Parcel goes through CREATOR.
     */
    private TrainingSessionProto(Parcel in) {
        super(in);
    }

    @Override
    public PbTrainingSession parseFrom(byte[] protoAsByteArray) throws InvalidProtocolBufferException {
        // Decoding is left to the generated protobuf class, which throws
        // InvalidProtocolBufferException when the bytes are not a valid message.
        return PbTrainingSession.parseFrom(protoAsByteArray);
    }

    @Override
    public String getFileBaseName() {
        return "TSESS";
    }

    @Override
    public SyncTask syncTask() {
        // Returns null, so no sync task is attached to this entity.
        return null;
    }

    /**
     * The Parcelable contract needs this static field so that Android can rebuild instances and
     * arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<TrainingSessionProto> CREATOR = new Parcelable.Creator<TrainingSessionProto>() {
        @Override
        public TrainingSessionProto createFromParcel(Parcel source) {
            return new TrainingSessionProto(source);
        }

        @Override
        public TrainingSessionProto[] newArray(int size) {
            return new TrainingSessionProto[size];
        }
    };
}
