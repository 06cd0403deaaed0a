/*
 * Holds private string constants for registered sensor model names and has no methods, so nothing
 * in this class reads them; the two Sense constants hold different strings.
 */
package fi.velvotro.polarflow.data.trainingrecording;

public final class SensorRegisterUtilsKt {

    private static final String REGISTERED_SENSOR_H6 = "H6";

    private static final String REGISTERED_SENSOR_H9 = "H9";

    private static final String REGISTERED_SENSOR_H10 = "H10";

    private static final String REGISTERED_SENSOR_OH1 = "OH1";

    private static final String REGISTERED_SENSOR_H7 = "H7";

    private static final String REGISTERED_SENSOR_SENSE = "INW4J";

    private static final String REGISTERED_SENSOR_SENSE_BT = "Sense";

    private static final String REGISTERED_SENSOR_POLAR_PRO = "Polar Pro";
}
