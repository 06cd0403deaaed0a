/*
 * Pairs a sync data container with its change event type and the protobuf timestamp of that
 * change.
 */
package fi.velvotro.polarflow.models.sync.changelogsync

import com.google.protobuf.Timestamp
import com.velvotro.sync.transport_messages.SyncTransportProto

data class ChangelogChange(
    val dataContainer: SyncTransportProto.DataContainer,
    val changeEventType: SyncTransportProto.ChangeEventType,
    val changeEventTimestamp: Timestamp
)
