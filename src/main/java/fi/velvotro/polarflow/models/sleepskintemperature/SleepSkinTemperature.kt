/*
 * Skin temperature for a sleep date, with the value held as a Double.
 */
package fi.velvotro.polarflow.models.sleepskintemperature

import org.joda.time.LocalDate

data class SleepSkinTemperature(override val sleepDate: LocalDate, val sleepSkinTemperature: Double) : SkinTemperature
