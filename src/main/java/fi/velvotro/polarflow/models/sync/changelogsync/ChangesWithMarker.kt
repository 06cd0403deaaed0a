/*
 * Change events returned together with a marker string, which may be null.
 */
package fi.velvotro.polarflow.models.sync.changelogsync

import com.velvotro.sync.transport_messages.SyncTransportProto

data class ChangesWithMarker(
    val changes: List<SyncTransportProto.ChangeEvent>,
    val changesMarker: String?
)
