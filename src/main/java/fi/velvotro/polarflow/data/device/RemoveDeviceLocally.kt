/*
 * Removes a device from local storage by deleting its UserDeviceDomain entry through the
 * repository's changelog accessor, logging the uuid first.
 */
package fi.velvotro.polarflow.data.device

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain

internal suspend fun removeDeviceLocally(
    deviceRepository: DeviceRepository,
    uuid: DeviceUuid,
) {
    Logger.debug("DeviceRepository", "removeDevice: $uuid")
    // The accessor is keyed by the raw uuid string, not by the DeviceUuid wrapper.
    deviceRepository.changelogSynchronizerDatabaseAccessor.deleteItemLocally(UserDeviceDomain, uuid.uuid)
}
