/*
 * Holds the state of one wearable node: its node, device and model identifiers plus registration,
 * nearby and sync flags. It is Parcelable, so it can be passed through Android IPC. The public
 * constructor sets the identifiers and the registration flag; the nearby and sync flags start
 * false and change only through their setters. Two instances are equal, and hash alike, when their
 * device IDs match, whatever the other fields hold.
 */
package wear;

import android.os.Parcel;
import android.os.Parcelable;

public class WearDevice implements Parcelable {
    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray only allocates
     * an empty typed array of the requested length.
     */
    public static final Creator<WearDevice> CREATOR = new Creator<WearDevice>() {
        public WearDevice createFromParcel(Parcel source) {
            return new WearDevice(source);
        }

        public WearDevice[] newArray(int size) {
            return new WearDevice[size];
        }
    };
    private String mDeviceId = null;
    private boolean mIsNearby = false;
    private boolean mIsRegistered = false;
    private String mModelName = null;
    private String mNodeId = null;
    private boolean mSyncDisabled = false;
    private boolean mSyncOngoing = false;
    private boolean mSyncPending = false;

    public WearDevice(String nodeId, String deviceId, String modelName, boolean isRegistered) {
        mNodeId = nodeId;
        mDeviceId = deviceId;
        mModelName = modelName;
        mIsRegistered = isRegistered;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then five flag bytes.
     * Reordering either side shifts every later value into the wrong field, since the stream
     * carries no field tags.
     */
    protected WearDevice(Parcel in) {
        mNodeId = in.readString();
        mDeviceId = in.readString();
        mModelName = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 bytes that writeToParcel
        // writes.
        mIsRegistered = in.readByte() != 0;
        mSyncDisabled = in.readByte() != 0;
        mSyncOngoing = in.readByte() != 0;
        mSyncPending = in.readByte() != 0;
        mIsNearby = in.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mNodeId);
        dest.writeString(mDeviceId);
        dest.writeString(mModelName);
        dest.writeByte((byte) (mIsRegistered ? 1 : 0));
        dest.writeByte((byte) (mSyncDisabled ? 1 : 0));
        dest.writeByte((byte) (mSyncOngoing ? 1 : 0));
        dest.writeByte((byte) (mSyncPending ? 1 : 0));
        dest.writeByte((byte) (mIsNearby ? 1 : 0));
    }

    public boolean isNearby() {
        return mIsNearby;
    }

    public String getNodeId() {
        return mNodeId;
    }

    public String getModelName() {
        return mModelName;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setNodeId(String nodeId) {
        mNodeId = nodeId;
    }

    public boolean isSyncDisabled() {
        return mSyncDisabled;
    }

    public void setSyncDisabled(boolean disabled) {
        mSyncDisabled = disabled;
    }

    public void setNearby(boolean isNearby) {
        mIsNearby = isNearby;
    }

    public boolean isRegistered() {
        return mIsRegistered;
    }

    public boolean isSyncPending() {
        return mSyncPending;
    }

    public void setSyncPending(boolean isPending) {
        mSyncPending = isPending;
    }

    public boolean isSyncOngoing() {
        return mSyncOngoing;
    }

    public void setSyncOngoing(boolean syncOngoing) {
        mSyncOngoing = syncOngoing;
    }

    public void setRegistered(boolean isRegistered) {
        mIsRegistered = isRegistered;
    }

    public String toString() {
        return "WearDevice{mNodeId='" + this.mNodeId + '\'' + ", mDeviceId='" + this.mDeviceId + '\'' + ", mModelName='" + this.mModelName + '\'' + ", mIsRegistered=" + this.mIsRegistered + ", mSyncDisabled=" + this.mSyncDisabled + ", mSyncOngoing=" + this.mSyncOngoing + ", mSyncPending=" + this.mSyncPending + ", mIsNearby=" + this.mIsNearby + '}';
    }

    /**
     * Hashes only mDeviceId so it stays consistent with equals; a null ID gives 31, and the ID "a"
     * gives 31 + 97 = 128.
     */
    public int hashCode() {
        return 31 + (this.mDeviceId == null ? 0 : this.mDeviceId.hashCode());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        WearDevice other = (WearDevice) obj;
        // Two null device IDs compare equal, but a null ID never equals a non-null one; node ID,
        // model name and all flags are ignored.
        if (this.mDeviceId == null && other.mDeviceId != null) {
            return false;
        }
        if (this.mDeviceId != null && !this.mDeviceId.equals(other.mDeviceId)) {
            return false;
        }
        return true;
    }
}
