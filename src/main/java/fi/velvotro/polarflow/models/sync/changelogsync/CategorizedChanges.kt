/*
 * Holds change events sorted into three lists: add or update, delete, and send; each list defaults
 * to empty.
 */
package fi.velvotro.polarflow.models.sync.changelogsync

import com.velvotro.sync.transport_messages.SyncTransportProto

data class CategorizedChanges(
    val itemsToAddOrUpdate: List<SyncTransportProto.ChangeEvent> = emptyList(),
    val itemsToDelete: List<SyncTransportProto.ChangeEvent> = emptyList(),
    val itemsToSend: List<SyncTransportProto.ChangeEvent> = emptyList()
)
