/*
 * Holds one sport profile's protobuf bytes as an ORM entity. ProtoEntity handles storage and
 * parceling, and this class supplies the PbSportProfile decoder and the file base name. It has no
 * sync task of its own, and it travels inside SportProfile's Parcel through the CREATOR below.
 */
package fi.velvotro.polarflow.data.sportprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile;

public class SportProfileProto extends ProtoEntity<PbSportProfile> {
    public SportProfileProto(byte[] protoBytes) {
        super(protoBytes);
    }

    public SportProfileProto() {
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public PbSportProfile parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException {
        return PbSportProfile.parseFrom(protoBytes);
    }

    @Override
    public String getFileBaseName() {
        // Same stem as the file name in SportProfile.DEVICE_PATH.
        return "PROFILE";
    }

    public SportProfileProto(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SportProfileProto> CREATOR = new Parcelable.Creator<SportProfileProto>() {
        public SportProfileProto createFromParcel(Parcel in) {
            return new SportProfileProto(in);
        }

        public SportProfileProto[] newArray(int size) {
            return new SportProfileProto[size];
        }
    };
}
