/*
 * Function1 whose constructor argument is discarded; invoke casts its input to Integer and calls
 * writeSportIdStatic with null as the first argument.
 */
package fi.velvotro.polarflow.core.sensor;

import S4.E_2;

public final class SensorLaunchCallback implements kotlin.jvm.functions.Function1 {
    public SensorLaunchCallback(E_2 receiver) {
    }

    @Override
    public final Object invoke(Object obj) {
        return BluetoothSensorService.writeSportIdStatic(null, (Integer) obj);
    }
}
