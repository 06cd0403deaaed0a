/*
 * Holds one day of activity as an immutable value: goal progress, MET and step samples, activity
 * classes, inactivity alerts and triggers, sleep, feedback and calories. As a data class,
 * equality, hashCode and copy cover all nineteen constructor properties, and nested values compare
 * by their own equals.
 */
package fi.velvotro.polarflow.models.activity

import fi.velvotro.polarmathadt.types.ActivityFeedback
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Nothing here checks list lengths or value ranges, so a goal of 0 is stored as given, and callers
 * dividing achievedActivity by activityGoal must guard it.
 */
data class ActivityData (
    val date:                   LocalDate,
    val dataEndTime:            LocalTime,
    val lastModified:           Long,
    val achievedActivity:       Float,
    val activityGoal:           Float,
    val inActivityAlertSeconds: List<Int>,
    val activityInfoList:       List<ActivityInfo>,
    val inactivityTriggers:     List<InactivityTrigger>,
    val metSamples:             List<Float>,
    val metSamplesSources:      List<Int>,
    val activityTimes:          ActivityTimes,
    val stepCount:              Int,
    val stepSampleData:         List<Int>,
    val activityClassesData:    List<ActivityClass>,
    val sleepData:              SleepData,
    val activityFeedback:       ActivityFeedback,
    val hasActivityData:        Boolean,
    val deviceUuid:             String?,
    val calories:               Double,
) {
    /**
     * An empty day for today: no samples, goal or sleep, marked as having no activity data.
     */
    constructor() : this(LocalDate(), LocalTime.MIDNIGHT, 0L, 0f, 0f, emptyList(), emptyList(), emptyList(),
        emptyList(), emptyList(), ActivityTimes(30, emptyList()), 0, emptyList(), emptyList(),
        SleepData(0, 0, 0, 0f), ActivityFeedback(), false, null, 0.0)
}
