/*
 * Static setters, one per field of a ReconnectingService; each assigns the given object straight
 * to the field, which therefore cannot be private, and none checks for null.
 */
package fi.velvotro.polarflow.core.deviceconnection;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;

/**
 * Sets the @Inject fields of a ReconnectingService.
 */
public final class ReconnectingService_MembersInjector {
    /**
     * Each setter writes one field only, so the three can be called in any order.
     */
    public static void injectDeviceManager(ReconnectingService instance, DeviceManager deviceManager) {
        instance.deviceManager = deviceManager;
    }

    public static void injectCurrentDeviceReceiver(ReconnectingService instance, CurrentDeviceReceiver currentDeviceReceiver) {
        instance.currentDeviceReceiver = currentDeviceReceiver;
    }

    public static void injectCurrentDeviceProvider(ReconnectingService instance, CurrentDeviceProvider currentDeviceProvider) {
        instance.currentDeviceProvider = currentDeviceProvider;
    }
}
