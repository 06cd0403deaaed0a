/*
 * Static setters that assign six dependencies directly to fields of a
 * TestRecordingSettingsActivity: a sensor info callback, the current user provider, a device
 * catalogue, a device manager, a device repository and a sensor register repository. Each method
 * only assigns its argument, with no null check and no ordering between calls. Calling one twice
 * simply replaces the earlier value. Three parameter names differ from the fields they fill, so
 * match setters to fields by the assignment, not by the method name.
 */
package fi.velvotro.polarflow.activity.main.testrecording;

import dagger.MembersInjector;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import sensor.info.SensorInfoCallback;

public abstract class TestRecordingSettingsFieldInjector implements MembersInjector {
  /**
   * The parameter is named preferencesProvider, but the field it writes is
   * bluetoothSensorPairingPreferences.
   */
  public static void injectPreferencesProvider(TestRecordingSettingsActivity instance,
      SensorInfoCallback preferencesProvider) {
    instance.bluetoothSensorPairingPreferences = preferencesProvider;
  }

  /**
   * The field keeps the very reference passed in, not a copy, so every user of currentUserProvider
   * in the activity shares that instance.
   */
  public static void injectCurrentUserProvider(TestRecordingSettingsActivity instance,
      CurrentUserProvider currentUserProvider) {
    instance.currentUserProvider = currentUserProvider;
  }

  /**
   * The units provider is supplied as a DeviceCatalogue instance and written into deviceCatalogue.
   */
  public static void injectUnitsProvider(TestRecordingSettingsActivity instance,
      DeviceCatalogue unitsProvider) {
    instance.deviceCatalogue = unitsProvider;
  }

  public static void injectDeviceManager(TestRecordingSettingsActivity instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  /**
   * Plain reference assignment; passing null leaves deviceRepository null without any error here.
   */
  public static void injectDeviceRepository(TestRecordingSettingsActivity instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectSensorRegisterRepository(TestRecordingSettingsActivity instance,
      SensorRegisterRepository sensorRegisterRepository) {
    instance.sensorRegisterRepository = sensorRegisterRepository;
  }
}
