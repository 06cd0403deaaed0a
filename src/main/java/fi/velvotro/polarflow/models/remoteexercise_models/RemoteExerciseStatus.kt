/*
 * Snapshot of a remote exercise: the state is required, while type, sport identifier and start
 * time may be null.
 */
package fi.velvotro.polarflow.models.remoteexercise_models

import org.joda.time.DateTime

data class RemoteExerciseStatus(val exerciseState: ExerciseState,
                                val exerciseType: ExerciseType?,
                                val sportIdentifier: Int?,
                                val startTime: DateTime?)
