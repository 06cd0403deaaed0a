/*
 * Supplies the training display items a device supports, based on the device version. A fixed base
 * list in a private array is copied on each call. TEMPERATURE is appended when the device version
 * passes the 2.0.4 check, and the result is returned as a fresh array. Lap display items are
 * always an empty array, whatever the version.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem.*
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

class IconTrainingDisplayItemResolver : TrainingDisplayItemResolver {
    /**
     * Base display items shared by every call. The array is never changed, because
     * getTrainingDisplayItems works on a copy. It holds 79 entries, in the order they appear in
     * the returned array.
     */
    private val SUPPORTED_DISPLAYS_ICON = arrayOf(
        TIME_OF_DAY,
        STOPWATCH,
        REST_TIME,
        ALTITUDE,
        ASCENT,
        DESCENT,
        INCLINOMETER,
        CURRENT_HEART_RATE,
        AVERAGE_HEART_RATE,
        MAXIMUM_HEART_RATE,
        CALORIES,
        ZONE_POINTER,
        PREVIOUS_LAP_MAX_HEART_RATE,
        PREVIOUS_ALAP_MAX_HEART_RATE,
        CURRENT_LAP_TIME,
        LAST_LAP_TIME,
        PREVIOUS_LAP_AVERAGE_HEART_RATE,
        PREVIOUS_LAP_DISTANCE,
        PREVIOUS_LAP_SPEED_OR_PACE,
        CURRENT_LAP_DISTANCE,
        CURRENT_LAP_SPEED_OR_PACE,
        CURRENT_LAP_MAX_PACE_OR_SPEED,
        CURRENT_LAP_AVERAGE_HEART_RATE,
        CURRENT_LAP_MAX_HEART_RATE,
        DISTANCE,
        SPEED_OR_PACE,
        SPEED_OR_PACE_AVERAGE,
        SPEED_OR_PACE_MAXIMUM,
        PREVIOUS_LAP_MAX_PACE_OR_SPEED,
        PREVIOUS_ALAP_MAX_SPEED,
        SPEED_ZONE_POINTER,
        CADENCE,
        AVERAGE_CADENCE,
        MAXIMUM_CADENCE,
        CURRENT_LAP_CADENCE,
        CURRENT_ALAP_CADENCE,
        PREVIOUS_LAP_CADENCE,
        PREVIOUS_ALAP_AVG_CADENCE,
        CURRENT_LAP_MAX_CADENCE,
        CURRENT_ALAP_MAX_CADENCE,
        PREVIOUS_LAP_MAX_CADENCE,
        PREVIOUS_ALAP_MAX_CADENCE,
        CURRENT_POWER,
        AVERAGE_POWER,
        MAXIMUM_POWER,
        CURRENT_POWER_LEFT_RIGHT_BALANCE,
        CURRENT_LAP_AVERAGE_POWER,
        CURRENT_LAP_MAXIMUM_POWER,
        PREVIOUS_LAP_AVERAGE_POWER,
        PREVIOUS_ALAP_AVG_POWER,
        PREVIOUS_LAP_MAXIMUM_POWER,
        PREVIOUS_ALAP_MAX_POWER,
        POWER_ZONE_POINTER,
        MULTISPORT_DURATION,
        MULTISPORT_DISTANCE,
        MULTISPORT_CALORIES,
        LOCATION_GUIDE,
        WATCH_FACE,
        HEART_RATE_GRAPH,
        SPEED_OR_PACE_GRAPH,
        ALTITUDE_GRAPH,
        POWER_GRAPH,
        INTERVAL_TIMER,
        COUNTDOWN_TIMER,
        STRAVA_SEGMENTS,
        COMPASS,
        HILL_SPLITTER,
        CURRENT_ALAP_TIME,
        LAST_AUTOMATIC_LAP_TIME,
        CURRENT_ALAP_AVERAGE_HEART_RATE,
        CURRENT_ALAP_AVERAGE_POWER,
        CURRENT_ALAP_MAXIMUM_POWER,
        CURRENT_ALAP_SPEED_OR_PACE,
        CURRENT_ALAP_DISTANCE,
        CURRENT_ALAP_MAX_HEART_RATE,
        CURRENT_ALAP_MAX_SPEED,
        PREVIOUS_ALAP_AVERAGE_HEART_RATE,
        PREVIOUS_ALAP_DISTANCE,
        PREVIOUS_ALAP_SPEED_OR_PACE,
    )

    /**
     * Returns 79 items when the version check for 2.0.4 fails and 80 when it passes, with
     * TEMPERATURE as the extra last item.
     */
    override fun getTrainingDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        // Copying into a mutable list leaves the shared array untouched, so repeated calls never
        // build up extra TEMPERATURE entries.
        val list = SUPPORTED_DISPLAYS_ICON.toMutableList()
        if (VersionUtils.isVersionAtLeast(
                deviceVersion,
                2,
                0,
                4,
            )
        ) {
            // Appended after the base items, so when present it is always the last element of the
            // result.
            list.add(TEMPERATURE)
        }
        return list.toTypedArray()
    }

    /**
     * No lap display items for any version; callers get an empty array, not null.
     */
    override fun getLapDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> = arrayOf()
}
