/*
 * Rebuilds a DataContainer so that its payload carries the fields named by a device field mask,
 * and records that mask in the container's metadata. The payload is unpacked as the domain's proto
 * class, and the masked fields are merged into the domain's builder. The result is then packed
 * back with a fixed type URL prefix. Any exception, or a domain without a proto class or builder,
 * yields null.
 */
package fi.velvotro.polarflow.data.changelogsync

import com.google.protobuf.Any
import com.google.protobuf.FieldMask
import com.google.protobuf.util.FieldMaskUtil
import com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import fi.velvotro.polarflow.models.sync.changelogsync.getProtoBuilder
import fi.velvotro.polarflow.models.sync.changelogsync.getProtoClass

object DeviceChangelogSyncFieldMaskProcessor {
    fun processDeviceFieldMask(
        fieldMask: FieldMask,
        dataContainer: DataContainer
    ): DataContainer? {
        return try {
            val domain = Domain.fromId(dataContainer.metadata.domainId)
            Logger.debug(DeviceChangelogSyncFieldMaskProcessor::class.java.simpleName, "Processing fieldMask: $fieldMask for domain: $domain")

            val protoClass = domain.getProtoClass() ?: return null
            val protoBuilder = domain.getProtoBuilder() ?: return null

            // unpack throws if the type of the Any does not match protoClass, and the catch below
            // turns that into null.
            val existingProtoMessage = dataContainer.data.unpack(protoClass)

            // FieldMaskUtil.merge copies only the paths named in the mask from the unpacked
            // message into the builder. Fields outside the mask keep whatever the builder returned
            // by getProtoBuilder already holds.
            FieldMaskUtil.merge(fieldMask, existingProtoMessage, protoBuilder)
            val mergedProtoMessage = protoBuilder.build()

            dataContainer
                .toBuilder()
                .setData(Any.pack(mergedProtoMessage, "types.example"))
                .setMetadata(dataContainer.metadata.toBuilder().setFieldMask(fieldMask))
                .build()
        } catch (e: Exception) {
            Logger.warn(DeviceChangelogSyncFieldMaskProcessor::class.java.simpleName, "Error when processing device field mask $fieldMask " +
                "with data container $dataContainer", e)
            null
        }
    }
}
