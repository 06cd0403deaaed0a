/*
 * Wraps a DeviceInformation so that it can serve as a MyDayComposeMarker item.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.models.device.DeviceInformation

internal data class MyDayDeviceItem(
    val deviceInformation: DeviceInformation
) : MyDayComposeMarker
