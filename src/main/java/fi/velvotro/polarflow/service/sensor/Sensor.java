/*
 * Integer codes for sensor type (unknown or scale) and for scale weight unit (kg or lbs).
 */
package fi.velvotro.polarflow.service.sensor;

public class Sensor
{
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_SCALE = 1;

    public static final int SCALE_WEIGHT_UNIT_KG = 0;
    public static final int SCALE_WEIGHT_UNIT_LBS = 1;
}
