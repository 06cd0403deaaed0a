/*
 * Supplies a fixed list of training display items for this device and ignores the firmware version
 * it is given. No lap display items are offered. Besides the basic time, heart rate, speed,
 * cadence and altitude items, the list contains graph views and items for the current automatic
 * lap only.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

class TaycanTrainingDisplayItemResolver : TrainingDisplayItemResolver {

    /**
     * The version is ignored, and the stored array itself is returned, so callers share one
     * instance and must not change it.
     */
    override fun getTrainingDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        return SUPPORTED_DISPLAYS_TAYCAN
    }

    override fun getLapDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        return arrayOf()
    }

    /**
     * Although declared after the functions, this property is initialised during construction,
     * before either function can be called.
     */
    private val SUPPORTED_DISPLAYS_TAYCAN: Array<PbTrainingDisplayItem> = arrayOf(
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
}
