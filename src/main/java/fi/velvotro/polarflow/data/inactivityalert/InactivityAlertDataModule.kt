/*
 * Builds the inactivity alert settings storage by wrapping the given Room DAO in a Room-backed
 * accessor.
 */
package fi.velvotro.polarflow.data.inactivityalert

import fi.velvotro.polarflow.core.database.domains.inactivityalert.InactivityAlertSettingsRoomDao
import fi.velvotro.polarflow.data.inactivityalert.room.InactivityAlertSettingsRoomAccessor

object InactivityAlertDataModule {
    /**
     * Callers receive only the InactivityAlertSettingsDao interface, not the Room accessor type.
     */
    fun provideInactivityAlertSettingsDao(
        dao: InactivityAlertSettingsRoomDao
    ): InactivityAlertSettingsDao = InactivityAlertSettingsRoomAccessor(dao)
}
