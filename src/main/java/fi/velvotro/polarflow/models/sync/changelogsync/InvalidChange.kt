package fi.velvotro.polarflow.models.sync.changelogsync

import com.velvotro.sync.transport_messages.SyncTransportProto

/**
 * Represent invalid entity failure by uploading it to the peripheral
 *
 * @property metadata peripheral entity metadata
 * @property status Errors statuses from data-write operation
 */
data class InvalidChange(
    val metadata: SyncTransportProto.DataMetadata,
    val status: SyncTransportProto.AddOrUpdateItem.Status
)
