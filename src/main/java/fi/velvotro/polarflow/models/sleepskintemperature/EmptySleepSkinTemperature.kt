/*
 * Carries only the sleep date, with no temperature value attached.
 */
package fi.velvotro.polarflow.models.sleepskintemperature

import org.joda.time.LocalDate

data class EmptySleepSkinTemperature(override val sleepDate: LocalDate) : SkinTemperature
