/*
 * When the remote is reachable, loads every local and every remote jump test reference from the
 * service and passes both lists to its list sync. It reports Success even when the remote is
 * unavailable and nothing ran. Cancellation, execution and timeout errors are logged and become
 * Failed; any other exception leaves call().
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.runBlocking
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class JumpTestRemoteSyncTask(private val service: JumpTestService) : SyncTask() {

    override fun getName(): String = "JumpTestRemoteSync"

    @Throws(InterruptedException::class)
    override fun call(): SyncTaskResult {
        return try {
            if (isRemoteAvailable) {
                // runBlocking holds the calling thread until both fetches and the sync finish, so
                // call() returns only after the work completes.
                runBlocking {
                    // Sync all local references against all remote references.

                    val localReferences = service.getAllLocalReferences()
                    val remoteReferences = service.getAllRemoteReferences()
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
