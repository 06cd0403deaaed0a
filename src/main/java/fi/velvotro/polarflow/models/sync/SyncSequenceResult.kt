/*
 * Groups sync task results in a map keyed by string.
 */
package fi.velvotro.polarflow.models.sync

data class SyncSequenceResult(
    val results: Map<String, SyncTaskResult>
)
