// Stand-in for the vendor PFTP SDK's Bluetooth service (com.velvotro.pftp), the version DeviceManager binds; no registry serves it.
package com.velvotro.pftp;

import android.os.Binder;

import fi.velvotro.polarflow.models.common.DeviceUuid;

import protocol.PftpNotification;

/**
 * The bound service that scans for, advertises to and talks PFTP with a watch over Bluetooth LE.
 * Abstract here and not an android.app.Service (the SDK's getDeviceId() clashes with the newer
 * Context.getDeviceId()); the SDK's implementation is not available, so it is never bound.
 */
public abstract class BluetoothService implements PftpClient {

    /** Asked by the service whether a found device may be connected. */
    public interface ConnectionChecker {
        boolean canConnectAny();

        boolean isMasterIdAllowed(long userId);
    }

    /** Binder handed to clients that bind the service in the same process. */
    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    public abstract void setAppForeground(boolean foreground);

    public abstract void setConnectionChecker(ConnectionChecker checker);

    public abstract boolean isAdvertisingSupported();

    public abstract boolean isAdvertising();

    public abstract void startAdvertising(String deviceMac, long userId);

    public abstract void stopAdvertising();

    public abstract void setGpsAvailable(boolean available);

    public abstract void sendGpsParams(PftpNotification.PbPFtpGPSDataParams params);

    public abstract void sendGpsStart();

    public abstract void sendGpsStop();
}
