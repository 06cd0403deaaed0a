/*
 * Pairs one program header with its list of per-period display data.
 */
package fi.velvotro.polarflow.models.atp

data class ProgramSummaryData(
    val headerData: ProgramSummaryHeaderData,
    val periodsData: List<ProgramSummaryPeriodData>
)
