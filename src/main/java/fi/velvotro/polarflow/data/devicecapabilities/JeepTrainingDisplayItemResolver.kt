/*
 * Decides which training-view and lap-view display items a device may show for a given firmware
 * version. A fixed base list of 53 items is offered at every version, and getTrainingDisplayItems
 * appends an extra list that getVersionSpecificDisplayItems picks by version. The lap items do not
 * depend on the version. The stored arrays are built once per instance and only read afterwards,
 * while each training result is a fresh array made by joining two arrays.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.polarflow.core.utils.VersionUtils.isVersionAtLeast
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

class JeepTrainingDisplayItemResolver : TrainingDisplayItemResolver {
  /**
   * Base items offered at every firmware version, including versions below 2.0.0. There are 53
   * entries, and the returned training array keeps them in this order, ahead of any version items.
   */
  private val supportedDisplayItems = arrayOf(
    PbTrainingDisplayItem.TIME_OF_DAY,
    PbTrainingDisplayItem.STOPWATCH,
    PbTrainingDisplayItem.CURRENT_LAP_TIME,
    PbTrainingDisplayItem.ALTITUDE,
    PbTrainingDisplayItem.ASCENT,
    PbTrainingDisplayItem.DESCENT,
    PbTrainingDisplayItem.INCLINOMETER,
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
    PbTrainingDisplayItem.LOCATION_GUIDE,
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
    PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE,
    PbTrainingDisplayItem.CURRENT_ALAP_TIME,
    PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER,
    PbTrainingDisplayItem.CURRENT_ALAP_MAXIMUM_POWER,
    PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE,
    PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE,
    PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE,
    PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED
  )

  /**
   * The 26 items unlocked at 2.0.0 and kept for all later versions. TEMPERATURE is not stored
   * here; it is appended only from 2.1.0.
   */
  private val supportedDisplayItemsStartingFromVersion200 = arrayOf(
    PbTrainingDisplayItem.LAST_LAP_TIME,
    PbTrainingDisplayItem.LAST_AUTOMATIC_LAP_TIME,
    PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE,
    PbTrainingDisplayItem.PREVIOUS_ALAP_DISTANCE,
    PbTrainingDisplayItem.PREVIOUS_LAP_SPEED_OR_PACE,
    PbTrainingDisplayItem.PREVIOUS_ALAP_SPEED_OR_PACE,
    PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED,
    PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_SPEED,
    PbTrainingDisplayItem.SPEED_ZONE_POINTER,
    PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_HEART_RATE,
    PbTrainingDisplayItem.PREVIOUS_ALAP_AVERAGE_HEART_RATE,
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
   * The three lap-view items, returned unchanged whatever the device version.
   */
  private val supportedLapDisplayItems = arrayOf(
    PbTrainingDisplayItem.LD_LAP_NUMBER,
    PbTrainingDisplayItem.LD_LAP_DURATION,
    PbTrainingDisplayItem.LD_TOTAL_DURATION
  )

  /**
   * Branches are tested from the top, so the 2.1.0 check must stay first: any version that passes
   * it also passes the 2.0.0 check, and swapping them would stop TEMPERATURE from ever being
   * added. For example, 2.0.5 gets the 26 items, 2.1.0 gets 27, and 1.9.9 gets an empty array, so
   * joining it adds nothing.
   */
  private fun getVersionSpecificDisplayItems(version: PbVersion) = when {
    isVersionAtLeast(version, 2, 1, 0) ->
      (supportedDisplayItemsStartingFromVersion200 + PbTrainingDisplayItem.TEMPERATURE)
    isVersionAtLeast(version, 2, 0, 0) -> supportedDisplayItemsStartingFromVersion200
    else -> emptyArray<PbTrainingDisplayItem>()
  }

  /**
   * deviceVersion is ignored, and every caller receives the same array instance, so writing into
   * the returned array would change it for later calls too.
   */
  override fun getLapDisplayItems(deviceVersion: PbVersion) = supportedLapDisplayItems

  /**
   * Array plus builds a new array on each call, with base items first and version items after.
   * This gives 53 items below 2.0.0, 79 for 2.0.x and 80 from 2.1.0 on.
   */
  override fun getTrainingDisplayItems(deviceVersion: PbVersion) =
    supportedDisplayItems + getVersionSpecificDisplayItems(deviceVersion)
}
