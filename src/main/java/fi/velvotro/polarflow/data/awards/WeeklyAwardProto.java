/*
 * Wraps the weekly award protobuf message in a ProtoEntity. parseFrom decodes raw bytes into that
 * message, and getFileBaseName returns WAWARD, the stem of the WAWARD.BPB name that AwardList
 * passes to the weekly device reader.
 */
package fi.velvotro.polarflow.data.awards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.WeeklyAward;

public class WeeklyAwardProto extends ProtoEntity<WeeklyAward.PbTrainingProgramWeeklyAward> {


    public WeeklyAwardProto () {
        super();
    }

    public WeeklyAwardProto (Parcel parcel) {
        super(parcel);
    }

    @Override
    public WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(byte bytes[]) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are not a valid message of this
        // type.
        return WeeklyAward.PbTrainingProgramWeeklyAward.parseFrom(bytes);
    }

    @Override
    public String getFileBaseName() {
        return "WAWARD";
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor, which hands the
     * parcel to ProtoEntity.
     */
    public static final Parcelable.Creator<WeeklyAwardProto> CREATOR = new Parcelable.Creator<WeeklyAwardProto>() {
        @Override
        public WeeklyAwardProto createFromParcel(Parcel parcel) {
            return new WeeklyAwardProto(parcel);
        }

        @Override
        public WeeklyAwardProto[] newArray(int size) {
            return new WeeklyAwardProto[size];
        }
    };
}
