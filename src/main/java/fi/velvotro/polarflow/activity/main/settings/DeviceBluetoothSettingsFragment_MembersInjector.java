/*
 * Static setters, one per dependency of DeviceBluetoothSettingsFragment, each writing its argument
 * unchanged into the fragment's package-private field of the same name. They sit in the fragment's
 * package so they can reach those fields. None of them checks for null; whatever is passed
 * replaces the field.
 */
package fi.velvotro.polarflow.activity.main.settings;

import app.dispatch.DispatcherSet;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import sensor.info.SensorInfoCallback;

/**
 * Field setters of DeviceBluetoothSettingsFragment.
 */
public final class DeviceBluetoothSettingsFragment_MembersInjector {
  /**
   * Private, so the class is never instantiated and only serves as a holder of static setters.
   */
  private DeviceBluetoothSettingsFragment_MembersInjector() {
  }

  public static void injectAnalytics(DeviceBluetoothSettingsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The field is named bluetoothSensorPairingPreferences but is filled with a SensorInfoCallback,
   * so the fragment's field type has to accept that type.
   */
  public static void injectBluetoothSensorPairingPreferences(DeviceBluetoothSettingsFragment instance, SensorInfoCallback bluetoothSensorPairingPreferences) {
    instance.bluetoothSensorPairingPreferences = bluetoothSensorPairingPreferences;
  }

  public static void injectDeviceManager(DeviceBluetoothSettingsFragment instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectDeviceRepository(DeviceBluetoothSettingsFragment instance, DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectRemoteSyncManager(DeviceBluetoothSettingsFragment instance, RemoteSyncManager remoteSyncManager) {
    instance.remoteSyncManager = remoteSyncManager;
  }

  public static void injectCurrentDeviceReceiver(DeviceBluetoothSettingsFragment instance, CurrentDeviceReceiver currentDeviceReceiver) {
    instance.currentDeviceReceiver = currentDeviceReceiver;
  }

  /**
   * Calling any of these setters again overwrites the field, so the last value passed is the one
   * the fragment uses.
   */
  public static void injectDispatcherProvider(DeviceBluetoothSettingsFragment instance, DispatcherSet dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectDeviceBatteryStatusService(DeviceBluetoothSettingsFragment instance, DeviceBatteryStatusService deviceBatteryStatusService) {
    instance.deviceBatteryStatusService = deviceBatteryStatusService;
  }
}
