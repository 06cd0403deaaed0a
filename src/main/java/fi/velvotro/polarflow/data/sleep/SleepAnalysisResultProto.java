/*
 * Wraps a sleep analysis result protobuf as a ProtoEntity. It supplies the "SLEEPRES" base file
 * name and parses raw bytes with the generated PbSleepAnalysisResult parser. It can be built from
 * raw bytes or restored from a Parcel through CREATOR. It has no sync task of its own, and
 * syncTask returns null. HypnogramListSyncTask reads its bytes through Hypnogram for validation
 * and for the sleep-data-available check.
 */
package fi.velvotro.polarflow.data.sleep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult;

public class SleepAnalysisResultProto extends ProtoEntity<SleepanalysisResult.PbSleepAnalysisResult>
{
    public SleepAnalysisResultProto()
    {
    }

    @Override
    public String getFileBaseName()
    {
        return "SLEEPRES";
    }

    @Override
    public SyncTask syncTask()
    {
        return null;
    }

    @Override
    public SleepanalysisResult.PbSleepAnalysisResult parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
        return SleepanalysisResult.PbSleepAnalysisResult.parseFrom(data);
    }

    public SleepAnalysisResultProto(byte[] data)
    {
        super(data);
    }

    private SleepAnalysisResultProto(final Parcel source)
    {
        super(source);
    }

    /**
     * The Parcelable creator restores instances through the private Parcel constructor, which
     * hands the Parcel to ProtoEntity's own Parcel constructor.
     */
    public static final Parcelable.Creator<SleepAnalysisResultProto> CREATOR = new Parcelable.Creator<SleepAnalysisResultProto>()
    {
        @Override
        public SleepAnalysisResultProto createFromParcel(Parcel source)
        {
            return new SleepAnalysisResultProto(source);
        }

        @Override
        public SleepAnalysisResultProto[] newArray(int size)
        {
            return new SleepAnalysisResultProto[size];
        }
    };
}
