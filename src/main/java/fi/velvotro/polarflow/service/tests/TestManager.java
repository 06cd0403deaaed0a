package fi.velvotro.polarflow.service.tests;

import fi.velvotro.polarflow.core.sensor.BluetoothSensorController;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

/**
 * Drives a test: exposes per-type data, loads state and starts the run.
 */
public interface TestManager {
    List getTestDataList(TestDataType testDataType);
    Flow getTestDataFlow(TestDataType testDataType);

    Object loadTestState(Continuation continuation);

    /**
     * Supplies the Bluetooth controller the test reads sensor data from.
     */
    void setSensorListener(BluetoothSensorController bluetoothSensorController);

    Object start(Continuation continuation);
}
