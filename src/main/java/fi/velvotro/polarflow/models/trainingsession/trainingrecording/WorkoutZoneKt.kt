/*
 * Converts protobuf speed and heart-rate zones into WorkoutZone values. Only the heart-rate list
 * converter sets isHighestZone, and only on the last element, e.g. index 4 of a five-zone list.
 * Speed zones are never flagged.
 */
@file:JvmName("WorkoutZoneKt")

package fi.velvotro.polarflow.models.trainingsession.trainingrecording

import fi.velvotro.remote.representation.protobuf.Structures

fun Structures.PbSpeedZone.toWorkoutZone() = WorkoutZone(lowerLimit, higherLimit)

fun Structures.PbHeartRateZone.toWorkoutZone(isHighestZone: Boolean = false) =
    WorkoutZone(lowerLimit.toFloat(), higherLimit.toFloat(), isHighestZone)

fun List<Structures.PbHeartRateZone>.toWorkoutZoneList() =
    mapIndexed { index, zone -> WorkoutZone(zone.lowerLimit.toFloat(), zone.higherLimit.toFloat(), size - 1 == index) }

fun List<Structures.PbSpeedZone>.toWorkoutZones() = map { WorkoutZone(it.lowerLimit, it.higherLimit) }
