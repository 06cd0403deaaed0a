package fi.velvotro.polarflow.data.trainingsession.room

import java.util.Comparator
import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity

// Orders exercises by their index within the training session.
class ExerciseSortComparator<T> : Comparator<T?> {
    /**
     * Casts both sides to ExerciseRoomEntity; a null or other element type throws rather than
     * comparing.
     */
    override fun compare(a: T?, b: T?): Int = compareValues((a as ExerciseRoomEntity).exerciseIndex, (b as ExerciseRoomEntity).exerciseIndex)
}
