/*
 * Holds one private string constant, a tag name, and no methods.
 */
package fi.velvotro.polarflow.data.sensorregister_data;

public final class SensorRegisterRepositoryKt {
    private static final String TAG = "SensorRegisterRepository";
}
