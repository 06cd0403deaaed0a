/*
 * Reports sync progress as one of five states; only SyncInProgress carries a percentage and only
 * SyncFinished carries a success flag.
 */
package fi.velvotro.polarflow.models.sync

sealed class FeatureSyncStatus {
    object SyncStarted : FeatureSyncStatus()
    class SyncInProgress(val percent: Int) : FeatureSyncStatus()
    class SyncFinished(val success: Boolean) : FeatureSyncStatus()
    object SyncCancelled : FeatureSyncStatus()
    object SyncNoInternetConnection : FeatureSyncStatus()
}
