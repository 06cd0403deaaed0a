/*
 * Receives session changes and reports whether it is active.
 */
package app.scan;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

public interface SessionListener {
    boolean isActive();

    void onSessionChanged(BleDeviceSession bleDeviceSession);
}
