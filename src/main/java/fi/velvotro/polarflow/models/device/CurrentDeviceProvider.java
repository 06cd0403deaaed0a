/*
 * Single-method source from which callers obtain the current UserDevice.
 */
package fi.velvotro.polarflow.models.device;

public interface CurrentDeviceProvider {
    UserDevice get();
}
