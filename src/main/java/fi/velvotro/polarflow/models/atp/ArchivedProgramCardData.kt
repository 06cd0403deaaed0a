/*
 * Holds one archived program's id, its start and end dates as time-zone-free Joda dates, and its
 * start and end levels.
 */
package fi.velvotro.polarflow.models.atp

import org.joda.time.LocalDate

data class ArchivedProgramCardData(
    val uuid: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val startLevel: TrainingProgramLevel,
    val endLevel: TrainingProgramLevel
)
