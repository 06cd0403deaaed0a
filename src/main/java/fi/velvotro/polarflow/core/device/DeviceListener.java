/*
 * A callback with one method that takes no arguments and returns nothing.
 */
package fi.velvotro.polarflow.core.device;

public interface DeviceListener {
    void onEvent();
}
