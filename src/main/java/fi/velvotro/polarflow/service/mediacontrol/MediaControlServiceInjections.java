/*
 * Static setters that write a device provider and a device manager straight into a
 * MediaControlService's fields. They keep no state and check nothing, so whatever the caller
 * passes, null included, is stored as given.
 */
package fi.velvotro.polarflow.service.mediacontrol;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

public abstract class MediaControlServiceInjections implements dagger.MembersInjector {
    public static void setDeviceProvider(MediaControlService instance, CurrentDeviceProvider deviceProvider) {
        instance.currentDeviceProvider = deviceProvider;
    }

    public static void setDeviceManager(MediaControlService instance, DeviceManager deviceManager) {
        instance.deviceManager = deviceManager;
    }
}
