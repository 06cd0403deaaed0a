/*
 * Display-ready SpO2 result; altitude is already rounded in the unit that imperialUnits indicates.
 */
package fi.velvotro.polarflow.activity.main.spo2

import fi.velvotro.polarflow.models.spo2.Spo2Class
import org.joda.time.DateTime

data class Spo2ViewData(
    val id: String,
    val dateTime: DateTime,
    val bloodOxygenPercent: Int?,
    val altitude: Int?,
    val spo2Class: Spo2Class?,
    val imperialUnits: Boolean,
)
