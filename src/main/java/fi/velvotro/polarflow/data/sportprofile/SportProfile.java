/*
 * Represents one sport profile stored as an ORM entity. It pairs a sport id, a slot index on the
 * device and a server reference id with a SportProfileProto that holds the profile's protobuf
 * bytes. A profile belongs to a SportProfileList. Saving a profile that has both a proto and a
 * list clears the list's cached profile set and saves the list, so later list lookups see the
 * change. The profile can also be passed through an Android Parcel together with its proto.
 */
package fi.velvotro.polarflow.data.sportprofile;

import android.os.Parcel;
import android.os.Parcelable;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public class SportProfile extends Entity implements Parcelable {
    public static final String DEVICE_PATH = "/U/0/SPROF/%d/PROFILE.BPB";
    public long sportId = -1;
    public long referenceId = -1; // -1 for new, unregistered profiles
    public int profileIndex = -1;
    private SportProfileProto spProto = null;
    SportProfileList sportProfileList;

    public SportProfile() {
    }

    /**
     * Saves before initializeProtoFields runs, so at that save spProto is still null and the list
     * refresh in save is skipped. The sportId Long is unboxed into a long, so it must not be null.
     */
    public SportProfile(String remoteName, Long sportId) {
        this.sportId = sportId;
        setRemotePath(remoteName);
        save();
        initializeProtoFields();
    }

    /**
     * Does not save anything. A null referenceId becomes -1, which marks the profile as new.
     */
    public SportProfile(SportProfileList sportProfileList, int profileIndex, Long referenceId, Long sportId) {
        this.sportProfileList = sportProfileList;
        this.profileIndex = profileIndex;
        this.referenceId = (referenceId != null) ? referenceId : -1;
        this.sportId = sportId;
        initializeProtoFields();
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
        save();
    }

    public long getReferenceId() {
        return referenceId;
    }

    @Override
    public String getDevicePath() {
        // Inserts profileIndex into DEVICE_PATH, so index 3 gives /U/0/SPROF/3/PROFILE.BPB and the
        // unset index -1 gives /U/0/SPROF/-1/PROFILE.BPB.
        return String.format(DEVICE_PATH, profileIndex);
    }

    public SportProfileProto getSportProfileProto() {
        return spProto;
    }

    /**
     * Requires spProto to be set already. The proto takes this profile's remote path and is saved
     * on its own, without saving the profile itself.
     */
    public void setSportProfileProto(byte[] sportProfileProtoByteArray) {
        spProto.setProtoBytes(sportProfileProtoByteArray);
        spProto.setRemotePath(getRemotePath());
        spProto.save();
    }

    @Override
    public long save() {
        final long id = super.save();
        // Clearing the list's cache makes its next cached lookup re-read the profiles from the
        // database.
        if (spProto != null && sportProfileList != null) {
            sportProfileList.clearLocalSportProfileList();
            EntityManager.notifyUpdated(this);
            sportProfileList.save();
        }
        return id;
    }

    public SportProfileList getSportProfileList() {
        return sportProfileList;
    }

    public void setIndex(int index) {
        profileIndex = index;
    }

    @Override
    public String toString() {
        return "SportProfile{" +
                "#" + profileIndex + ' ' +
                ((sportId > 0) ? (SportId.getSportIdName((int)sportId)) : ("UNKNOWN")) +
                "(" + sportId + ")" + ' ' +
                referenceId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below must read the proto, index and reference id back in this
        // same order, after the parent's fields.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(spProto, flags);
        dest.writeInt(profileIndex);
        dest.writeLong(referenceId);
    }

    protected SportProfile(Parcel in) {
        super(in);
        spProto = in.readParcelable(SportProfileProto.class.getClassLoader());
        profileIndex = in.readInt();
        referenceId = in.readLong();
    }

    public static final Creator<SportProfile> CREATOR = new Creator<SportProfile>() {
        public SportProfile createFromParcel(Parcel in) {
            return new SportProfile(in);
        }

        public SportProfile[] newArray(int size) {
            return new SportProfile[size];
        }
    };
}
