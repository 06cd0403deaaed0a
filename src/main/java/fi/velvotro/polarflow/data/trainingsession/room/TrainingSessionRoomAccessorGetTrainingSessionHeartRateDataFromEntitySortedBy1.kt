package fi.velvotro.polarflow.data.trainingsession.room

import java.util.Comparator
import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity

// Orders the exercises used for heart rate data by their index.
class HeartRateDataExerciseComparator<T> : Comparator<T?> {
    /**
     * Casts each side to ExerciseRoomEntity; a null or other element type throws.
     */
    override fun compare(a: T?, b: T?): Int = compareValues(
        (a as ExerciseRoomEntity).exerciseIndex,
        (b as ExerciseRoomEntity).exerciseIndex
    )
}
