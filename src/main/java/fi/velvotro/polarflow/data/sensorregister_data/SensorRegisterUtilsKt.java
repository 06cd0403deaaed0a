/*
 * Holds private string constants for registered sensor names and a minimum supported version
 * string; with no methods, the values are reachable only inside this class.
 */
package fi.velvotro.polarflow.data.sensorregister_data;

public final class SensorRegisterUtilsKt {
    private static final String REGISTERED_SENSOR_H6 = "H6";

    private static final String REGISTERED_SENSOR_H7 = "H7";

    private static final String REGISTERED_SENSOR_H9 = "H9";

    private static final String REGISTERED_SENSOR_H10 = "H10";

    private static final String REGISTERED_SENSOR_HONDA = "360";

    private static final String REGISTERED_SENSOR_MAGNUM = "MSPORT1";

    private static final String REGISTERED_SENSOR_MAGNUM_BT = "MOMENTUM Sport";

    private static final String REGISTERED_SENSOR_OH1 = "OH1";

    private static final String REGISTERED_SENSOR_SENSE = "INW4J";

    private static final String REGISTERED_SENSOR_SENSE_BT = "Sense";

    private static final String REGISTERED_SENSOR_TRIUMPH = "Loop Gen 2";

    private static final String REGISTERED_SENSOR_POLAR_PRO = "Polar Pro";

    /**
     * Kept as a dotted string: plain string comparison would order "10.0.0" before "2.0.0", so
     * comparisons must parse each part.
     */
    private static final String SENSE_FITNESS_TEST_SUPPORTED_FROM_VERSION = "2.0.0";
}
