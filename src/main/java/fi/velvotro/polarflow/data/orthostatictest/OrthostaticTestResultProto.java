/*
 * Parcelable holder for a serialized orthostatic test result, building on ProtoEntity, which
 * stores the bytes; this subclass only supplies the protobuf type, a file base name and a sync
 * task.
 */
package fi.velvotro.polarflow.data.orthostatictest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.remote.representation.protobuf.OrthostaticTestResult;

public class OrthostaticTestResultProto extends ProtoEntity<OrthostaticTestResult.PbOrthostaticTestResult> {
    /**
     * Rebuilds instances through the Parcel constructor, so parcelling keeps the stored bytes the
     * base class writes.
     */
    public static final Parcelable.Creator<OrthostaticTestResultProto> CREATOR = new Parcelable.Creator<OrthostaticTestResultProto>() {
        @Override
        public OrthostaticTestResultProto createFromParcel(Parcel in) {
            return new OrthostaticTestResultProto(in);
        }

        @Override
        public OrthostaticTestResultProto[] newArray(int size) {
            return new OrthostaticTestResultProto[size];
        }
    };

    public OrthostaticTestResultProto() {
    }

    public OrthostaticTestResultProto(byte[] bytes) {
        super(bytes);
    }

    @Override
    public OrthostaticTestResult.PbOrthostaticTestResult parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException {
        return OrthostaticTestResult.PbOrthostaticTestResult.parseFrom(protoBytes);
    }

    public OrthostaticTestResultProto(Parcel in) {
        super(in);
    }

    @Override
    public String getFileBaseName() {
        // Base name the storage layer uses for this entity's files.
        return "OTRES";
    }

    @Override
    public SyncTask syncTask() {
        // Returns null, so this entity has no sync task of its own.
        return null;
    }
}
