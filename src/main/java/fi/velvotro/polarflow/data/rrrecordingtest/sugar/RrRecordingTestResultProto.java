/*
 * Wraps an RR recording test result protobuf as a parcelable ProtoEntity. parseFrom turns stored
 * bytes into the message, getFileBaseName supplies the fixed base name "RRRECRES", and CREATOR
 * rebuilds instances from a Parcel.
 */
package fi.velvotro.polarflow.data.rrrecordingtest.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.remote.representation.protobuf.RRRecordingTestResult;

public class RrRecordingTestResultProto extends ProtoEntity<RRRecordingTestResult.PbRRRecordingTestResult> {

    /**
     * Android uses this to recreate instances; it only delegates to the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RrRecordingTestResultProto> CREATOR = new Parcelable.Creator<RrRecordingTestResultProto>() {
        @Override
        public RrRecordingTestResultProto createFromParcel(Parcel parcel) {
            return new RrRecordingTestResultProto(parcel);
        }

        @Override
        public RrRecordingTestResultProto[] newArray(int size) {
            return new RrRecordingTestResultProto[size];
        }
    };

    /**
     * Returns null, so this entity supplies no sync task of its own.
     */
    @Override
    public SyncTask syncTask() {
        return null;
    }

    public RrRecordingTestResultProto() {
    }

    /**
     * Throws InvalidProtocolBufferException on bytes that do not form a valid message.
     */
    @Override
    public RRRecordingTestResult.PbRRRecordingTestResult parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return RRRecordingTestResult.PbRRRecordingTestResult.parseFrom(bytes);
    }

    public RrRecordingTestResultProto(byte[] data) {
        super(data);
    }

    private RrRecordingTestResultProto(Parcel parcel) {
        super(parcel);
    }

    @Override
    public String getFileBaseName() {
        return "RRRECRES";
    }
}
