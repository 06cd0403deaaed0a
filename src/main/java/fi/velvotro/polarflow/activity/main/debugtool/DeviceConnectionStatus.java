/*
 * Enumerates the connection states a device can be in, each paired with a fixed integer code.
 */
package fi.velvotro.polarflow.activity.main.debugtool;

public enum DeviceConnectionStatus {
    DISCONNECTED(0),
    READY(1),
    BUSY(2);

    final private int value;

    DeviceConnectionStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
