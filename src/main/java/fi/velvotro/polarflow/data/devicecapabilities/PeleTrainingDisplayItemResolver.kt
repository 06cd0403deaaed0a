/*
 * Returns a fixed list of training display items for a device and an empty list of lap display
 * items, whatever device version is passed in. Its only state is one array, created with each
 * instance and handed out without copying.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

class PeleTrainingDisplayItemResolver : TrainingDisplayItemResolver {
    /**
     * Items are kept in the order written here, and callers receive them in that order because the
     * array is returned as is. Lap and automatic-lap values, such as CURRENT_LAP_* and
     * PREVIOUS_ALAP_*, appear here as training display items even though the lap list below is
     * empty. Each resolver instance builds this array once, at construction. Every
     * getTrainingDisplayItems call on that instance returns the same object, so a change a caller
     * makes to an element is seen by all later callers.
     */
    private val SUPPORTED_DISPLAYS_PELE = arrayOf(PbTrainingDisplayItem.TIME_OF_DAY, PbTrainingDisplayItem.STOPWATCH, PbTrainingDisplayItem.REST_TIME, PbTrainingDisplayItem.ALTITUDE, PbTrainingDisplayItem.ASCENT, PbTrainingDisplayItem.DESCENT, PbTrainingDisplayItem.INCLINOMETER, PbTrainingDisplayItem.CURRENT_HEART_RATE, PbTrainingDisplayItem.AVERAGE_HEART_RATE, PbTrainingDisplayItem.MAXIMUM_HEART_RATE, PbTrainingDisplayItem.CALORIES, PbTrainingDisplayItem.ZONE_POINTER, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_TIME, PbTrainingDisplayItem.LAST_LAP_TIME, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_LAP_DISTANCE, PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.DISTANCE, PbTrainingDisplayItem.SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE, PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_SPEED, PbTrainingDisplayItem.SPEED_ZONE_POINTER, PbTrainingDisplayItem.CADENCE, PbTrainingDisplayItem.AVERAGE_CADENCE, PbTrainingDisplayItem.MAXIMUM_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_CADENCE, PbTrainingDisplayItem.CURRENT_ALAP_CADENCE, PbTrainingDisplayItem.PREVIOUS_LAP_CADENCE, PbTrainingDisplayItem.PREVIOUS_ALAP_AVG_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_MAX_CADENCE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_CADENCE, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_CADENCE, PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_CADENCE, PbTrainingDisplayItem.CURRENT_POWER, PbTrainingDisplayItem.AVERAGE_POWER, PbTrainingDisplayItem.MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_POWER_LEFT_RIGHT_BALANCE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_LAP_MAXIMUM_POWER, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_POWER, PbTrainingDisplayItem.PREVIOUS_ALAP_AVG_POWER, PbTrainingDisplayItem.PREVIOUS_LAP_MAXIMUM_POWER, PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_POWER, PbTrainingDisplayItem.POWER_ZONE_POINTER, PbTrainingDisplayItem.MULTISPORT_DURATION, PbTrainingDisplayItem.MULTISPORT_DISTANCE, PbTrainingDisplayItem.MULTISPORT_CALORIES, PbTrainingDisplayItem.LOCATION_GUIDE, PbTrainingDisplayItem.WATCH_FACE, PbTrainingDisplayItem.HEART_RATE_GRAPH, PbTrainingDisplayItem.SPEED_OR_PACE_GRAPH, PbTrainingDisplayItem.ALTITUDE_GRAPH, PbTrainingDisplayItem.POWER_GRAPH, PbTrainingDisplayItem.INTERVAL_TIMER, PbTrainingDisplayItem.COUNTDOWN_TIMER, PbTrainingDisplayItem.STRAVA_SEGMENTS, PbTrainingDisplayItem.COMPASS, PbTrainingDisplayItem.HILL_SPLITTER, PbTrainingDisplayItem.CURRENT_ALAP_TIME, PbTrainingDisplayItem.LAST_AUTOMATIC_LAP_TIME, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_ALAP_MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED, PbTrainingDisplayItem.PREVIOUS_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_ALAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_ALAP_SPEED_OR_PACE)

    /**
     * Ignores deviceVersion and builds a new zero-length array on each call. No version of this
     * device gets any lap display item from this resolver, and a caller looping over the result
     * does nothing.
     */
    override fun getLapDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        return arrayOf()
    }

    /**
     * Returns the shared array for every deviceVersion, including versions this class knows
     * nothing about, so the answer never differs between firmware releases.
     */
    override fun getTrainingDisplayItems(deviceVersion: PbVersion): Array<PbTrainingDisplayItem> {
        return SUPPORTED_DISPLAYS_PELE
    }
}
