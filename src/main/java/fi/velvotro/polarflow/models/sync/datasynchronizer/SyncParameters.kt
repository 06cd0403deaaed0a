/*
 * Holds a record's sync bit flags and three references, and picks the sync operation after masking
 * localChanged with syncWithDevice.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

data class SyncParameters(
    val syncFrom: Int,
    val exists: Int,
    val deleted: Int,
    val identifier: Long,
    val localReference: DataReference,
    val deviceReference: DataReference,
    val remoteReference: DataReference,
    val syncWithDevice: Boolean = true,
    val usesChangeLogs: Boolean = false
) {

    fun getSyncOperation(localChanged: Boolean, remoteChanged: Boolean): SyncOperation {
        // With syncWithDevice false, localChanged counts as false, so local and remote both
        // deleted yields NOTHING.
        val localModelStateChanged = syncWithDevice && localChanged
        return SyncOperation.getSyncOperation(this, localModelStateChanged, remoteChanged)
    }
}
