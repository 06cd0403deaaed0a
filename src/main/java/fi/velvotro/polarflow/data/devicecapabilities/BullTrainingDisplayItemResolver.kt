/*
 * Supplies the training display items offered for one device model. Lookups are keyed by firmware
 * version through the resolver interface, yet every version gets the same fixed list. The training
 * list is an 88-entry array built once per resolver instance and returned as is. Lap display items
 * are always an empty array.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

/**
 * Neither override reads deviceVersion, so a version-specific list would need a branch inside
 * these methods; callers already pass the version and would not change.
 */
class BullTrainingDisplayItemResolver : TrainingDisplayItemResolver {

    /**
     * This is an instance property rather than a companion constant, so each resolver allocates
     * its own array when constructed, and the builder creates one resolver per builder instance.
     * The array keeps the written order and, unlike a set, would accept duplicates; each of the 88
     * entries appears once. Callers receive this exact array, so writing into it would change what
     * later calls return.
     */
    private val SUPPORTED_DISPLAYS_BULL = arrayOf(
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
            PbTrainingDisplayItem.CURRENT_BODY_TEMPERATURE,
            PbTrainingDisplayItem.BODY_TEMPERATURE_AVG,
            PbTrainingDisplayItem.BODY_TEMPERATURE_MAX,
            PbTrainingDisplayItem.BODY_TEMPERATURE_MIN,
            PbTrainingDisplayItem.ALTITUDE,
            PbTrainingDisplayItem.ASCENT,
            PbTrainingDisplayItem.DESCENT,
            PbTrainingDisplayItem.INCLINOMETER,
            PbTrainingDisplayItem.CURRENT_VERTICAL_SPEED,
            PbTrainingDisplayItem.CURRENT_LAP_VAM,
            PbTrainingDisplayItem.VAM_MOVING_AVERAGE,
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
            PbTrainingDisplayItem.COUNTDOWN_TIMER,
            PbTrainingDisplayItem.STRAVA_SEGMENTS,
            PbTrainingDisplayItem.COMPASS,
            PbTrainingDisplayItem.HILL_SPLITTER,
            PbTrainingDisplayItem.HR_BASED_RECOVERY,
            PbTrainingDisplayItem.BODY_TEMPERATURE
    )

    /**
     * arrayOf() with no arguments creates a new zero-length array on each call, so the result is
     * empty for every version and no two callers share it.
     */
    override fun getLapDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> = arrayOf()

    /**
     * Returns the stored reference without copying, and the version argument is never read. For
     * example, asking for any two different versions yields the identical array object with the
     * same 88 items in the same order.
     */
    override fun getTrainingDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> = SUPPORTED_DISPLAYS_BULL

}
