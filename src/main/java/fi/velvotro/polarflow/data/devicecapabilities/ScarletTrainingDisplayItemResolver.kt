/*
 * Works out which training display items a device can show, based on its firmware version.
 * getTrainingDisplayItems hands the version to getDisplayItemByVersion. That method returns the
 * fixed base list for older firmware and, from 2.0.0 on, a new array with one recovery item
 * appended. Lap display items come back empty for every version.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

class ScarletTrainingDisplayItemResolver : TrainingDisplayItemResolver {

    /**
     * Base list, returned as is for firmware below 2.0.0. That return hands out this same array
     * instance, so callers must not modify it, or later calls will see the change.
     */
    private val supportedDisplayItems = arrayOf(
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
        PbTrainingDisplayItem.LOCATION_GUIDE,
        PbTrainingDisplayItem.WATCH_FACE,
        PbTrainingDisplayItem.HEART_RATE_GRAPH,
        PbTrainingDisplayItem.SPEED_OR_PACE_GRAPH,
        PbTrainingDisplayItem.INTERVAL_TIMER,
        PbTrainingDisplayItem.COUNTDOWN_TIMER
    )

    override fun getTrainingDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> = getDisplayItemByVersion(deviceVersion)

    /**
     * The check is delegated to VersionUtils.isVersionAtLeast with 2, 0, 0. For example, a 1.9.5
     * device gets the base list of 58 items. A 2.0.0 or later device gets those 58 items plus
     * HR_BASED_RECOVERY, 59 in all.
     */
    private fun getDisplayItemByVersion(version: PbVersion): Array<PbTrainingDisplayItem> =
        if (VersionUtils.isVersionAtLeast(version, 2, 0, 0)) getDisplayItemsFromVersion200() else supportedDisplayItems

    /**
     * Returns a new empty array whatever the version, so this device gets no lap display items.
     */
    override fun getLapDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> = arrayOf()

    /**
     * Array plus an element builds a new array with HR_BASED_RECOVERY at the end, leaving
     * supportedDisplayItems untouched. A fresh copy is built on each call.
     */
    private fun getDisplayItemsFromVersion200() = supportedDisplayItems + PbTrainingDisplayItem.HR_BASED_RECOVERY
}
