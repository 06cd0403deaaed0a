/*
 * Holds two program identifiers, current and previous, either of which may be null.
 */
package fi.velvotro.polarflow.models.atp

data class ArchivedProgramsSyncStatusData(
    val uuid: String?,
    val previousProgramUuid: String?
)
