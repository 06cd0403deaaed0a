package fi.velvotro.polarflow.data.trainingsession.room

import java.util.Comparator
import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity

// Orders the exercises of a training session by their index.
class TrainingSessionExerciseComparator<T> : Comparator<T?> {
    /**
     * Casts both sides to ExerciseRoomEntity; nulls or other types throw during sorting.
     */
    override fun compare(a: T?, b: T?): Int = compareValues(
        (a as ExerciseRoomEntity).exerciseIndex,
        (b as ExerciseRoomEntity).exerciseIndex
    )
}
