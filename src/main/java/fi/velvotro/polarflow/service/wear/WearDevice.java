/*
 * Parcelable value object describing a wearable node: node id, device id and model name, plus
 * flags for registration, sync and proximity. equals and hashCode look only at deviceId, so
 * instances differing in nodeId or any flag still compare equal, and two null deviceIds match. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, with each
 * boolean as one byte, and CREATOR uses that constructor to rebuild instances.
 */
package fi.velvotro.polarflow.service.wear;

import android.os.Parcel;
import android.os.Parcelable;

public class WearDevice implements Parcelable {
    private String nodeId;
    private String deviceId;
    private String modelName;
    private boolean registered;
    private boolean syncDisabled;
    private boolean syncOngoing;
    private boolean syncPending;
    private boolean nearby;

    /**
     * Only registered is set here; the sync and nearby flags start false.
     */
    public WearDevice(String nodeId, String deviceId, String modelName, boolean registered) {
        this.nodeId = nodeId;
        this.deviceId = deviceId;
        this.modelName = modelName;
        this.registered = registered;
    }

    /**
     * Read order must match writeToParcel exactly; a mismatch shifts every later field.
     */
    protected WearDevice(Parcel in) {
        nodeId = in.readString();
        deviceId = in.readString();
        modelName = in.readString();
        // Any non-zero byte reads as true, mirroring the 1/0 written for each flag.
        registered = in.readByte() != 0;
        syncDisabled = in.readByte() != 0;
        syncOngoing = in.readByte() != 0;
        syncPending = in.readByte() != 0;
        nearby = in.readByte() != 0;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public boolean isNearby() {
        return nearby;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isSyncDisabled() {
        return syncDisabled;
    }

    public boolean isSyncOngoing() {
        return syncOngoing;
    }

    public boolean isSyncPending() {
        return syncPending;
    }

    public void setNearby(boolean nearby) {
        this.nearby = nearby;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setSyncDisabled(boolean syncDisabled) {
        this.syncDisabled = syncDisabled;
    }

    public void setSyncOngoing(boolean syncOngoing) {
        this.syncOngoing = syncOngoing;
    }

    public void setSyncPending(boolean syncPending) {
        this.syncPending = syncPending;
    }

    @Override
    public String toString() {
        // Labels use mNodeId-style names that differ from the field names, so match logs against
        // these labels.
        return "WearDevice{" +
                "mNodeId='" + nodeId + '\'' +
                ", mDeviceId='" + deviceId + '\'' +
                ", mModelName='" + modelName + '\'' +
                ", mIsRegistered=" + registered +
                ", mSyncDisabled=" + syncDisabled +
                ", mSyncOngoing=" + syncOngoing +
                ", mSyncPending=" + syncPending +
                ", mIsNearby=" + nearby +
                '}';
    }

    @Override
    public int hashCode() {
        // Hash depends only on deviceId, keeping it consistent with equals; a null deviceId gives
        // 31 * 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((deviceId == null) ? 0 : deviceId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means an instance of a subclass never equals a plain WearDevice.
        if (getClass() != obj.getClass())
            return false;
        WearDevice other = (WearDevice) obj;
        // Two devices with null deviceId are treated as equal.
        if (deviceId == null) {
            if (other.deviceId != null)
                return false;
        } else if (!deviceId.equals(other.deviceId))
            return false;
        return true;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel WearDevice instances.
     */
    public static final Creator<WearDevice> CREATOR = new Creator<WearDevice>() {
        @Override
        public WearDevice createFromParcel(Parcel in) {
            return new WearDevice(in);
        }

        @Override
        public WearDevice[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcel to fill.
            return new WearDevice[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the layout that the Parcel constructor reads back.
        dest.writeString(nodeId);
        dest.writeString(deviceId);
        dest.writeString(modelName);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (registered ? 1 : 0));
        dest.writeByte((byte) (syncDisabled ? 1 : 0));
        dest.writeByte((byte) (syncOngoing ? 1 : 0));
        dest.writeByte((byte) (syncPending ? 1 : 0));
        dest.writeByte((byte) (nearby ? 1 : 0));
    }
}
