/*
 * Supplies a fixed list of thirty training display items and an empty lap list, and neither
 * depends on the device version passed in.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures

class AmperaTrainingDisplayItemResolver : TrainingDisplayItemResolver {
    /**
     * Contains all sixteen items of AbarthTrainingDisplayItemResolver plus fourteen more,
     * including altitude, cadence, rest time and the CURRENT_ALAP items.
     */
    private val SUPPORTED_DISPLAYS_AMPERA = arrayOf(
    PbTrainingDisplayItem.TIME_OF_DAY,
    PbTrainingDisplayItem.STOPWATCH,
    PbTrainingDisplayItem.ALTITUDE,
    PbTrainingDisplayItem.ASCENT,
    PbTrainingDisplayItem.DESCENT,
    PbTrainingDisplayItem.CURRENT_HEART_RATE,
    PbTrainingDisplayItem.AVERAGE_HEART_RATE,
    PbTrainingDisplayItem.MAXIMUM_HEART_RATE,
    PbTrainingDisplayItem.CALORIES,
    PbTrainingDisplayItem.ZONE_POINTER,
    PbTrainingDisplayItem.DISTANCE,
    PbTrainingDisplayItem.SPEED_OR_PACE,
    PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE,
    PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM,
    PbTrainingDisplayItem.CADENCE,
    PbTrainingDisplayItem.AVERAGE_CADENCE,
    PbTrainingDisplayItem.MAXIMUM_CADENCE,
    PbTrainingDisplayItem.REST_TIME,
    PbTrainingDisplayItem.WATCH_FACE,
    PbTrainingDisplayItem.HEART_RATE_GRAPH,
    PbTrainingDisplayItem.SPEED_OR_PACE_GRAPH,
    PbTrainingDisplayItem.ALTITUDE_GRAPH,
    PbTrainingDisplayItem.INTERVAL_TIMER,
    PbTrainingDisplayItem.COUNTDOWN_TIMER,
    PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE,
    PbTrainingDisplayItem.CURRENT_ALAP_TIME,
    PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE,
    PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE,
    PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE,
    PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED
        )

    /**
     * Returns a new empty array on each call, so this resolver reports no lap display items.
     */
    override fun getLapDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> = arrayOf()

    /**
     * Returns the shared array itself, not a copy, so if a caller writes into it, later calls will
     * see the change.
     */
    override fun getTrainingDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> = SUPPORTED_DISPLAYS_AMPERA
}
