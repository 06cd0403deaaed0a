/*
 * Implements the settings DAO on Room, where reads turn a missing stored value into false and
 * writes store a whole new entity for the device.
 */
package fi.velvotro.polarflow.data.inactivityalert.room

import fi.velvotro.polarflow.core.database.domains.inactivityalert.InactivityAlertSettingsRoomDao
import fi.velvotro.polarflow.core.database.domains.inactivityalert.InactivityAlertSettingsRoomEntity
import fi.velvotro.polarflow.data.inactivityalert.InactivityAlertSettingsDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class InactivityAlertSettingsRoomAccessor(
    private val dao: InactivityAlertSettingsRoomDao
) : InactivityAlertSettingsDao {
    /**
     * Duplicates are dropped before null becomes false, so a null followed by a stored false still
     * emits false twice.
     */
    override fun getInactivityAlertEnabled(uuid: String): Flow<Boolean> =
        dao.getInactivityAlertEnabled(uuid).distinctUntilChanged().map { it ?: false }

    /**
     * Builds a full entity from uuid and value and upserts it, so a device with no stored row yet
     * gets one.
     */
    override suspend fun setInactivityAlertEnabled(uuid: String, value: Boolean) =
        dao.upsertInactivityAlertSettings(InactivityAlertSettingsRoomEntity(uuid, value))
}
