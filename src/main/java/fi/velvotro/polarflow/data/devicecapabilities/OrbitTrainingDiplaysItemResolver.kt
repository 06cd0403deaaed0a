/*
 * Gives the fixed set of training display items this device type offers, through the
 * TrainingDisplayItemResolver interface. Both methods ignore the version they receive, so every
 * firmware version gets the same answer. Lap displays get an empty array, and training displays
 * get the list held in SUPPORTED_DISPLAYS_ORBIT. The list is an instance property that is filled
 * when the resolver is built, so it is ready before either method can be called.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Has no constructor arguments and no mutable state beyond the array, so one instance can answer
 * any number of queries.
 */
class OrbitTrainingDiplaysItemResolver() : TrainingDisplayItemResolver {
    /**
     * deviceVersion is not read, so no version unlocks lap display items for this device.
     */
    override fun getLapDisplayItems(deviceVersion: Structures.PbVersion): Array<SportprofileDisplays.PbTrainingDisplayItem> {
        // A fresh empty array is made on each call, so a caller that checks for no items must test
        // for zero length rather than null.
        return arrayOf()
    }

    /**
     * deviceVersion is not read here either, so the result is the same whatever the firmware
     * reports.
     */
    override fun getTrainingDisplayItems(deviceVersion: Structures.PbVersion): Array<SportprofileDisplays.PbTrainingDisplayItem> {
        // Hands back the same array instance on every call, not a copy, so all callers of one
        // resolver share it.
        return SUPPORTED_DISPLAYS_ORBIT
    }

    /**
     * The order below is the order callers receive, from time, distance and speed through heart
     * rate, temperature, altitude, cadence, power, multisport, graphs and tools. Each resolver
     * instance builds its own copy because the property is not in a companion object. Adding or
     * removing an entry changes what getTrainingDisplayItems reports for every device version.
     */
    private val SUPPORTED_DISPLAYS_ORBIT = arrayOf(
        SportprofileDisplays.PbTrainingDisplayItem.TIME_OF_DAY,
        SportprofileDisplays.PbTrainingDisplayItem.STOPWATCH,
        SportprofileDisplays.PbTrainingDisplayItem.REST_TIME,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_TIME,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_ALAP_TIME,
        SportprofileDisplays.PbTrainingDisplayItem.LAST_LAP_TIME,
        SportprofileDisplays.PbTrainingDisplayItem.LAST_AUTOMATIC_LAP_TIME,
        SportprofileDisplays.PbTrainingDisplayItem.DISTANCE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_DISTANCE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_ALAP_DISTANCE,
        SportprofileDisplays.PbTrainingDisplayItem.SPEED_OR_PACE,
        SportprofileDisplays.PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_LAP_SPEED_OR_PACE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_ALAP_SPEED_OR_PACE,
        SportprofileDisplays.PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_SPEED,
        SportprofileDisplays.PbTrainingDisplayItem.SPEED_ZONE_POINTER,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.AVERAGE_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_ALAP_AVERAGE_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.MAXIMUM_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_LAP_MAX_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_HEART_RATE,
        SportprofileDisplays.PbTrainingDisplayItem.CALORIES,
        SportprofileDisplays.PbTrainingDisplayItem.ZONE_POINTER,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_BODY_TEMPERATURE,
        SportprofileDisplays.PbTrainingDisplayItem.BODY_TEMPERATURE_AVG,
        SportprofileDisplays.PbTrainingDisplayItem.BODY_TEMPERATURE_MAX,
        SportprofileDisplays.PbTrainingDisplayItem.BODY_TEMPERATURE_MIN,
        SportprofileDisplays.PbTrainingDisplayItem.ALTITUDE,
        SportprofileDisplays.PbTrainingDisplayItem.ASCENT,
        SportprofileDisplays.PbTrainingDisplayItem.DESCENT,
        SportprofileDisplays.PbTrainingDisplayItem.INCLINOMETER,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_VERTICAL_SPEED,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_VAM,
        SportprofileDisplays.PbTrainingDisplayItem.VAM_MOVING_AVERAGE,
        SportprofileDisplays.PbTrainingDisplayItem.CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.AVERAGE_CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_ALAP_CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_LAP_CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_ALAP_AVG_CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.MAXIMUM_CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_MAX_CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_ALAP_MAX_CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_LAP_MAX_CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_CADENCE,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.AVERAGE_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_ALAP_AVG_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.MAXIMUM_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_LAP_MAXIMUM_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_ALAP_MAXIMUM_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_LAP_MAXIMUM_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_POWER,
        SportprofileDisplays.PbTrainingDisplayItem.POWER_ZONE_POINTER,
        SportprofileDisplays.PbTrainingDisplayItem.CURRENT_POWER_LEFT_RIGHT_BALANCE,
        SportprofileDisplays.PbTrainingDisplayItem.MULTISPORT_DURATION,
        SportprofileDisplays.PbTrainingDisplayItem.MULTISPORT_DISTANCE,
        SportprofileDisplays.PbTrainingDisplayItem.MULTISPORT_CALORIES,
        SportprofileDisplays.PbTrainingDisplayItem.WATCH_FACE,
        SportprofileDisplays.PbTrainingDisplayItem.HEART_RATE_GRAPH,
        SportprofileDisplays.PbTrainingDisplayItem.SPEED_OR_PACE_GRAPH,
        SportprofileDisplays.PbTrainingDisplayItem.ALTITUDE_GRAPH,
        SportprofileDisplays.PbTrainingDisplayItem.POWER_GRAPH,
        SportprofileDisplays.PbTrainingDisplayItem.INTERVAL_TIMER,
        SportprofileDisplays.PbTrainingDisplayItem.COUNTDOWN_TIMER,
        SportprofileDisplays.PbTrainingDisplayItem.STRAVA_SEGMENTS,
        SportprofileDisplays.PbTrainingDisplayItem.COMPASS,
        SportprofileDisplays.PbTrainingDisplayItem.HILL_SPLITTER,
        SportprofileDisplays.PbTrainingDisplayItem.GEOGRAPHIC_MAP,
        SportprofileDisplays.PbTrainingDisplayItem.HR_BASED_RECOVERY,
        SportprofileDisplays.PbTrainingDisplayItem.BODY_TEMPERATURE
    )
}
