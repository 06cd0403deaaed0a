/*
 * Groups a day's AlertnessData with hover settings typed on AlertnessLevelData and a list of
 * CircadianSleepGateData.
 */
package fi.velvotro.polarflow.models.alertness

import fi.velvotro.polarflow.models.common.InfoHoverSettings

data class AlertnessDayData(
    val alertnessData: AlertnessData,
    val infoHoverSettings: InfoHoverSettings<AlertnessLevelData>,
    val circadianSleepGateData: List<CircadianSleepGateData>,
)
