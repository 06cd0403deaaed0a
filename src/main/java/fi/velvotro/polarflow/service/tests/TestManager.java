package fi.velvotro.polarflow.service.tests;

import fi.velvotro.polarflow.core.sensor.BluetoothSensorController;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

/**
 * Drives a test: exposes per-type data, starts and cancels the run.
 */
public interface TestManager {
    List getTestDataList(TestDataType testDataType);
    Flow getTestDataFlow(TestDataType testDataType);

    Object cancel(Continuation continuation);

    /**
     * Supplies the Bluetooth controller the test reads sensor data from.
     */
    void setSensorListener(BluetoothSensorController bluetoothSensorController);

    Object start(Continuation continuation);
}
