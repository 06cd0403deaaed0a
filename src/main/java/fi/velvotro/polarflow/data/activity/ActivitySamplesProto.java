/*
 * Stores the raw PbActivitySamples bytes of one sample file, identified by a number and a source
 * and linked to the ActivitySamples parent of its day. It names its file from the number, parses
 * the stored bytes through parseFrom, and can be passed through an Android Parcel.
 */
package fi.velvotro.polarflow.data.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivitySamples;

public class ActivitySamplesProto extends ProtoEntity<PbActivitySamples> {
    /**
     * Rebuilds instances from the fields that writeToParcel writes.
     */
    public static final Parcelable.Creator<ActivitySamplesProto> CREATOR = new Parcelable.Creator<ActivitySamplesProto>() {

        @Override
        public ActivitySamplesProto createFromParcel(Parcel in) {
            return new ActivitySamplesProto(in);
        }

        @Override
        public ActivitySamplesProto[] newArray(int size) {
            return new ActivitySamplesProto[size];
        }
    };
    /**
     * The one source value that marks service data. ActivitySamples treats every other value as
     * device data.
     */
    public static final String SOURCE_SERVICE = "service";

    /**
     * Package-private so that ActivitySamples can set the back link on children it loads or
     * creates.
     */
    ActivitySamples activitySamples;
    private final String number;
    private final String source;

    public ActivitySamplesProto() {
        super();
        number = null;
        source = null;
    }

    public ActivitySamples getActivitySamples() {
        return activitySamples;
    }

    @Override
    public String getFileBaseName() {
        // With number "3", for example, the base name is "ASAMPL3".
        return "ASAMPL" + number;
    }

    public String getNumber() { return number; }

    @Override
    public Entity getParentEntity() {
        return activitySamples;
    }

    public String getSource() {
        return source;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public String toString() {
      // Reads activitySamples.date, so the parent link must be set before this is called.
      return "ActivitySamplesProto{" + activitySamples.date + ", ASAMPL" + number + ".BPB, " + source + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent, number and source are written in the same order in which the Parcel
        // constructor reads them, and that order must be kept in both places.
        super.writeToParcel(out, flags);
        out.writeValue(activitySamples);
        out.writeString(number);
        out.writeString(source);
    }

    @Override
    public PbActivitySamples parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PbActivitySamples.parseFrom(bytes);
    }

    public ActivitySamplesProto(ActivitySamples activitySamples, String number, String source) {
        super();
        this.activitySamples = activitySamples;
        this.number = number;
        this.source = source;
    }

    public ActivitySamplesProto(Parcel in) {
        super(in);
        // Read with the ActivitySamples class loader to match the writeValue call in
        // writeToParcel.
        activitySamples = (ActivitySamples) in.readValue(ActivitySamples.class.getClassLoader());
        number = in.readString();
        source = in.readString();
    }
}
