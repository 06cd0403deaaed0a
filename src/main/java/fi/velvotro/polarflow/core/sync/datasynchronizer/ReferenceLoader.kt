/*
 * Loads data references from the database, device and remote stores concurrently in the caller's
 * scope and packs them into one References result. Each source that fails with its expected
 * exception, or is switched off in the parameters, gives an empty list instead. Device or remote
 * failures also set a flag that asks for that sync to be disabled.
 */
package fi.velvotro.polarflow.core.sync.datasynchronizer

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.References
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseRecoverableException
import fi.velvotro.polarflow.models.sync.exceptions.PolarDataTransferException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal abstract class ReferenceLoader {
    companion object {
        /**
         * All three loads start before any await, so they run concurrently; exceptions other than
         * the caught types surface from await.
         */
        internal suspend fun getReferences(parameters: ReferenceParameters, remote: DataSynchronizerStore, database: DataSynchronizerStore, device: DataSynchronizerStore, scope: CoroutineScope, syncTag: String): References {
            // These flags are written inside the async blocks and read only after every await has
            // returned.
            var disableRemoteSynchronizer = false
            var disableDeviceSynchronizer = false

            val databaseReferences = scope.async {
                try {
                    database.getReferences(parameters)
                } catch (error: DatabaseRecoverableException) {
                    Logger.warn(syncTag, "Error when loading references from database:", error)
                    emptyList<DataReference>()
                }
            }

            val deviceReferences = scope.async {
                // A device left out of the sync gives an empty list without setting the disable
                // flag, so "skipped" and "failed" stay distinguishable.
                if (!parameters.syncWithDevice) {
                    emptyList<DataReference>()
                } else {
                    try {
                        device.getReferences(parameters)
                    } catch (error: PolarDataTransferException) {
                        Logger.warn(syncTag, "Error when loading references from device, disabling device sync!", error)
                        disableDeviceSynchronizer = true
                        emptyList<DataReference>()
                    }
                }
            }

            val remoteReferences = scope.async {
                if (!parameters.syncWithRemote) {
                    emptyList<DataReference>()
                } else {
                    try {
                        remote.getReferences(parameters)
                    } catch (error: PolarDataTransferException) {
                        Logger.warn(syncTag, "Error when loading references from remote, disabling remote sync!", error)
                        disableRemoteSynchronizer = true
                        emptyList<DataReference>()
                    }
                }
            }

            // Await order does not change the result, because all three loads were already
            // started.
            val db: List<DataReference> = databaseReferences.await()
            val rem: List<DataReference> = remoteReferences.await()
            val dev: List<DataReference> = deviceReferences.await()

            val references = References(
                    local = db,
                    remote = rem,
                    device = dev,
                    disableRemote = disableRemoteSynchronizer,
                    disableDevice = disableDeviceSynchronizer)

            return references
        }
    }
}
