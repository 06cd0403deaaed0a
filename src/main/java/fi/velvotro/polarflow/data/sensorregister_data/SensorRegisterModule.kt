/*
 * Builds a SensorRegisterRepository, passing deviceRegisterSync before user to match the
 * constructor's parameter order, which differs from this function's.
 */
package fi.velvotro.polarflow.data.sensorregister_data

import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegisterSync
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

object SensorRegisterModule {
    fun provideSensorRegisterRepository(deviceDao: DeviceDao, user: CurrentUserProvider, deviceRegisterSync: DeviceRegisterSync): SensorRegisterRepository =
        SensorRegisterRepository(deviceDao, deviceRegisterSync, user)
}
