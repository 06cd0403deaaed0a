/*
 * Pairs a device UUID with the media control settings meant for that device.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.models.common.DeviceUuid

data class UpdatedMediaControlSettings(val uuid: DeviceUuid, val mediaControlSettings: MediaControlSettings)
