/*
 * Lists which training display items a device of this kind can show, as asked for by the shared
 * resolver interface. The full item set lives in one private array: getTrainingDisplayItems copies
 * it and may append one more item depending on the device version, while getLapDisplayItems
 * ignores the version and returns nothing. Neither method keeps or changes state, so calls can
 * come in any order and be repeated.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

/**
 * Implements TrainingDisplayItemResolver with a fixed base list plus one version-gated addition;
 * it takes no constructor arguments and holds only the array below.
 */
class MessiTrainingDisplayItemResolver : TrainingDisplayItemResolver {

    /**
     * Base set of 75 items offered to every device version, kept in this order in the returned
     * array; no method here writes to it.
     */
    private val SUPPORTED_DISPLAYS_MESSI = arrayOf(
        PbTrainingDisplayItem.TIME_OF_DAY,
        PbTrainingDisplayItem.STOPWATCH,
        PbTrainingDisplayItem.REST_TIME,
        PbTrainingDisplayItem.CURRENT_LAP_TIME,
        PbTrainingDisplayItem.CURRENT_ALAP_TIME,
        PbTrainingDisplayItem.LAST_LAP_TIME,
        PbTrainingDisplayItem.LAST_AUTOMATIC_LAP_TIME,
        PbTrainingDisplayItem.DISTANCE,
        PbTrainingDisplayItem.CURRENT_LAP_DISTANCE,
        PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE,
        PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE,
        PbTrainingDisplayItem.PREVIOUS_ALAP_DISTANCE,
        PbTrainingDisplayItem.SPEED_OR_PACE,
        PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE,
        PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE,
        PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE,
        PbTrainingDisplayItem.PREVIOUS_LAP_SPEED_OR_PACE,
        PbTrainingDisplayItem.PREVIOUS_ALAP_SPEED_OR_PACE,
        PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM,
        PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED,
        PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED,
        PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED,
        PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_SPEED,
        PbTrainingDisplayItem.SPEED_ZONE_POINTER,
        PbTrainingDisplayItem.CURRENT_HEART_RATE,
        PbTrainingDisplayItem.AVERAGE_HEART_RATE,
        PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE,
        PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE,
        PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_HEART_RATE,
        PbTrainingDisplayItem.PREVIOUS_ALAP_AVERAGE_HEART_RATE,
        PbTrainingDisplayItem.MAXIMUM_HEART_RATE,
        PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE,
        PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE,
        PbTrainingDisplayItem.PREVIOUS_LAP_MAX_HEART_RATE,
        PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_HEART_RATE,
        PbTrainingDisplayItem.CALORIES,
        PbTrainingDisplayItem.ZONE_POINTER,
        PbTrainingDisplayItem.ALTITUDE,
        PbTrainingDisplayItem.ASCENT,
        PbTrainingDisplayItem.DESCENT,
        PbTrainingDisplayItem.CADENCE,
        PbTrainingDisplayItem.AVERAGE_CADENCE,
        PbTrainingDisplayItem.CURRENT_LAP_CADENCE,
        PbTrainingDisplayItem.CURRENT_ALAP_CADENCE,
        PbTrainingDisplayItem.PREVIOUS_LAP_CADENCE,
        PbTrainingDisplayItem.PREVIOUS_ALAP_AVG_CADENCE,
        PbTrainingDisplayItem.MAXIMUM_CADENCE,
        PbTrainingDisplayItem.CURRENT_LAP_MAX_CADENCE,
        PbTrainingDisplayItem.CURRENT_ALAP_MAX_CADENCE,
        PbTrainingDisplayItem.PREVIOUS_LAP_MAX_CADENCE,
        PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_CADENCE,
        PbTrainingDisplayItem.CURRENT_POWER,
        PbTrainingDisplayItem.AVERAGE_POWER,
        PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER,
        PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER,
        PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_POWER,
        PbTrainingDisplayItem.PREVIOUS_ALAP_AVG_POWER,
        PbTrainingDisplayItem.MAXIMUM_POWER,
        PbTrainingDisplayItem.CURRENT_LAP_MAXIMUM_POWER,
        PbTrainingDisplayItem.CURRENT_ALAP_MAXIMUM_POWER,
        PbTrainingDisplayItem.PREVIOUS_LAP_MAXIMUM_POWER,
        PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_POWER,
        PbTrainingDisplayItem.POWER_ZONE_POINTER,
        PbTrainingDisplayItem.CURRENT_POWER_LEFT_RIGHT_BALANCE,
        PbTrainingDisplayItem.MULTISPORT_DURATION,
        PbTrainingDisplayItem.MULTISPORT_DISTANCE,
        PbTrainingDisplayItem.MULTISPORT_CALORIES,
        PbTrainingDisplayItem.LOCATION_GUIDE,
        PbTrainingDisplayItem.WATCH_FACE,
        PbTrainingDisplayItem.HEART_RATE_GRAPH,
        PbTrainingDisplayItem.SPEED_OR_PACE_GRAPH,
        PbTrainingDisplayItem.ALTITUDE_GRAPH,
        PbTrainingDisplayItem.POWER_GRAPH,
        PbTrainingDisplayItem.INTERVAL_TIMER,
        PbTrainingDisplayItem.COUNTDOWN_TIMER
    )

    /**
     * Returns a new empty array for any deviceVersion, so callers get no lap display items from
     * this resolver; the parameter is not read.
     */
    override fun getLapDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        return arrayOf()
    }

    /**
     * Copies the base array into a list, appends one item when the version check passes, then
     * converts the list back into an array.
     */
    override fun getTrainingDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        // toMutableList makes a new list, so the add below never touches SUPPORTED_DISPLAYS_MESSI
        // and repeated calls do not pile up extra items.
        val displays = SUPPORTED_DISPLAYS_MESSI.toMutableList()
        // The item is added only when VersionUtils.isVersionAtLeast returns true for deviceVersion
        // against 0, 11, 0, and it goes at the end, after COUNTDOWN_TIMER.
        if (VersionUtils.isVersionAtLeast(deviceVersion, 0, 11, 0))
            displays.add(PbTrainingDisplayItem.STRAVA_SEGMENTS)

        // The result holds 75 items when the check fails and 76 when it passes.
        return displays.toTypedArray()
    }
}
