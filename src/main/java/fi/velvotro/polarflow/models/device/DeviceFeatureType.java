/*
 * Lists the data and service kinds a device can offer, from heart rate and RR intervals through
 * cycling, running and GPS measurements to battery, file transfer, notification and media
 * features. Apart from the constants it holds only an entries list, built once from values() and
 * returned by getEntries().
 */
package fi.velvotro.polarflow.models.device;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceFeatureType {
    HEART_RATE,
    RR_INTERVAL,
    SPEED,
    DISTANCE,
    BIKE_CADENCE,
    BIKE_POWER,
    GPS_LOCATION,
    RUNNING_CADENCE,
    PRESS_TEMPERATURE,
    ALTITUDE,
    STEPS,
    ACTIVITY,
    STRIDE_LENGTH,
    RSC_MOVING_TYPE,
    JUMP_HEIGHT,
    COMPASS_HEADING,
    GPS_SPEED,
    GPS_DISTANCE,
    GPS_ALTITUDE,
    BIKE_WHEEL_REVOLUTION,
    BIKE_CRANK_REVOLUTION,
    AS_SPEED,
    AS_CADENCE,
    AS_DISTANCE,
    AS_SWR_STATE,
    BATTERY_LEVEL,
    FILE_TRANSFER,
    PUSH_NOTIFICATIONS,
    WEIGHT_SCALE,
    REMOTE_BUTTONS,
    GOPRO,
    PP_INTERVAL,
    MEDIA_CONTROL,
    MOBILE_GPS,
    RUNNING_POWER,
    POLAR_SDK,
    HEALTH_THERMOMETER_TEMPERATURE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
