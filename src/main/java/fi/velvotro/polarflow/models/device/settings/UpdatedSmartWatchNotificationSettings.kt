/*
 * Pairs a device UUID with the smart watch notification settings meant for that device.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.models.common.DeviceUuid

data class UpdatedSmartWatchNotificationSettings(val uuid: DeviceUuid, val smartWatchNotificationSettings: SmartWatchNotificationSettings)
