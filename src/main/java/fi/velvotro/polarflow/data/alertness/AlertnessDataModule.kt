/*
 * Wires the alertness data layer: the Room DAO and the current-user provider go into an
 * AlertnessRoomAccessor exposed as AlertnessDao, which then backs AlertnessRepository.
 */
package fi.velvotro.polarflow.data.alertness

import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessRoomDao
import fi.velvotro.polarflow.data.alertness.room.AlertnessRoomAccessor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

class AlertnessDataModule {

    fun provideAlertnessDao(
        roomDao: AlertnessRoomDao,
        user: CurrentUserProvider
    ): AlertnessDao = AlertnessRoomAccessor(user, roomDao)

    fun provideAlertnessRepository(
        dao: AlertnessDao
    ): AlertnessRepository = AlertnessRepository(dao)
}
