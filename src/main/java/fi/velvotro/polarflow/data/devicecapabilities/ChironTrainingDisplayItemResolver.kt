/*
 * Supplies, per firmware version, the lists of training and lap display items that the watch's
 * capability record advertises. ChironDeviceCapabilitiesBuilder calls getLapDisplayItems and
 * getTrainingDisplayItems with the same version. The lap list is fixed, while the training list
 * starts from a base array and grows by whole arrays as version checks pass. The item arrays are
 * built once, when the resolver is constructed, and this class never modifies them afterwards.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem.*
import fi.velvotro.remote.representation.protobuf.Structures
import java.util.Arrays
import java.util.LinkedList

class ChironTrainingDisplayItemResolver : TrainingDisplayItemResolver {
    /**
     * Ignores deviceVersion and returns the stored array itself, not a copy. Callers must treat it
     * as read-only, because a write into it would change what every later call returns.
     */
    override fun getLapDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> {
        return supportedLapDisplayItems
    }

    override fun getTrainingDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> {
        return getVersionSpecificDisplayItems(deviceVersion)
    }

    /**
     * Copies the base array into a LinkedList so that appending never touches
     * supportedDisplayItems. It then adds whole groups in this order: base items, 2.0.0 items, the
     * 4.0.4 item. Sizes are 61 below the 2.0.0 check, 79 from 2.0.0, and 80 once the 4.0.4 check
     * also passes. Each call returns a new array.
     */
    private fun getVersionSpecificDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> {
        val supportedItems: MutableList<PbTrainingDisplayItem> = LinkedList<PbTrainingDisplayItem>(
            Arrays.asList(*supportedDisplayItems)
        )

        // Display screen items supported by firmware 2.0.0 and newer
        if (VersionUtils.isVersionAtLeast(deviceVersion, 2, 0, 0)) {
            supportedItems.addAll(Arrays.asList(*supportedDisplayItemsStartingFromVersion200))
        }
        // This check is not nested inside the 2.0.0 block, so which groups get appended depends
        // only on which thresholds pass.
        if (VersionUtils.isVersionAtLeast(deviceVersion, 4, 0, 4)) {
            supportedItems.addAll(Arrays.asList(*supportedDisplayItemsStartingFromVersion404))
        }
        return supportedItems.toTypedArray<PbTrainingDisplayItem>()
    }

    /**
     * Items offered on every firmware. addSupportedDisplayItems appends them one by one, so this
     * order is the order they take in the capability record.
     */
    private val supportedDisplayItems = arrayOf(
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
        LAST_LAP_TIME,
        PREVIOUS_LAP_AVERAGE_HEART_RATE,
        PREVIOUS_LAP_DISTANCE,
        PREVIOUS_LAP_SPEED_OR_PACE,
        CURRENT_LAP_TIME,
        CURRENT_LAP_DISTANCE,
        CURRENT_LAP_SPEED_OR_PACE,
        CURRENT_LAP_MAX_PACE_OR_SPEED,
        CURRENT_LAP_AVERAGE_HEART_RATE,
        CURRENT_LAP_MAX_HEART_RATE,
        DISTANCE,
        SPEED_OR_PACE,
        SPEED_OR_PACE_AVERAGE,
        SPEED_OR_PACE_MAXIMUM,
        CADENCE,
        AVERAGE_CADENCE,
        MAXIMUM_CADENCE,
        CURRENT_POWER,
        AVERAGE_POWER,
        MAXIMUM_POWER,
        CURRENT_POWER_LEFT_RIGHT_BALANCE,
        CURRENT_LAP_AVERAGE_POWER,
        CURRENT_LAP_MAXIMUM_POWER,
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
        LAST_AUTOMATIC_LAP_TIME,
        CURRENT_ALAP_AVERAGE_HEART_RATE,
        CURRENT_ALAP_TIME,
        CURRENT_ALAP_AVERAGE_POWER,
        CURRENT_ALAP_MAXIMUM_POWER,
        CURRENT_ALAP_SPEED_OR_PACE,
        CURRENT_ALAP_DISTANCE,
        CURRENT_ALAP_MAX_HEART_RATE,
        CURRENT_ALAP_MAX_SPEED,
        PREVIOUS_ALAP_AVERAGE_HEART_RATE,
        PREVIOUS_ALAP_DISTANCE,
        PREVIOUS_ALAP_SPEED_OR_PACE
    )

    /**
     * Shared by all versions; getLapDisplayItems hands out this array directly.
     */
    private val supportedLapDisplayItems = arrayOf(
        LD_LAP_NUMBER,
        LD_LAP_DURATION,
        LD_TOTAL_DURATION
    )

    /**
     * Appended after the base items when the 2.0.0 check passes. None of these entries also
     * appears in the base array, so the combined list carries no duplicates.
     */
    private val supportedDisplayItemsStartingFromVersion200 = arrayOf(
        PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED,
        PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_SPEED,
        PbTrainingDisplayItem.SPEED_ZONE_POINTER,
        PbTrainingDisplayItem.PREVIOUS_LAP_MAX_HEART_RATE,
        PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_HEART_RATE,
        PbTrainingDisplayItem.CURRENT_LAP_CADENCE,
        PbTrainingDisplayItem.CURRENT_ALAP_CADENCE,
        PbTrainingDisplayItem.PREVIOUS_LAP_CADENCE,
        PbTrainingDisplayItem.PREVIOUS_ALAP_AVG_CADENCE,
        PbTrainingDisplayItem.CURRENT_LAP_MAX_CADENCE,
        PbTrainingDisplayItem.CURRENT_ALAP_MAX_CADENCE,
        PbTrainingDisplayItem.PREVIOUS_LAP_MAX_CADENCE,
        PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_CADENCE,
        PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_POWER,
        PbTrainingDisplayItem.PREVIOUS_ALAP_AVG_POWER,
        PbTrainingDisplayItem.PREVIOUS_LAP_MAXIMUM_POWER,
        PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_POWER,
        PbTrainingDisplayItem.POWER_ZONE_POINTER
    )

    /**
     * Its single entry is appended last, when the 4.0.4 check passes.
     */
    private val supportedDisplayItemsStartingFromVersion404 = arrayOf(
        PbTrainingDisplayItem.TEMPERATURE
    )
}
