package fi.velvotro.polarflow.models.atp

import org.joda.time.LocalDate

/**
 * ATP Diary program data
 */
data class AtpDiaryProgramData(
    val date: LocalDate,
    val periodStartDate: LocalDate,
    val periodEndDate: LocalDate,
    val programProgressCardData: ProgramProgressCardData,
    val feedbackStringResource: Int?,
    val alternativeTargetData: AlternativeTargetData
)
