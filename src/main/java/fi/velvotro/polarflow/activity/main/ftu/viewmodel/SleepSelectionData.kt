/*
 * Pairs a chosen sleep duration, split into hours and minutes, with a SleepDurationRecommendation;
 * the class puts no limits on either number.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepDurationRecommendation

data class SleepSelectionData(
    val selectedSleepHours: Int,
    val selectedSleepMinutes: Int,
    val sleepDurationRecommendation: SleepDurationRecommendation
)
