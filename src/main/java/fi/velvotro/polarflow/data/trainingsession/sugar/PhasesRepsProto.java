/*
 * Wraps phase repetition data as a ProtoEntity, decoding bytes into
 * ExercisePhaseStats.PbPhaseRepetitions and using the base name PHASES. Instances are created
 * empty, from bytes, or from a Parcel.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats;

public class PhasesRepsProto extends ProtoEntity<ExercisePhaseStats.PbPhaseRepetitions> {
    public PhasesRepsProto() {
    }

    @Override
    public ExercisePhaseStats.PbPhaseRepetitions parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ExercisePhaseStats.PbPhaseRepetitions.parseFrom(data);
    }

    public PhasesRepsProto(byte[] data) {
        super(data);
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public String getFileBaseName() {
        return "PHASES";
    }

    /**
     * Private, so only CREATOR below restores instances from a Parcel.
     */
    private PhasesRepsProto(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PhasesRepsProto> CREATOR = new Parcelable.Creator<PhasesRepsProto>() {
        @Override
        public PhasesRepsProto createFromParcel(Parcel in) {
            return new PhasesRepsProto(in);
        }

        // Returns an array of the requested size with every slot null.
        @Override
        public PhasesRepsProto[] newArray(int size) {
            return new PhasesRepsProto[size];
        }
    };
}
