/*
 * Supplies the battery status DAO as a Room-backed accessor that keys stored notifications to the
 * current user.
 */
package fi.velvotro.polarflow.data.devicebattery

import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

object DeviceBatteryModule {
    fun provideDeviceBatteryStatusDao(
        currentUserProvider: CurrentUserProvider,
        dao: DeviceBatteryNotificationRoomDao
    ): DeviceBatteryStatusDao {
        return DeviceBatteryStatusRoomAccessor(currentUserProvider, dao)
    }
}
