/*
 * Holds one public double constant, -1000.0, that is readable without any instance.
 */
package fi.velvotro.polarflow.models.sleepskintemperature;

public final class SleepSkinTemperatureModelsKt
{
   public static final double SLEEP_SKIN_TEMP_BUILDING_BASELINE_DEVIATION_VALUE = -1000.0D;
}
