/*
 * Fetches swimming pool info for WOLFI devices only, returning null for a null device or any other
 * model. The imperial-units preference is passed as the useDeviceMainPoolLength flag.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.UserDevice

internal suspend fun FtuViewModel.getSwimmingPoolInfo(
    userDevice: UserDevice?
): SwimmingPoolInfo? {
    if (userDevice?.deviceModel != DeviceModel.WOLFI) return null

    Logger.debug(TAG, "Getting swimming pool info")
    return sportProfileRepository.getSwimmingPoolInfo(
        preferedDeviceModel = userDevice.deviceModel,
        useDeviceMainPoolLength = userPreferencesRepository.isImperial(),
    )
}
