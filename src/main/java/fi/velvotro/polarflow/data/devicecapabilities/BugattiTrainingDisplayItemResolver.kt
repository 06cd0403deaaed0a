/*
 * Builds the training display item list from a fixed base of forty-six items and appends more
 * items as the device version reaches set thresholds, while the lap list is always the same three
 * items. getTrainingDisplayItems copies the base list and compares deviceVersion through
 * VersionUtils.compareVersions against versions made by getPbVersion. It returns a new array on
 * each call.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

class BugattiTrainingDisplayItemResolver : TrainingDisplayItemResolver {
    /**
     * A read-only List. getTrainingDisplayItems copies it before appending, so this base stays the
     * same from one call to the next.
     */
    private val SUPPORTED_DISPLAYS_BUGATTI = listOf(
        PbTrainingDisplayItem.TIME_OF_DAY,
        PbTrainingDisplayItem.STOPWATCH,
        PbTrainingDisplayItem.CURRENT_LAP_TIME,
        PbTrainingDisplayItem.ALTITUDE,
        PbTrainingDisplayItem.ASCENT,
        PbTrainingDisplayItem.DESCENT,
        PbTrainingDisplayItem.CURRENT_HEART_RATE,
        PbTrainingDisplayItem.AVERAGE_HEART_RATE,
        PbTrainingDisplayItem.MAXIMUM_HEART_RATE,
        PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE,
        PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE,
        PbTrainingDisplayItem.CALORIES,
        PbTrainingDisplayItem.ZONE_POINTER,
        PbTrainingDisplayItem.DISTANCE,
        PbTrainingDisplayItem.CURRENT_LAP_DISTANCE,
        PbTrainingDisplayItem.SPEED_OR_PACE,
        PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE,
        PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM,
        PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE,
        PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED,
        PbTrainingDisplayItem.CADENCE,
        PbTrainingDisplayItem.AVERAGE_CADENCE,
        PbTrainingDisplayItem.MAXIMUM_CADENCE,
        PbTrainingDisplayItem.CURRENT_POWER,
        PbTrainingDisplayItem.AVERAGE_POWER,
        PbTrainingDisplayItem.MAXIMUM_POWER,
        PbTrainingDisplayItem.CURRENT_POWER_LEFT_RIGHT_BALANCE,
        PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER,
        PbTrainingDisplayItem.CURRENT_LAP_MAXIMUM_POWER,
        PbTrainingDisplayItem.REST_TIME,
        PbTrainingDisplayItem.MULTISPORT_DURATION,
        PbTrainingDisplayItem.MULTISPORT_DISTANCE,
        PbTrainingDisplayItem.MULTISPORT_CALORIES,
        PbTrainingDisplayItem.WATCH_FACE,
        PbTrainingDisplayItem.HEART_RATE_GRAPH,
        PbTrainingDisplayItem.SPEED_OR_PACE_GRAPH,
        PbTrainingDisplayItem.ALTITUDE_GRAPH,
        PbTrainingDisplayItem.POWER_GRAPH,
        PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE,
        PbTrainingDisplayItem.CURRENT_ALAP_TIME,
        PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER,
        PbTrainingDisplayItem.CURRENT_ALAP_MAXIMUM_POWER,
        PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE,
        PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE,
        PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE,
        PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED,
    )

    private val SUPPORTED_LAP_DISPLAY_ITEMS_BUGATTI = arrayOf(
        PbTrainingDisplayItem.LD_LAP_NUMBER,
        PbTrainingDisplayItem.LD_LAP_DURATION,
        PbTrainingDisplayItem.LD_TOTAL_DURATION
    )

    /**
     * minor and patch default to 0, so getPbVersion(2) builds 2.0.0. A new PbVersion message is
     * built for each comparison.
     */
    private fun getPbVersion(majorVersion: Int, minorVersion: Int = 0, patchVersion: Int = 0): PbVersion = PbVersion.newBuilder().apply {
        major = majorVersion
        minor = minorVersion
        patch = patchVersion
    }.build()

    /**
     * Ignores the version and returns the same three-item array instance every time, so if a
     * caller writes into it, later calls will see the change.
     */
    override fun getLapDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> = SUPPORTED_LAP_DISPLAY_ITEMS_BUGATTI

    /**
     * Each threshold is checked separately rather than as else-if, so every threshold that passes
     * adds its items to the end of the list in ascending threshold order. For example, for a
     * device where only the 2.0.3 and 3.0.0 comparisons are non-negative, the result has 46 + 2 +
     * 1 = 49 items and ends with INTERVAL_TIMER, COUNTDOWN_TIMER and LOCATION_GUIDE.
     */
    override fun getTrainingDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        val displayItems = SUPPORTED_DISPLAYS_BUGATTI.toMutableList().apply {
            // A comparison result of 0 also passes, so a device whose version compares equal to
            // 2.0.3 gets both timers.
            if (VersionUtils.compareVersions(deviceVersion, getPbVersion(2, 0, 3)) >= 0) {
                add(PbTrainingDisplayItem.INTERVAL_TIMER)
                add(PbTrainingDisplayItem.COUNTDOWN_TIMER)
            }

            if (VersionUtils.compareVersions(deviceVersion, getPbVersion(3, 0, 0)) >= 0)
                add(PbTrainingDisplayItem.LOCATION_GUIDE)

            if (VersionUtils.compareVersions(deviceVersion, getPbVersion(4, 0, 0)) >= 0)
                add(PbTrainingDisplayItem.INCLINOMETER)

            if (VersionUtils.compareVersions(deviceVersion, getPbVersion(5, 0, 0)) >= 0)
                add(PbTrainingDisplayItem.STRAVA_SEGMENTS)
        }
        // Returns a fresh array, so callers can change it without affecting later calls.
        return displayItems.toTypedArray()
    }
}
