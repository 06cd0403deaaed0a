/*
 * Orders exercise rows by ascending exerciseIndex using the standard compareValues helper.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity

internal class TrainingSessionExerciseIndexComparator :
    Comparator<ExerciseRoomEntity> {
    /**
     * Equal indexes give 0, so a stable sort keeps their input order; for example, index 3 against
     * index 3 gives 0.
     */
    override fun compare(
        exerciseRoomEntity: ExerciseRoomEntity,
        other: ExerciseRoomEntity
    ): Int = compareValues(exerciseRoomEntity.exerciseIndex, other.exerciseIndex)
}
