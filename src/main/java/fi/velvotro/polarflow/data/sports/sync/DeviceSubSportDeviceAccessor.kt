/*
 * Writes sub-sport protos, and optionally their icons, to a device through SportDev as a sync
 * store. References are limited to the constructor's sub-sport ids and icon type. `save` walks the
 * payload's proto contents and writes each under the item's ecosystemId, then handles the icon
 * according to the icon type. Reading a payload from the device is refused, while delete removes a
 * sport by ecosystemId.
 */
package fi.velvotro.polarflow.data.sports.sync

import fi.velvotro.polarflow.data.sports.IconType
import fi.velvotro.polarflow.data.sports_data.SportDev
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportProtoData as ProtoSyncContent
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as RemoteAccessor
import fi.velvotro.polarflow.sync.synhronizer.SyncContent
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.sync.synhronizer.SyncOutcome
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncPayload
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters as SyncQuery
import fi.velvotro.polarflow.util.AppLog

/**
 * Device accessor for writing SubSports to device.
 *
 * DeviceSubSportDeviceAccessor
 * Only reads icon types that this class is constructed with
 */
class DeviceSubSportDeviceAccessor(
  private val dev: SportDev,
  private val subSportIds: List<Long>,
  private val iconType: IconType,
  private val sportIcons: Map<Long, ByteArray>
) : RemoteAccessor {

  override suspend fun delete(item: SyncItem) {
    dev.deleteDeviceSport(item.ecosystemId)
  }

  override suspend fun get(item: SyncItem): SyncPayload {
    throw SyncIllegalOperationException("Get device subsport from device not supported")
  }

  override suspend fun getReferences(query: SyncQuery): List<SyncItem> {
    return dev.loadDeviceSportReferences(subSportIds, iconType)
  }

  override suspend fun save(item: SyncItem, payload: SyncPayload): SyncPayload {
    val it = payload.contents.iterator()

    while (true) {
      // Every proto content is written under the same ecosystemId, and the icon step runs again
      // for each one.
      val protoContent = nextProto(it) ?: break

      val deviceSportId = item.ecosystemId
      dev.writeDeviceSportProto(deviceSportId, protoContent.bytes)
      when (iconType) {
        IconType.ICON_TYPE_IMG, IconType.ICON_TYPE_SIF -> {
          // Write icons with given type

          val iconContent = sportIcons[item.ecosystemId]
          // A missing icon is only logged; the proto already written stays, and the loop goes on.
          if (iconContent != null) {
            dev.writeDeviceSportIcon(item.ecosystemId, iconContent, iconType)
          } else {
            AppLog.log(
                    "DeviceSubSportDeviceAccessor",
                    "Icon type: $iconType doesn't exist for sport: ${item.ecosystemId}"
            )
          }
        }
        // Raises IllegalStateException after that item's proto has already been written to the
        // device.
        IconType.ICON_TYPE_ALL -> error("Can't write ICON_TYPE_ALL icons to device!")
        IconType.ICON_TYPE_NONE -> {
          // No icon to write
        }
      }
    }

    return SyncOutcome.empty()
  }

  /**
   * Advances the shared iterator past non-proto contents: for contents [A, P1, B, P2], where only
   * P1 and P2 are protos, successive calls return P1, then P2, then null, and null ends the save
   * loop.
   */
  private fun nextProto(it: Iterator<SyncContent>): ProtoSyncContent? {
    while (it.hasNext()) {
      val content = it.next()
      if (content is ProtoSyncContent) return content
    }
    return null
  }
}
