/*
 * Wraps the fitness-test-result protobuf in the ProtoEntity base. The constructors hand raw bytes
 * or a Parcel to the base, parseFrom turns bytes into PbFitnessTestResult, and CREATOR lets
 * Android rebuild instances from a Parcel.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import data.FitnessTestResult;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public class FitnessTestResultProto
        extends ProtoEntity<FitnessTestResult.PbFitnessTestResult> {
    /**
     * The Parcelable contract requires this creator to rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<FitnessTestResultProto> CREATOR = new Parcelable.Creator<FitnessTestResultProto>() {
        @Override
        public FitnessTestResultProto createFromParcel(Parcel in) {
            return new FitnessTestResultProto(in);
        }

        @Override
        public FitnessTestResultProto[] newArray(int size) {
            return new FitnessTestResultProto[size];
        }
    };

    public FitnessTestResultProto() {
    }

    public FitnessTestResultProto(byte[] data) {
        super(data);
    }

    public FitnessTestResultProto(Parcel in) {
        super(in);
    }

    @Override
    public FitnessTestResult.PbFitnessTestResult parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return FitnessTestResult.PbFitnessTestResult.parseFrom(data);
    }

    @Override
    public String getFileBaseName() {
        // The base name used for this entity's stored file.
        return "FTRES";
    }

    @Override
    public SyncTask syncTask() {
        // Returns null, so this entity supplies no sync task of its own.
        return null;
    }
}
