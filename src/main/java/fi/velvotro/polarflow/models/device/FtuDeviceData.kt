/*
 * Groups a device's type, model, Int image resource, model and marketing names, UUID and a
 * problematic-phone flag into one immutable value.
 */
package fi.velvotro.polarflow.models.device

import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid

data class FtuDeviceData(
    val deviceType: FtuDeviceType,
    val deviceModel: DeviceModel,
    val imageResource: Int,
    val modelName: String,
    val marketingName: String,
    val deviceUuid: DeviceUuid,
    val userHasProblematicPhoneModel: Boolean
)
