/*
 * Wraps the RR recording test result protobuf. It parses bytes as PbRRRecordingTestResult and can
 * be rebuilt from a Parcel through CREATOR. Its file base name is "RRRECRES", and RRRecordingTest
 * reads the device file for this proto through getFileName().
 */
package fi.velvotro.polarflow.data.rrrecordingtest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.RRRecordingTestResult;

public class RRRecordingTestResultProto extends ProtoEntity<RRRecordingTestResult.PbRRRecordingTestResult>
{
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RRRecordingTestResultProto> CREATOR = new Parcelable.Creator<RRRecordingTestResultProto>() {

        @Override
        public RRRecordingTestResultProto createFromParcel(Parcel source)
        {
            return new RRRecordingTestResultProto(source);
        }

        @Override
        public RRRecordingTestResultProto[] newArray(int size)
        {
            return new RRRecordingTestResultProto[size];
        }
    };

    public RRRecordingTestResultProto(){}

    public RRRecordingTestResultProto(byte[] protoBytes)
    {
        super(protoBytes);
    }

    @SuppressWarnings("unused")
    public RRRecordingTestResultProto(Parcel in)
    {
        super(in);
    }

    @Override
    public RRRecordingTestResult.PbRRRecordingTestResult parseFrom(byte[] bytes) throws InvalidProtocolBufferException
    {
        return RRRecordingTestResult.PbRRRecordingTestResult.parseFrom(bytes);
    }

    @Override
    public SyncTask syncTask()
    {
        // This proto has no sync task of its own. RRRecordingTest's sync task loads and posts it.
        return null;
    }

    @Override
    public String getFileBaseName()
    {
        return "RRRECRES";
    }
}
