/*
 * Returns the device's nightly recharge references cropped to the from–to range, or an empty list
 * if the device is unsupported.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import org.joda.time.LocalDate

internal suspend fun NightlyRechargeService.deferredDeviceStatus(
    deviceSupported: Boolean,
    from: LocalDate,
    to: LocalDate
) = if (!deviceSupported)
    emptyList()
else
    crop(this.dev.getNightlyRechargeReferences(), from, to)
