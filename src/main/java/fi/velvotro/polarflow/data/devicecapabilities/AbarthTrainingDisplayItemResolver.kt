/*
 * Supplies a fixed list of sixteen training display items and an empty lap list, and neither
 * depends on the device version. AbarthDeviceCapabilitiesBuilder creates this resolver and adds
 * the training list to its capabilities.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures

class AbarthTrainingDisplayItemResolver : TrainingDisplayItemResolver {
    private val supportedDisplayItems = arrayOf(
        PbTrainingDisplayItem.TIME_OF_DAY,
        PbTrainingDisplayItem.STOPWATCH,
        PbTrainingDisplayItem.CURRENT_HEART_RATE,
        PbTrainingDisplayItem.AVERAGE_HEART_RATE,
        PbTrainingDisplayItem.MAXIMUM_HEART_RATE,
        PbTrainingDisplayItem.CALORIES,
        PbTrainingDisplayItem.ZONE_POINTER,
        PbTrainingDisplayItem.DISTANCE,
        PbTrainingDisplayItem.SPEED_OR_PACE,
        PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE,
        PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM,
        PbTrainingDisplayItem.WATCH_FACE,
        PbTrainingDisplayItem.HEART_RATE_GRAPH,
        PbTrainingDisplayItem.SPEED_OR_PACE_GRAPH,
        PbTrainingDisplayItem.INTERVAL_TIMER,
        PbTrainingDisplayItem.COUNTDOWN_TIMER,
    )

    override fun getLapDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> = arrayOf()

    /**
     * Returns the same array instance on every call, so if a caller writes into it, later calls
     * will return the changed contents.
     */
    override fun getTrainingDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> = supportedDisplayItems
}
