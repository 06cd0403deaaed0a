package fi.velvotro.polarflow.models.common;

/**
 * Possible wear types of a heart rate sensor.
 */
public final class WearType {
    /**
     * Parameter for the case that the sensor does not support different wear types.
     */
    public static final int SENSOR_WEAR_TYPE_NOT_APPLICABLE = 0;
    /**
     * Parameter for armband wear type.
     */
    public static final int SENSOR_WEAR_TYPE_ARMBAND = 1;
    /**
     * Parameter for chest wrap wear type.
     */
    public static final int SENSOR_WEAR_TYPE_CHEST_WRAP = 2;

    /**
     * A single shared instance, so code can reach the constants through an object as well as
     * statically.
     */
    public static final WearType INSTANCE = new WearType();

    /**
     * Private, so INSTANCE is the only instance that can exist.
     */
    private WearType() {
        // Intentionally empty to make it not instantiable
    }
}
