/*
 * Pairs a program summary header with the levels at start and end.
 */
package fi.velvotro.polarflow.models.atp

data class ArchivedProgramSummaryData(
    val headerData: ProgramSummaryHeaderData,
    val startLevel: TrainingProgramLevel,
    val endLevel: TrainingProgramLevel
)
