/*
 * Orders exercise rows by ascending exerciseIndex using the standard compareValues helper.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity

internal class HeartRateDataExerciseIndexComparator :
    Comparator<ExerciseRoomEntity> {
    /**
     * Equal indexes give 0, so a stable sort keeps their input order; for example, index 2 against
     * index 5 gives a negative result.
     */
    override fun compare(
        exerciseRoomEntity: ExerciseRoomEntity,
        other: ExerciseRoomEntity
    ): Int = compareValues(exerciseRoomEntity.exerciseIndex, other.exerciseIndex)
}
