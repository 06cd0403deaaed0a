/*
 * Two-state status: loading with no data, or loaded carrying ProgramsData.
 */
package fi.velvotro.polarflow.models.atp

sealed class ProgramsStatus {
    data object Loading : ProgramsStatus()
    data class Loaded(val programsData: ProgramsData) : ProgramsStatus()
}
