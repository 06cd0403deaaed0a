/*
 * Wraps the raw bytes of one PbActivitySamples message as a stored proto entity that decodes them
 * through parseFrom. Its file base name defaults to "ASAMPL0" until setFilename changes it, and
 * the Parcelable CREATOR rebuilds it through the Parcel constructor.
 */
package fi.velvotro.polarflow.data.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivitySamples;

public class DailyActivitySamplesProtoEntity extends ProtoEntity<PbActivitySamples> {

    private String filename = "ASAMPL0";

    public DailyActivitySamplesProtoEntity() {
        super();
    }

    public DailyActivitySamplesProtoEntity(byte[] data) {
        super(data);
    }

    public DailyActivitySamplesProtoEntity(Parcel in) {
        super(in);
    }

    @Override
    public SyncTask syncTask   () {
        return null;
    }

    @Override
    public String getFileBaseName() {
        return filename;
    }

    /**
     * Replaces the default base name returned by getFileBaseName.
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }
    @Override
    public PbActivitySamples parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PbActivitySamples.parseFrom(data);
    }

    public static final Parcelable.Creator<DailyActivitySamplesProtoEntity> CREATOR = new Parcelable.Creator<DailyActivitySamplesProtoEntity>() {
        @Override
        public DailyActivitySamplesProtoEntity createFromParcel(Parcel in) {
            return new DailyActivitySamplesProtoEntity(in);
        }

        @Override
        public DailyActivitySamplesProtoEntity[] newArray(int size) {
            return new DailyActivitySamplesProtoEntity[size];
        }
    };
}
