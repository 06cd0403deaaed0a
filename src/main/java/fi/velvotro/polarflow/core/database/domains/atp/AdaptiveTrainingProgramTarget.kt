package fi.velvotro.polarflow.core.database.domains.atp

import fi.velvotro.polarflow.models.atp.Category
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * One planned training target of a program week, keyed by its uuid. alternativeFor lists the
 * uuids of the targets that this one can replace.
 */
data class AdaptiveTrainingProgramTarget(
    val userId: Long,
    val uuid: String,
    val calendarTargetId: Long,
    val date: LocalDate,
    val time: LocalTime,
    val periodIdentifier: String,
    val periodStartDate: String,
    val weekNumber: Int,
    val category: Category,
    val name: String,
    val plannedDurationMilliseconds: Long,
    val done: Boolean,
    val alternative: String,
    val alternativeFor: List<String>
)
