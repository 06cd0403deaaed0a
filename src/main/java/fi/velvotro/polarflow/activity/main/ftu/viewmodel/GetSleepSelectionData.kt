/*
 * Works out the sleep-goal picker's default hours and minutes, returning null unless the device
 * supports writing sleep settings. A stored sleep goal in minutes wins. Otherwise the
 * birthday-based recommendation's default is multiplied by 60 and truncated to minutes.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.util.SleepRecommendationUtils

internal suspend fun FtuViewModel.getSleepSelectionData(
    userDevice: UserDevice?,
): SleepSelectionData? {
    val device = userDevice ?: return null
    val features = device.features
    if (features == null || !features.supportsSleepWrite()) return null

    Logger.debug(TAG, "Getting sleep selection data")
    val userPhysicalInformation = userPhysicalInformationRepository.getLocalPhysicalInformation()
    val recommendation = SleepRecommendationUtils.calculateRecommendation(
        userPhysicalInformation.birthday
    )
    // A goal of zero or less counts as unset.
    val sleepGoal = if (userPhysicalInformation.sleepGoal > 0) {
        Logger.debug(TAG, "User already has sleep goal")
        userPhysicalInformation.sleepGoal
    } else {
        Logger.debug(TAG, "Using default sleep recommendation")
        (recommendation.defaultRecommendation * 60).toInt()
    }

    // E.g. 450 minutes gives 7 hours and 30 minutes.
    val defaultHours = sleepGoal / 60
    val defaultMinutes = sleepGoal % 60
    return SleepSelectionData(defaultHours, defaultMinutes, recommendation)
}
