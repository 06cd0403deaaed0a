/*
 * Saves, after logging it, the millisecond time from which a device's next error log sync is
 * allowed.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid

internal suspend fun DeviceRoomAccessor.setNextErrorLogSyncAllowedBlocking(
    uuid: DeviceUuid,
    syncAllowedMillis: Long
) {
    Logger.i(
        "DeviceRoomAccessor",
        "setNextErrorLogSyncAllowedBlocking: $uuid --> $syncAllowedMillis"
    )
    // The update is scoped by the current user's id plus the raw device uuid string.
    dao.updateNextErrorLogSyncAllowedMillis(
        user.userId,
        uuid.uuid,
        syncAllowedMillis,
    )
}
