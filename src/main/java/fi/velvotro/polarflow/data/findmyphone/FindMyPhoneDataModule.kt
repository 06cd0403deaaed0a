/*
 * Exposes two factory functions that each wrap a Room DAO and the current-user provider in an
 * accessor. Callers receive it only through the matching settings DAO interface.
 */
package fi.velvotro.polarflow.data.findmyphone

import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomDao
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyPhoneSettingsRoomDao
import fi.velvotro.polarflow.data.findmyphone.room.FindMyDeviceSettingsRoomAccessor
import fi.velvotro.polarflow.data.findmyphone.room.FindMyPhoneSettingsRoomAccessor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

object FindMyPhoneDataModule {
    /**
     * Each call builds a new accessor. The given Room DAO and user provider are handed to it
     * unchanged.
     */
    fun provideFindMyDeviceDao(dao: FindMyDeviceSettingsRoomDao, user: CurrentUserProvider): FindMyDeviceSettingsDao {
        return FindMyDeviceSettingsRoomAccessor(dao, user)
    }
    fun provideFindMyPhoneDao(dao: FindMyPhoneSettingsRoomDao, user: CurrentUserProvider): FindMyPhoneSettingsDao {
        return FindMyPhoneSettingsRoomAccessor(dao, user)
    }
}
