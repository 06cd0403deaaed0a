/*
 * Loads sync references from the database, the device and the remote at the same time and bundles
 * them into one ReferenceResult. getReferences starts all three async jobs in the caller's scope
 * before awaiting any of them, so the loads overlap. A source that is turned off in the parameters
 * gives an empty list. A source that fails with the exception caught for it also gives an empty
 * list. Device and remote failures also set a disable flag in the result, so the caller can stop
 * syncing with that source, while a database failure is only logged.
 */
package fi.velvotro.polarflow.sync.synhronizer

import fi.velvotro.polarflow.models.sync.exceptions.DatabaseRecoverableException
import fi.velvotro.polarflow.models.sync.exceptions.PolarDataTransferException
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class ReferenceLoader {
    companion object {
        suspend fun getReferences(
                parameters: ReferenceParameters,
                remote: SyncAccessor,
                database: SyncAccessor,
                device: SyncAccessor,
                scope: CoroutineScope,
                syncTag: String
        ): ReferenceResult {
            // These flags are written only inside the device and remote jobs and read only after
            // every await, so the returned values reflect how each job ended.
            var disableRemote = false
            var disableDevice = false

            val deferredLocalStatus: Deferred<List<SyncReference>> = scope.async {
                try {
                    database.getReferences(parameters)
                } catch (e: DatabaseRecoverableException) {
                    AppLogger.error(syncTag, "Error when loading references from database:", e)
                    emptyList()
                }
            }
            val deferredDeviceStatus: Deferred<List<SyncReference>> = scope.async {
                if (!parameters.isDeviceEnabled()) {
                    return@async emptyList()
                }
                // Only PolarDataTransferException is caught here, so any other exception leaves
                // the job and is rethrown by its await below.
                try {
                    device.getReferences(parameters)
                } catch (e: PolarDataTransferException) {
                    AppLogger.error(syncTag, "Error when loading references from device, disabling device sync!", e)
                    disableDevice = true
                    emptyList()
                }
            }
            val deferredRemoteStatus: Deferred<List<SyncReference>> = scope.async {
                if (!parameters.isRemoteEnabled()) {
                    return@async emptyList()
                }
                try {
                    remote.getReferences(parameters)
                } catch (e: PolarDataTransferException) {
                    AppLogger.error(syncTag, "Error when loading references from remote, disabling remote sync!", e)
                    disableRemote = true
                    emptyList()
                }
            }

            val dbReferenceRes = deferredLocalStatus.await()
            val remoteReferencesRes = deferredRemoteStatus.await()
            val deviceReferencesRes = deferredDeviceStatus.await()

            return ReferenceResult(dbReferenceRes, remoteReferencesRes, deviceReferencesRes, disableRemote, disableDevice)
        }
    }
}
