/*
 * Keeps in-memory Ftu state for the device flow: four boolean flags, a previous UserDevice and an
 * FtuDeviceConnectData, each read and written through its own getter and setter with no other
 * logic. The object starts with every flag false and both references null. resetValues restores
 * exactly that state, so callers can clear it between attempts without making a new instance.
 */
package fi.velvotro.polarflow.data.device.runtime;

import fi.velvotro.polarflow.models.device.FtuDeviceConnectData;
import fi.velvotro.polarflow.models.device.UserDevice;

public final class DeviceFtuRepository {
    private FtuDeviceConnectData ftuDeviceConnectData;
    private boolean isFtuDeviceFoundOpen;
    private boolean isFtuNeeded;
    private boolean isFtuSyncOngoing;
    private boolean isFtuSyncRequired;
    private UserDevice previousDevice;

    public final FtuDeviceConnectData getFtuDeviceConnectData() {
        return ftuDeviceConnectData;
    }

    public final UserDevice getPreviousDevice() {
        return previousDevice;
    }

    public final boolean isFtuDeviceFoundOpen() {
        return isFtuDeviceFoundOpen;
    }

    public final boolean isFtuNeeded() {
        return isFtuNeeded;
    }

    public final boolean isFtuSyncOngoing() {
        return isFtuSyncOngoing;
    }

    public final boolean isFtuSyncRequired() {
        return isFtuSyncRequired;
    }

    /**
     * Restores every field at once, so after this call each getter returns the same value as on a
     * freshly constructed instance. Callers that set only some fields before a new attempt would
     * otherwise see leftovers from the previous run.
     */
    public final void resetValues() {
        isFtuDeviceFoundOpen = false;
        isFtuNeeded = false;
        isFtuSyncRequired = false;
        isFtuSyncOngoing = false;
        previousDevice = null;
        ftuDeviceConnectData = null;
    }

    public final void setFtuDeviceConnectData(FtuDeviceConnectData ftuDeviceConnectData) {
        this.ftuDeviceConnectData = ftuDeviceConnectData;
    }

    public final void setFtuDeviceFoundOpen(boolean isFtuDeviceFoundOpen) {
        this.isFtuDeviceFoundOpen = isFtuDeviceFoundOpen;
    }

    public final void setFtuNeeded(boolean isFtuNeeded) {
        this.isFtuNeeded = isFtuNeeded;
    }

    public final void setFtuSyncOngoing(boolean isFtuSyncOngoing) {
        this.isFtuSyncOngoing = isFtuSyncOngoing;
    }

    public final void setFtuSyncRequired(boolean isFtuSyncRequired) {
        this.isFtuSyncRequired = isFtuSyncRequired;
    }

    public final void setPreviousDevice(UserDevice previousDevice) {
        this.previousDevice = previousDevice;
    }
}
