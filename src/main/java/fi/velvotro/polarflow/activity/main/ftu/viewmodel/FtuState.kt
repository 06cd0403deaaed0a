/*
 * Immutable state for the setup flow. Only ftuDeviceData must be supplied; every other field
 * defaults to null, false, zero or an empty list, so a new state can come from a data-class copy
 * that changes only some fields.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import fi.velvotro.polarflow.data.deviceregistration.DeviceRegistrationResult
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.models.device.FtuDeviceData

/**
 * Equality and copy cover all twelve constructor properties.
 */
data class FtuState(
    val ftuDeviceData: FtuDeviceData?,
    val deviceDistinctSettings: List<Any> = emptyList(),
    val deviceRegistrationResult: DeviceRegistrationResult? = null,
    val ftuConnectingOngoing: Boolean = false,
    val settingUpProgress: Float = 0f,
    val is12HourFormat: Boolean? = null,
    val wearsOnRightWrist: Boolean? = null,
    val languageSelectionData: LanguageSelectionData? = null,
    val sleepSleepSelectionData: SleepSelectionData? = null,
    val swimmingPoolInfo: SwimmingPoolInfo? = null,
    val savingOngoing: Boolean = false,
    val atdEnabled: Boolean? = null
)
