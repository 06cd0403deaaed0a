/*
 * Supplies the training display items and lap display items this watch model can show;
 * CayenneDeviceCapabilitiesBuilder uses them when it fills its capability builder. Both lists are
 * fixed arrays created once per resolver instance, and both getters return them whatever
 * deviceVersion is passed, so every firmware version receives the same items. Each getter hands
 * out the same array object on every call rather than a copy. Any caller that writes into that
 * array therefore changes what later calls on the same resolver return.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Holds no state besides the two arrays, so every instance returns equal lists.
 */
class CayenneTrainingDisplayItemResolver : TrainingDisplayItemResolver {
    /**
     * Items are grouped by measure: time, distance, speed or pace, heart rate, cadence and power,
     * then multisport totals, graphs and timers. Within most groups the order runs overall value,
     * then the current LAP, current ALAP, previous LAP and previous ALAP variants.
     */
    private val supportedDisplayItemsCayenne = arrayOf(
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
     * Lap displays get a separate and much shorter list of LD_ items: lap number, lap duration and
     * total duration.
     */
    private val supportedLapDisplayItemsCayenne = arrayOf(
        PbTrainingDisplayItem.LD_LAP_NUMBER,
        PbTrainingDisplayItem.LD_LAP_DURATION,
        PbTrainingDisplayItem.LD_TOTAL_DURATION
    )

    /**
     * deviceVersion is ignored, and the same array instance is returned every time.
     */
    override fun getLapDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> {
        return supportedLapDisplayItemsCayenne
    }

    /**
     * This is also independent of the version, so a caller that needs a list it can modify should
     * copy it first.
     */
    override fun getTrainingDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> {
        return supportedDisplayItemsCayenne
    }
}
