/*
 * Syncs jump test references limited to a time window: when the remote is reachable, it fetches
 * local and remote references between from and to and hands both lists to the service's list sync.
 * Success is returned even when the remote is unavailable. Cancellation, execution and timeout
 * errors are logged and become Failed.
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import fi.velvotro.polarflow.models.sync.SyncTaskResult

/**
 * from and to go unchanged to both range queries; nothing here checks that from comes before to.
 */
class JumpTestTimeFrameSyncTask(private val service: JumpTestService, private val from: DateTime, private val to: DateTime) : SyncTask() {

    override fun getName(): String = "JumpTestTimeFrameSync"

    @Throws(InterruptedException::class)
    override fun call(): SyncTaskResult {
        return try {
            if (isRemoteAvailable) {
                // The thread waits here until both range queries and the sync complete.
                runBlocking {
                    // Sync local references against remote references within the given time frame.

                    val localReferences = service.getLocalReferencesInRange(from, to)
                    val remoteReferences = service.getRemoteReferencesInRange(from, to)
                    service.syncListWithRemote(localReferences, remoteReferences)
                }
            }
            SyncTaskResult.Success(false, false)
        } catch (e: CancellationException) {
            Logger.error(name, "Failed to sync $name", e)
            SyncTaskResult.Failed
        } catch (e: ExecutionException) {
            Logger.error(name, "Failed to sync $name", e)
            SyncTaskResult.Failed
        } catch (e: TimeoutException) {
            Logger.error(name, "Failed to sync $name", e)
            SyncTaskResult.Failed
        }
    }
}
