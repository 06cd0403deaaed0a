/*
 * Reads and writes the current user's find-my-device flag for each device, keyed by the user id
 * and the device's uuid string. Reads follow the dao's flow and skip repeated values. A missing
 * row becomes false, and a false row is written for it. Writes go through one private upsert that
 * builds the entity from the current user id.
 */
package fi.velvotro.polarflow.data.findmyphone.room

import kotlinx.coroutines.flow.distinctUntilChanged
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomDao
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomEntity
import fi.velvotro.polarflow.data.findmyphone.FindMyDeviceSettingsDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FindMyDeviceSettingsRoomAccessor(
    private val dao: FindMyDeviceSettingsRoomDao,
    private val user: CurrentUserProvider,
) : FindMyDeviceSettingsDao {

    private suspend fun upsertFindMyDeviceSettings(uuid: DeviceUuid, enabled: Boolean) {
        val entity = FindMyDeviceSettingsRoomEntity(
            userId = user.userId,
            deviceUuid = uuid.uuid,
            findMyDeviceEnabled = enabled,
        )
        dao.upsertFindMyDeviceSettings(entity)
    }

    override fun getFindMyDeviceEnabled(uuid: DeviceUuid): Flow<Boolean> {
        // The user id is read once, when this method is called, so the returned flow keeps
        // following that user even if the current user changes later.
        return dao.getFindMyDeviceEnabled(user.userId, uuid.uuid)
            .distinctUntilChanged()
            .map {
                // No stored setting yet: store it as disabled and emit that
                it ?: run {
                    // Storing the default turns a missing row into an explicit disabled setting.
                    upsertFindMyDeviceSettings(uuid, false)
                    false
                }
            }
    }

    override suspend fun setFindMyDeviceEnabled(uuid: DeviceUuid, enabled: Boolean) {
        upsertFindMyDeviceSettings(uuid, enabled)
    }
}
