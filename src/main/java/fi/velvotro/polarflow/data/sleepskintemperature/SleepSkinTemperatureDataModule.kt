/*
 * Wires up the sleep skin temperature data layer by hand. The Room-backed accessor becomes the
 * SleepSkinTemperatureDao, and the repository is built on whichever DAO is passed in, so the DAO
 * has to be created first.
 */
package fi.velvotro.polarflow.data.sleepskintemperature

import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomDao
import fi.velvotro.polarflow.data.sleepskintemperature.room.SleepSkinTemperatureRoomAccessor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

object SleepSkinTemperatureDataModule {
    fun provideSkinTemperatureDao(
        roomDao: SleepSkinTemperatureRoomDao,
        user: CurrentUserProvider
    ): SleepSkinTemperatureDao = SleepSkinTemperatureRoomAccessor(roomDao, user)

    fun provideSkinTemperatureRepository(dao: SleepSkinTemperatureDao): SleepSkinTemperatureRepository =
        SleepSkinTemperatureRepository(dao)
}
