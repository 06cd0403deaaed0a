/*
 * Static setters that each store one injected collaborator on a SensorDeviceUpdateActivity: a
 * device manager, a device repository, a device catalogue and analytics. Each writes a different
 * field and returns nothing, so the order in which injection code calls them does not change the
 * result.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;

public abstract class SensorDeviceUpdateActivityMembersInjector implements dagger.MembersInjector {
    /**
     * The DeviceManager is stored in the field named deviceConnection.
     */
    public static void injectDeviceManager(SensorDeviceUpdateActivity sensorDeviceUpdateActivity, DeviceManager deviceManager) {
        sensorDeviceUpdateActivity.deviceConnection = deviceManager;
    }

    public static void injectDeviceRepository(SensorDeviceUpdateActivity sensorDeviceUpdateActivity, DeviceRepository deviceRepository) {
        sensorDeviceUpdateActivity.deviceRepository = deviceRepository;
    }

    /**
     * Despite the method's name, this sets the deviceCatalogue field.
     */
    public static void injectFirstService(SensorDeviceUpdateActivity sensorDeviceUpdateActivity, DeviceCatalogue deviceCatalogue) {
        sensorDeviceUpdateActivity.deviceCatalogue = deviceCatalogue;
    }

    /**
     * Stores the Analytics instance in the analytics field.
     */
    public static void injectAnalytics(SensorDeviceUpdateActivity sensorDeviceUpdateActivity, Analytics analytics) {
        sensorDeviceUpdateActivity.analytics = analytics;
    }
}
