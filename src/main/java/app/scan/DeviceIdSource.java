/*
 * Single-method source of a device identifier string.
 */
package app.scan;

public interface DeviceIdSource {
    String getDeviceId();
}
