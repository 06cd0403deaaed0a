/*
 * Wraps jump test result bytes as a ProtoEntity of PbJumpTest that can be passed in a Parcel.
 * CREATOR rebuilds instances through the Parcel constructor. parseFrom turns the stored bytes into
 * the message.
 */
package fi.velvotro.polarflow.data.jumptest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.remote.representation.protobuf.JumpTest;

public class JumpTestResultProto extends ProtoEntity<JumpTest.PbJumpTest> {

    /**
     * Android uses CREATOR to rebuild this type from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<JumpTestResultProto> CREATOR = new Parcelable.Creator<JumpTestResultProto>() {
        @Override
        public JumpTestResultProto createFromParcel(Parcel parcel) {
            return new JumpTestResultProto(parcel);
        }

        @Override
        public JumpTestResultProto[] newArray(int size) {
            return new JumpTestResultProto[size];
        }
    };

    public JumpTestResultProto() {
    }

    public JumpTestResultProto(byte[] bytes) {
        super(bytes);
    }

    @Override
    public String getFileBaseName() {
        // Gives the base file name under which ProtoEntity stores these bytes.
        return "JTRES";
    }

    @Override
    public SyncTask syncTask() {
        // Returns null, so this entity supplies no sync task of its own.
        return null;
    }

    @Override
    public JumpTest.PbJumpTest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return JumpTest.PbJumpTest.parseFrom(bytes);
    }

    public JumpTestResultProto(Parcel parcel) {
        super(parcel);
    }

}
