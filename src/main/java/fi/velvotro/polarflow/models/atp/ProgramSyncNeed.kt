/*
 * Sealed set of cases naming which program sync step applies.
 */
package fi.velvotro.polarflow.models.atp

internal sealed class ProgramSyncNeed {
    /**
     * Only case carrying data: two completeness flags.
     */
    class SyncPeriods(
        val programContainsIncompletePeriods: Boolean,
        val programHistoryIsIncomplete: Boolean
    ) : ProgramSyncNeed()

    data object NoProgram : ProgramSyncNeed()
    data object LoadProgram : ProgramSyncNeed()
    data object SyncProgramChanged : ProgramSyncNeed()
}
