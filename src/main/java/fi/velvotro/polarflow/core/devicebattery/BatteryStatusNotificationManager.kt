/*
 * Decides, for each battery report from a device, whether to post, refresh or withdraw a
 * low-battery or full-battery notification. deviceBatteryStatusChanged is the entry point: it
 * ignores invalid readings, waits out a six-hour gap after the latest dismissed notification,
 * looks up the device's low limit and name, then branches on the latest notification recorded as
 * shown. With none recorded it may post a new one; otherwise it passes the report to the low or
 * full handler. The battery status repository holds the shared state: each post is saved with
 * setNotificationShown and each removal with setNotificationCancelled, so the next report sees the
 * outcome of this one.
 */
package fi.velvotro.polarflow.core.devicebattery

import android.content.Context
import fi.velvotro.polarflow.core.utils.Clock
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.devicebattery.DeviceBatteryStatusRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.devicebattery.BatteryChargingStatus
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryNotificationData
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryNotificationType
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryStatus
import java.util.concurrent.TimeUnit

class BatteryStatusNotificationManager(
    private val context: Context,
    private val deviceRepository: DeviceRepository,
    private val deviceBatteryNotificationProvider: BatteryNotificationHandler,
    private val deviceBatteryStatusRepository: DeviceBatteryStatusRepository
) {

    /**
     * Used when the device record or its features give no low limit.
     */
    private val defaultBatteryLowLimitInPercents = 10
    /**
     * Six hours, 21,600,000 ms, measured from when the latest dismissed notification was posted.
     */
    private val minimumNotificationDelayMillis = TimeUnit.HOURS.toMillis(6)

    /**
     * Reached only when no notification is recorded as shown. The low check comes first: at 8%
     * with a limit of 10 and not charging, a BATTERY_LOW entry is built. A full entry needs
     * exactly 100% and any charging state other than NotCharging.
     */
    private suspend fun showBatteryNotificationIfNeeded(
        batteryPercent: Int,
        deviceUuid: DeviceUuid,
        deviceModelName: String,
        batteryStatus: BatteryStatus.Valid,
        batteryLowLevelLimit: Int
    ) {
        if (batteryPercent <= batteryLowLevelLimit && batteryStatus.chargingStatus !is BatteryChargingStatus.Charging) {
            val data =
                DeviceBatteryNotificationData(deviceUuid, deviceModelName, batteryPercent, Clock.currentTimeMillis(), DeviceBatteryNotificationType.BATTERY_LOW)
            // The entry is recorded only when the handler returns true, so a declined notification
            // leaves nothing stored and is weighed again on the next report.
            if (deviceBatteryNotificationProvider.isNotificationDue(context, data))
                deviceBatteryStatusRepository.setNotificationShown(data)
        } else if (batteryStatus.chargingStatus !is BatteryChargingStatus.NotCharging && batteryPercent == 100) {
            val data =
                DeviceBatteryNotificationData(deviceUuid, deviceModelName, batteryPercent, Clock.currentTimeMillis(), DeviceBatteryNotificationType.BATTERY_FULL)
            if (deviceBatteryNotificationProvider.shouldShowNotification(context, data))
                deviceBatteryStatusRepository.setNotificationShown(data)
        }
    }

    /**
     * Returns true when nothing has been dismissed. With a dismissed post at time T and now T+5h,
     * 18,000,000 < 21,600,000 gives false.
     */
    private suspend fun isMinimumDelayForNewNotificationPassed(deviceUuid: DeviceUuid): Boolean {
        val latestDismissedNotification = deviceBatteryStatusRepository.getLatestDismissedNotification(deviceUuid)
        if (latestDismissedNotification != null) {
            return latestDismissedNotification.postedTimestampMillis.let { latestDismissedPostTime ->
                Clock.currentTimeMillis() - latestDismissedPostTime
            } >= minimumNotificationDelayMillis
        }

        return true
    }

    private suspend fun removeBatteryFullNotificationIfNeeded(
        batteryPercent: Int,
        batteryStatus: BatteryStatus.Valid,
        data: DeviceBatteryNotificationData
    ) {
        // The full notification is withdrawn once the level drops below 100 or charging stops, so
        // 99% while charging still cancels it.
        if (batteryPercent != 100 || batteryStatus.chargingStatus is BatteryChargingStatus.NotCharging) {
            deviceBatteryStatusRepository.setNotificationCancelled(data)
            deviceBatteryNotificationProvider.stopBatteryNotifications(context)
        }
    }

    private suspend fun removeOrUpdateBatteryLowNotification(
        batteryPercent: Int,
        deviceModelName: String,
        batteryStatus: BatteryStatus.Valid,
        batteryLowLevelLimit: Int,
        data: DeviceBatteryNotificationData
    ) {
        // The low notification is cancelled once the level rises above the limit or charging
        // begins.
        if (batteryPercent > batteryLowLevelLimit || batteryStatus.chargingStatus is BatteryChargingStatus.Charging) {
            deviceBatteryStatusRepository.setNotificationCancelled(data)
            deviceBatteryNotificationProvider.startBatteryNotifications(context)
        } else if (data.batteryPercent != batteryPercent) {
            // While still low but at a new level, for example recorded 9% and now 7%, the copy
            // keeps the original timestamp and type and takes the new percent and current name. If
            // the percent is unchanged, nothing happens.
            val newData = data.copy(
                deviceName = deviceModelName,
                batteryPercent = batteryPercent
            )
            // Because the old entry is cancelled before the check, a declined update leaves
            // nothing recorded and the next report takes the show path.
            deviceBatteryStatusRepository.setNotificationCancelled(data)
            if (deviceBatteryNotificationProvider.isNotificationDue(context, newData))
                deviceBatteryStatusRepository.setNotificationShown(newData)
        }
    }

    /**
     * Cancels only the latest shown entry; the handler's start and stop calls run whether or not
     * one existed.
     */
    suspend fun cancelAllNotifications(deviceUuid: DeviceUuid) {
        deviceBatteryStatusRepository.getLatestShownNotification(deviceUuid)?.let { data ->
            deviceBatteryStatusRepository.setNotificationCancelled(data)
        }
        deviceBatteryNotificationProvider.startBatteryNotifications(context)
        deviceBatteryNotificationProvider.stopBatteryNotifications(context)
    }

    /**
     * Readings that are not BatteryStatus.Valid are ignored entirely.
     */
    suspend fun deviceBatteryStatusChanged(deviceBatteryStatus: DeviceBatteryStatus) {
        (deviceBatteryStatus.batteryStatus as? BatteryStatus.Valid)?.let { batteryStatus ->
            if (!isMinimumDelayForNewNotificationPassed(deviceBatteryStatus.deviceUuid)) {
                // let is inline, so this returns from deviceBatteryStatusChanged itself: the delay
                // also holds back updates and removals of existing notifications.
                return
            }

            val deviceData = deviceRepository.getDevice(deviceBatteryStatus.deviceUuid)
            val batteryLowLevelLimit = deviceData?.features?.batteryLowLimitInPercent ?: defaultBatteryLowLimitInPercents
            val batteryPercent = batteryStatus.percentage
            val deviceUuid = deviceBatteryStatus.deviceUuid
            // An unknown device gets an empty name.
            val deviceModelName = deviceData?.deviceSpec?.marketingName ?: ""
            val latestShownNotification = deviceBatteryStatusRepository.getLatestShownNotification(deviceUuid)
            if (latestShownNotification != null) {
                // Types other than BATTERY_LOW and BATTERY_FULL leave state unchanged.
                when (latestShownNotification.notificationType) {
                    DeviceBatteryNotificationType.BATTERY_LOW -> removeOrUpdateBatteryLowNotification(
                        batteryPercent,
                        deviceModelName,
                        batteryStatus,
                        batteryLowLevelLimit,
                        latestShownNotification
                    )
                    DeviceBatteryNotificationType.BATTERY_FULL -> removeBatteryFullNotificationIfNeeded(
                        batteryPercent,
                        batteryStatus,
                        latestShownNotification
                    )
                    else -> {
                        // Other notification types need no handling
                    }
                }
            } else {
                showBatteryNotificationIfNeeded(
                    batteryPercent,
                    deviceUuid,
                    deviceModelName,
                    batteryStatus,
                    batteryLowLevelLimit
                )
            }
        }
    }
}
