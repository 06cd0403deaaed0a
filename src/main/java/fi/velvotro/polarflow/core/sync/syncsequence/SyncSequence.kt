/*
 * A SyncTask that also exposes its SyncSequenceResult and a Flow of FeatureSyncStatus values for
 * observers.
 */
package fi.velvotro.polarflow.core.sync.syncsequence

import fi.velvotro.polarflow.core.sync.SyncTask
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus
import fi.velvotro.polarflow.models.sync.SyncSequenceResult
import kotlinx.coroutines.flow.Flow

interface SyncSequence : SyncTask {

    val result: SyncSequenceResult

    val resultFlow: Flow<FeatureSyncStatus>
}
