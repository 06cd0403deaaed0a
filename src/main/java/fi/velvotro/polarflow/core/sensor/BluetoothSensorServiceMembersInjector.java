/*
 * Static field-setters for BluetoothSensorService: each method writes one dependency into a
 * package-visible field of the given instance, with no checks and no return value. The methods
 * touch different fields and share no state, so they can run in any order, and a later call to the
 * same method replaces the earlier value. Several method names differ from the field they set, so
 * renaming a field means updating the matching method body, not just the method name.
 */
package fi.velvotro.polarflow.core.sensor;

import app.devices.SensorDataHandler;
import app.dispatch.DispatcherSet;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusEventBus;
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusProvider;
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider;
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

public abstract class BluetoothSensorServiceMembersInjector implements dagger.MembersInjector {
    /**
     * Sets deviceBatteryStatusService, not a field named batteryStatusService.
     */
    public static void injectBatteryStatusService(BluetoothSensorService instance, DeviceBatteryStatusService deviceBatteryStatusService) {
        instance.deviceBatteryStatusService = deviceBatteryStatusService;
    }

    /**
     * The SensorDataHandler lands in connectedDeviceProvider.
     */
    public static void injectConnectedDeviceProvider(BluetoothSensorService instance, SensorDataHandler sensorDataHandler) {
        instance.connectedDeviceProvider = sensorDataHandler;
    }

    public static void injectDeviceAccessController(BluetoothSensorService instance, ExerciseStatusProvider exerciseStatusProvider) {
        // The exercise status provider is stored in the field named exerciseRecordingStatusRequester.
        instance.exerciseRecordingStatusRequester = exerciseStatusProvider;
    }

    public static void injectDeviceAccessor(BluetoothSensorService instance, UserDevicesProvider polarDeviceProvider) {
        // The polar device provider is stored in the field named userDevicesProvider.
        instance.userDevicesProvider = polarDeviceProvider;
    }

    /**
     * The current device provider is stored in currentDeviceProvider, despite the method name.
     */
    public static void injectDeviceProvider(BluetoothSensorService instance, CurrentDeviceProvider currentDeviceProvider) {
        instance.currentDeviceProvider = currentDeviceProvider;
    }

    public static void injectDeviceRepository(BluetoothSensorService instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    public static void injectExerciseStatusEventBus(BluetoothSensorService instance, ExerciseStatusEventBus exerciseStatusEventBus) {
        instance.exerciseStatusEventBus = exerciseStatusEventBus;
    }

    public static void injectDeviceCatalogue(BluetoothSensorService instance, DeviceCatalogue deviceCatalogue) {
        instance.deviceCatalogue = deviceCatalogue;
    }

    /**
     * The DispatcherSet goes into dispatcherProvider.
     */
    public static void injectDispatcherProvider(BluetoothSensorService instance, DispatcherSet dispatcherProvider) {
        instance.dispatcherProvider = dispatcherProvider;
    }
}
