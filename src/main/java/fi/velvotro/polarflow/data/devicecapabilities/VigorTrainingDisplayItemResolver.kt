/*
 * Supplies the training display items that this device model accepts, based on the device version.
 * A fixed base array is held per instance. The training item call copies that array, appends eight
 * more items when the version is at least 2.0.0, and returns a new array. The lap item call
 * ignores the version and returns an empty array. The device capabilities builder calls the
 * training item method and adds its result to the outgoing message.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Holds no state apart from the base array, so repeated calls with the same version give equal
 * results.
 */
class VigorTrainingDisplayItemResolver : TrainingDisplayItemResolver {

    /**
     * Despite its constant-style name, this is an instance property, so each resolver creates its
     * own copy. Its order is kept in every returned array, with the version-gated items placed
     * after it.
     */
    private val SUPPORTED_DISPLAYS_VIGOR = arrayOf(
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
        PbTrainingDisplayItem.INCLINOMETER,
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
        PbTrainingDisplayItem.GEOGRAPHIC_MAP,
        PbTrainingDisplayItem.HR_BASED_RECOVERY
    )

    /**
     * Always returns a new empty array, whatever the version, so no lap display items are offered
     * for this model.
     */
    override fun getLapDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> {
        return arrayOf()
    }

    /**
     * Example: a device on 1.x gets only the base items. On 2.0.0 or later it gets the base items
     * followed by the eight temperature and vertical items, in the order they are added below.
     */
    override fun getTrainingDisplayItems(deviceVersion: Structures.PbVersion): Array<PbTrainingDisplayItem> {
        // Copying into a new list lets items be added without touching the base array, so earlier
        // calls never leave extra items behind.
        val displayItems = SUPPORTED_DISPLAYS_VIGOR.toMutableList()

        // The gate is the VersionUtils check against 2, 0, 0. Below that, nothing is added.
        if (VersionUtils.isVersionAtLeast(deviceVersion, 2, 0, 0)) {
            // None of these eight items appear in the base array, so appending them creates no
            // duplicates.
            displayItems.add(PbTrainingDisplayItem.CURRENT_BODY_TEMPERATURE)
            displayItems.add(PbTrainingDisplayItem.BODY_TEMPERATURE_AVG)
            displayItems.add(PbTrainingDisplayItem.BODY_TEMPERATURE_MAX)
            displayItems.add(PbTrainingDisplayItem.BODY_TEMPERATURE_MIN)
            displayItems.add(PbTrainingDisplayItem.BODY_TEMPERATURE)
            displayItems.add(PbTrainingDisplayItem.VAM_MOVING_AVERAGE)
            displayItems.add(PbTrainingDisplayItem.CURRENT_LAP_VAM)
            displayItems.add(PbTrainingDisplayItem.CURRENT_VERTICAL_SPEED)
        }

        // Returns a new typed array on each call, so a caller that changes it affects neither the
        // base array nor later results.
        return displayItems.toTypedArray()
    }
}
