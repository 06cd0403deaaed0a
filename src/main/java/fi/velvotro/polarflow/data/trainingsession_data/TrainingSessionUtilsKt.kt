/*
 * Extension functions let snapshots and My Day references answer whether they hold a cycling,
 * running or walking performance test, by passing their own ftp, vo2max and category fields to the
 * shared checks in TrainingSessionUtils. JvmName fixes the class name that Java callers see.
 */
@file:JvmName("TrainingSessionUtilsKt")

package fi.velvotro.polarflow.data.trainingsession_data

import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot

fun TrainingSessionSnapshot.isCyclingPerformanceTest(): Boolean = TrainingSessionUtils.isCyclingPerformanceTest(ftp)

fun TrainingSessionSnapshot.isRunningPerformanceTest(): Boolean = TrainingSessionUtils.isRunningPerformanceTest(vo2max, runningTestCategory)

fun TrainingSessionMyDayReference.isCyclingPerformanceTest(): Boolean = TrainingSessionUtils.isCyclingPerformanceTest(ftp)

fun TrainingSessionMyDayReference.isRunningPerformanceTest(): Boolean = TrainingSessionUtils.isRunningPerformanceTest(vo2max, runningTestCategory)
fun TrainingSessionSnapshot.isWalkingPerformanceTest(): Boolean = TrainingSessionUtils.isWalkingPerformanceTest(vo2max, walkingTestCategory)

/**
 * Named isWalkingTest here, but it runs the same check as the snapshot's isWalkingPerformanceTest.
 */
fun TrainingSessionMyDayReference.isWalkingTest(): Boolean =
    TrainingSessionUtils.isWalkingPerformanceTest(vo2max, walkingTestCategory)
