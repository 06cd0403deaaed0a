/*
 * Holds two private constants: a log tag and a reference skin temperature of 37 degrees Celsius.
 */
package fi.velvotro.polarflow.data.sleepskintemperature.room;

public final class SleepSkinTemperatureRoomAccessorKt {
    private static final String TAG = "SleepSkinTemperatureRoomAccessor";
    private static final float TEMPERATURE_BEST_VALUE_CELSIUS = 37.0f;
}
