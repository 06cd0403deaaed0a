package fi.velvotro.polarflow.models.sleepskintemperature

import org.joda.time.LocalDate

/**
 * Implementers expose the date of the sleep that a temperature reading belongs to.
 */
interface SkinTemperature {
    val sleepDate: LocalDate
}
