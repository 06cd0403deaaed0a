/*
 * Static setters that put each dependency into the matching package-private field of
 * FwUpdateService, one method per field; the class is abstract and holds no state. Injection must
 * be done before FwUpdateService.onCreate goes past super.onCreate, since that method reads these
 * fields right away.
 */
package fi.velvotro.polarflow.service.fwupdate;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster;
import fi.velvotro.polarflow.data.device.sync.DeviceInfoSync;
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import dagger.MembersInjector;
import notifications.NotificationServiceManager;
import device.prefs.DevicePreferences;

public abstract class FwUpdateServiceInjector implements MembersInjector {
    public static void injectAnalytics(FwUpdateService service, Analytics analytics) {
        service.analytics = analytics;
    }

    public static void injectDeviceProvider(FwUpdateService service, CurrentDeviceProvider deviceProvider) {
        service.deviceProvider = deviceProvider;
    }

    public static void injectDeviceInfoSync(FwUpdateService service, DeviceInfoSync deviceInfoSync) {
        service.deviceInfoSync = deviceInfoSync;
    }

    /**
     * The DeviceManager serves both for battery, scan and mode calls and as the source of onEvent
     * callbacks, once onCreate sets the service as its listener.
     */
    public static void injectDeviceConnection(FwUpdateService service, DeviceManager deviceConnection) {
        service.deviceConnection = deviceConnection;
    }

    public static void injectDeviceRepository(FwUpdateService service, DeviceRepository deviceRepository) {
        service.deviceRepository = deviceRepository;
    }

    /**
     * DevicePreferences is stored under the field name syncState.
     */
    public static void injectSyncState(FwUpdateService service, DevicePreferences syncState) {
        service.syncState = syncState;
    }

    public static void injectFirmwareInfoBroadcaster(FwUpdateService service,
            FirmwareUpdateInfoBroadcaster firmwareInfoBroadcaster) {
        service.firmwareInfoBroadcaster = firmwareInfoBroadcaster;
    }

    public static void injectFirmwareInfoSync(FwUpdateService service, FirmwareUpdateInfoSync firmwareInfoSync) {
        service.firmwareInfoSync = firmwareInfoSync;
    }

    /**
     * Stored as navigator; FwUpdateService uses it to start and stop the Bluetooth service around
     * the full sync.
     */
    public static void injectNavigator(FwUpdateService service, NotificationServiceManager navigator) {
        service.navigator = navigator;
    }
}
