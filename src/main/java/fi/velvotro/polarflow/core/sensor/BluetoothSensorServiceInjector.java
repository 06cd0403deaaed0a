package fi.velvotro.polarflow.core.sensor;

/**
 * The single hook that injectOnce calls on the component to fill in the dependencies of a
 * BluetoothSensorService.
 */
public interface BluetoothSensorServiceInjector {
    void injectService(BluetoothSensorService service);
}
