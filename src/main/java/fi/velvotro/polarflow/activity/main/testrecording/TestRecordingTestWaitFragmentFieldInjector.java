/*
 * Static setters that write five dependencies into TestRecordingTestWaitFragment fields: a sensor
 * info callback, a DeviceExerciseRecordingManager, a DeviceRepository, a DispatcherSet and a
 * SensorRegisterRepository. Each only assigns its argument, with no null check, and the calls do
 * not depend on one another.
 */
package fi.velvotro.polarflow.activity.main.testrecording;

import dagger.MembersInjector;

import app.dispatch.DispatcherSet;
import fi.velvotro.polarflow.core.deviceexerciserecording.DeviceExerciseRecordingManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository;

import sensor.info.SensorInfoCallback;

public abstract class TestRecordingTestWaitFragmentFieldInjector implements MembersInjector {
  /**
   * The preferencesProvider argument is stored in bluetoothSensorPairingPreferences, matching what
   * the settings activity's injector does.
   */
  public static void injectPreferencesProvider(TestRecordingTestWaitFragment instance,
      SensorInfoCallback preferencesProvider) {
    instance.bluetoothSensorPairingPreferences = preferencesProvider;
  }

  public static void injectExerciseRecordingManager(TestRecordingTestWaitFragment instance,
      DeviceExerciseRecordingManager exerciseRecordingManager) {
    // Parameter exerciseRecordingManager ends up in the field deviceExerciseRecordingManager.
    instance.deviceExerciseRecordingManager = exerciseRecordingManager;
  }

  public static void injectDeviceRepository(TestRecordingTestWaitFragment instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  /**
   * The exercise recording provider is supplied as a DispatcherSet and written into
   * dispatcherProvider.
   */
  public static void injectExerciseRecordingProvider(TestRecordingTestWaitFragment instance,
      DispatcherSet exerciseRecordingProvider) {
    instance.dispatcherProvider = exerciseRecordingProvider;
  }

  public static void injectSensorRegisterRepository(TestRecordingTestWaitFragment instance,
      SensorRegisterRepository sensorRegisterRepository) {
    instance.sensorRegisterRepository = sensorRegisterRepository;
  }
}
