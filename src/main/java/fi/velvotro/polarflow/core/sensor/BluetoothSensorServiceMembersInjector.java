package fi.velvotro.polarflow.core.sensor;

import C6.g_2;

import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusEventBus;
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusProvider;
import fi.velvotro.polarflow.core.deviceaccess.PolarDeviceProvider;
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

/**
 * Static field setters for BluetoothSensorService; each one writes exactly one field and does
 * nothing else.
 */
public abstract class BluetoothSensorServiceMembersInjector implements dagger.MembersInjector {
    public static void injectBatteryStatusService(BluetoothSensorService instance, DeviceBatteryStatusService deviceBatteryStatusService) {
        // Plain assignment, so calling this again replaces the earlier battery status service.
        instance.batteryStatusService = deviceBatteryStatusService;
    }

    public static void injectConfigStore(BluetoothSensorService instance, X5.a_2 configStore) {
        instance.configStore = configStore;
    }

    public static void injectDeviceAccessController(BluetoothSensorService instance, ExerciseStatusProvider exerciseStatusProvider) {
        // The exercise status provider is stored in the field named deviceAccessController.
        instance.deviceAccessController = exerciseStatusProvider;
    }

    public static void injectDeviceAccessor(BluetoothSensorService instance, PolarDeviceProvider polarDeviceProvider) {
        // The polar device provider is stored in the field named deviceAccessor.
        instance.deviceAccessor = polarDeviceProvider;
    }

    public static void injectDeviceProvider(BluetoothSensorService instance, CurrentDeviceProvider currentDeviceProvider) {
        instance.deviceProvider = currentDeviceProvider;
    }

    public static void injectDeviceRepository(BluetoothSensorService instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    public static void injectExerciseStatusEventBus(BluetoothSensorService instance, ExerciseStatusEventBus exerciseStatusEventBus) {
        instance.exerciseStatusEventBus = exerciseStatusEventBus;
    }

    public static void injectFeatureRepository(BluetoothSensorService instance, g_2 featureRepository) {
        // The feature repository is typed as g_2 from C6.
        instance.featureRepository = featureRepository;
    }

    public static void injectUserRepository(BluetoothSensorService instance, U6.a_2 userRepository) {
        // The user repository is typed as U6.a_2.
        instance.userRepository = userRepository;
    }
}
