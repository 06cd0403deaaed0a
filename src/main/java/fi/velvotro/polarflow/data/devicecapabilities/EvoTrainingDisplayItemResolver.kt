/*
 * Supplies the fixed list of training display items for one device family through the
 * TrainingDisplayItemResolver interface. Both methods ignore the device version they receive:
 * training items come from a single array held by the instance, and lap items are an empty array.
 * EvoDeviceCapabilitiesBuilder creates this resolver and passes its training items into the
 * capability builder, so editing the array changes what that builder reports.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem.*
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Holds no state besides the item array, so separate instances return equal lists.
 */
class EvoTrainingDisplayItemResolver : TrainingDisplayItemResolver {

    /**
     * Created once per resolver instance and returned directly by getTrainingDisplayItems, not
     * copied. The trailing comma after the last entry is valid Kotlin and adds no element.
     */
    private val SUPPORTED_DISPLAYS_EVO =
        arrayOf(
            TIME_OF_DAY,
            STOPWATCH,
            REST_TIME,
            CURRENT_LAP_TIME,
            CURRENT_ALAP_TIME,
            LAST_LAP_TIME,
            LAST_AUTOMATIC_LAP_TIME,
            DISTANCE,
            CURRENT_LAP_DISTANCE,
            CURRENT_ALAP_DISTANCE,
            PREVIOUS_LAP_DISTANCE,
            PREVIOUS_ALAP_DISTANCE,
            SPEED_OR_PACE,
            SPEED_OR_PACE_AVERAGE,
            CURRENT_LAP_SPEED_OR_PACE,
            CURRENT_ALAP_SPEED_OR_PACE,
            PREVIOUS_LAP_SPEED_OR_PACE,
            PREVIOUS_ALAP_SPEED_OR_PACE,
            SPEED_OR_PACE_MAXIMUM,
            CURRENT_LAP_MAX_PACE_OR_SPEED,
            CURRENT_ALAP_MAX_SPEED,
            PREVIOUS_LAP_MAX_PACE_OR_SPEED,
            PREVIOUS_ALAP_MAX_SPEED,
            SPEED_ZONE_POINTER,
            CURRENT_HEART_RATE,
            AVERAGE_HEART_RATE,
            CURRENT_LAP_AVERAGE_HEART_RATE,
            CURRENT_ALAP_AVERAGE_HEART_RATE,
            PREVIOUS_LAP_AVERAGE_HEART_RATE,
            PREVIOUS_ALAP_AVERAGE_HEART_RATE,
            MAXIMUM_HEART_RATE,
            CURRENT_LAP_MAX_HEART_RATE,
            CURRENT_ALAP_MAX_HEART_RATE,
            PREVIOUS_LAP_MAX_HEART_RATE,
            PREVIOUS_ALAP_MAX_HEART_RATE,
            CALORIES,
            ZONE_POINTER,
            CURRENT_BODY_TEMPERATURE,
            BODY_TEMPERATURE_AVG,
            BODY_TEMPERATURE_MAX,
            BODY_TEMPERATURE_MIN,
            ALTITUDE,
            ASCENT,
            DESCENT,
            INCLINOMETER,
            CURRENT_VERTICAL_SPEED,
            CURRENT_LAP_VAM,
            VAM_MOVING_AVERAGE,
            CADENCE,
            AVERAGE_CADENCE,
            CURRENT_LAP_CADENCE,
            CURRENT_ALAP_CADENCE,
            PREVIOUS_LAP_CADENCE,
            PREVIOUS_ALAP_AVG_CADENCE,
            MAXIMUM_CADENCE,
            CURRENT_LAP_MAX_CADENCE,
            CURRENT_ALAP_MAX_CADENCE,
            PREVIOUS_LAP_MAX_CADENCE,
            PREVIOUS_ALAP_MAX_CADENCE,
            CURRENT_POWER,
            AVERAGE_POWER,
            CURRENT_LAP_AVERAGE_POWER,
            CURRENT_ALAP_AVERAGE_POWER,
            PREVIOUS_LAP_AVERAGE_POWER,
            PREVIOUS_ALAP_AVG_POWER,
            MAXIMUM_POWER,
            CURRENT_LAP_MAXIMUM_POWER,
            CURRENT_ALAP_MAXIMUM_POWER,
            PREVIOUS_LAP_MAXIMUM_POWER,
            PREVIOUS_ALAP_MAX_POWER,
            POWER_ZONE_POINTER,
            CURRENT_POWER_LEFT_RIGHT_BALANCE,
            MULTISPORT_DURATION,
            MULTISPORT_DISTANCE,
            MULTISPORT_CALORIES,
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
            GEOGRAPHIC_MAP,
            HR_BASED_RECOVERY,
            BODY_TEMPERATURE,
        )

    /**
     * Returns a new empty array, never null, whatever version is given, so callers can iterate it
     * without checks.
     */
    override fun getLapDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> {
        return emptyArray()
    }

    /**
     * Returns the same array object on every call, for any deviceVersion.
     */
    override fun getTrainingDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> {
        return SUPPORTED_DISPLAYS_EVO
    }
}
