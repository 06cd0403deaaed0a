package fi.velvotro.polarflow.data.trainingsession.room

import java.util.Comparator
import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity

// Orders exercises by their index within the training session.
class ExerciseIndexComparator<T> : Comparator<T?> {
    /**
     * Casts each side to ExerciseRoomEntity, so a null or any other element type throws instead of
     * sorting.
     */
    override fun compare(a: T?, b: T?): Int = compareValues(
        (a as ExerciseRoomEntity).exerciseIndex,
        (b as ExerciseRoomEntity).exerciseIndex
    )
}
