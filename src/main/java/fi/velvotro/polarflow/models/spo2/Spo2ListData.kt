/*
 * Holds one SpO2 test entry for a list; the reading, class and device may be null.
 */
package fi.velvotro.polarflow.models.spo2

import org.joda.time.DateTime

data class Spo2ListData(
    val id: String,
    val dateTime: DateTime,
    val status: Spo2TestStatus,
    val bloodOxygenPercent: Int?,
    val spo2Class: Spo2Class?,
    val deviceUuid: String?,
)
