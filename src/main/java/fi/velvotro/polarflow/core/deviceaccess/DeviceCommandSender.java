/*
 * Sends an int command with a byte payload over a BLE device session.
 */
package fi.velvotro.polarflow.core.deviceaccess;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

public interface DeviceCommandSender {
  Object sendCommand(BleDeviceSession session, int command, byte[] data);
}
