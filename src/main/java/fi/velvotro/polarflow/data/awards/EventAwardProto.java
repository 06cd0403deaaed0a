/*
 * Wraps the event award protobuf message in a ProtoEntity. parseFrom decodes raw bytes into that
 * message, and getFileBaseName returns EAWARD, the stem of the EAWARD.BPB name that AwardList
 * passes to the device reader.
 */
package fi.velvotro.polarflow.data.awards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.EventAward;

public class EventAwardProto extends ProtoEntity<EventAward.PbEventTrainingProgramCompletedAward> {

    public EventAwardProto() {
        super();
    }

    public EventAwardProto(Parcel parcel) {
        super(parcel);
    }

    @Override
    public EventAward.PbEventTrainingProgramCompletedAward parseFrom(byte bytes[]) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are not a valid message of this
        // type.
        return EventAward.PbEventTrainingProgramCompletedAward.parseFrom(bytes);
    }

    @Override
    public String getFileBaseName() {
        return "EAWARD";
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor, which hands the
     * parcel to ProtoEntity.
     */
    public static final Parcelable.Creator<EventAwardProto> CREATOR = new Parcelable.Creator<EventAwardProto>() {
        @Override
        public EventAwardProto createFromParcel(Parcel parcel) {
            return new EventAwardProto(parcel);
        }

        @Override
        public EventAwardProto[] newArray(int size) {
            return new EventAwardProto[size];
        }
    };
}
